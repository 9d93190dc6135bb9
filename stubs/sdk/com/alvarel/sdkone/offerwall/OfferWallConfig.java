// Stand-in for the offer wall SDK, which is not served here: the settings OfferWall.init takes
// (this stand-in needs none of them).
package com.alvarel.sdkone.offerwall;

import android.content.Context;

public class OfferWallConfig {
    OfferWallConfig() {
    }

    public static class Builder {
        public Builder(Context context, String key) {
        }

        public Builder setUniqueId(String uniqueId) {
            return this;
        }

        public Builder setFullscreenEnabled(boolean fullscreenEnabled) {
            return this;
        }

        public OfferWallConfig build() {
            return new OfferWallConfig();
        }
    }
}
