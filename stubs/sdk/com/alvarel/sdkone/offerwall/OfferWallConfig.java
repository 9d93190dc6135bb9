// Stand-in for the offer wall SDK, which is not served here: the settings OfferWall.init takes
// (this stand-in checks the app key and the user's unique id).
package com.alvarel.sdkone.offerwall;

import android.content.Context;

public class OfferWallConfig {
    final String key;
    final String uniqueId;

    OfferWallConfig(String key, String uniqueId) {
        this.key = key;
        this.uniqueId = uniqueId;
    }

    public static class Builder {
        private final String key;
        private String uniqueId;

        public Builder(Context context, String key) {
            this.key = key;
        }

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setFullscreenEnabled(boolean fullscreenEnabled) {
            return this;
        }

        public OfferWallConfig build() {
            return new OfferWallConfig(key, uniqueId);
        }
    }
}
