package com.alvarel.caterpillar.analytics;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds status, now and id as parameters 1, 2 and 3 of the mark-status statement. The status is
 * fixed at 2, so callers never choose it.
 */
public final class UpdateStatusTimestampCallable implements Callable<Object> {
    public final int $status;
    public final long $now;
    public final int $id;
    public final BatchedEventDaoImpl this$0;

    public UpdateStatusTimestampCallable(BatchedEventDaoImpl $outer, long $now, int $id) {
        this.this$0 = $outer;
        // this statement always writes status 2
        this.$status = 2;
        this.$now = $now;
        this.$id = $id;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SupportSQLiteStatement stmt = BatchedEventDaoImpl.access$getUpdateStatement$p(this.this$0).acquire();
        stmt.bindLong(1, this.$status);
        stmt.bindLong(2, this.$now);
        stmt.bindLong(3, this.$id);
        BatchedEventDaoImpl.access$getDatabase$p(this.this$0).beginTransaction();
        try {
            stmt.executeUpdateDelete();
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // acquired again.
            BatchedEventDaoImpl.access$getUpdateStatement$p(this.this$0).release(stmt);
        }
    }
}
