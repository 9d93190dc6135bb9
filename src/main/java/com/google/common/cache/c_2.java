package com.google.common.cache;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.logging.Level;

/**
 * Holds the segment, key, hash, loading reference and future for one refresh, so run() can finish
 * that refresh later with nothing else passed in.
 */
public final class c_2 implements Runnable {
    public final LocalCache.Segment a;
    public final Object b;
    public final int c;
    public final LocalCache.LoadingValueReference d;
    public final ListenableFuture e;

    public c_2(LocalCache.Segment segment, Object key, int hash, LocalCache.LoadingValueReference reference, ListenableFuture future) {
        this.a = segment;
        this.b = key;
        this.c = hash;
        this.d = reference;
        this.e = future;
    }

    @Override
    public final void run() {
        LocalCache.Segment segment = this.a;
        Object key = this.b;
        int hash = this.c;
        LocalCache.LoadingValueReference reference = this.d;
        ListenableFuture future = this.e;
        int segmentState = LocalCache.Segment.o;
        try {
            segment.h(key, hash, reference, future);
        } catch (Throwable t) {
            LocalCache.w.log(Level.WARNING, "Exception thrown during refresh", t);
            reference.b.n(t);
        }
    }
}
