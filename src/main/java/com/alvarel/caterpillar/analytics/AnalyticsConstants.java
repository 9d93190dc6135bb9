/*
 * Holds one fixed UUID, reachable as a library-restricted static field or through a plain static
 * getter.
 */
package com.alvarel.caterpillar.analytics;

import androidx.annotation.RestrictTo;

import java.util.UUID;

public final class AnalyticsConstants {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final UUID analyticsUuid = UUID.fromString("483eec74-29f4-11ee-be56-0242ac120002");

    public static final UUID getAnalyticsUuid() {
        return analyticsUuid;
    }
}
