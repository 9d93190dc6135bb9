// Stand-in for the offer wall SDK, which is not served here: the offer wall's events.
package com.alvarel.sdkone.offerwall.models;

public interface OfferWallListener {
    void onFailed(String message);

    void onOfferWallShowed();

    void onOfferWallClosed();

    void onRewardClaimed(Reward reward);
}
