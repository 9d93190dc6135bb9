package com.lanberia.horrorringcalling;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Completion callback for ads SDK initialization; the status is not inspected.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // nothing to do once the ads SDK is initialized
    }
}
