// Stand-in for the ironSource mediation SDK, which is not served here.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
