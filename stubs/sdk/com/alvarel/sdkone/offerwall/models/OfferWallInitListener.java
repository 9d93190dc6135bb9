// Stand-in for the offer wall SDK, which is not served here.
package com.alvarel.sdkone.offerwall.models;

import com.alvarel.sdkone.offerwall.models.errors.InitError;

public interface OfferWallInitListener {
    void onInitFailed(InitError error);

    void onInitSuccess();
}
