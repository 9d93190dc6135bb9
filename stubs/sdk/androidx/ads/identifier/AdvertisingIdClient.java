// Stand-in for androidx.ads:ads-identifier, which is not served here: answers as a device whose
// user has opted out of ad personalisation does, with the all-zero advertising id.
package androidx.ads.identifier;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class AdvertisingIdClient {
    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        return Futures.immediateFuture(new AdvertisingIdInfo("00000000-0000-0000-0000-000000000000"));
    }
}
