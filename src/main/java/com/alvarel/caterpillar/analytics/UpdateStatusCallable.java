package com.alvarel.caterpillar.analytics;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the retry update, binding now and then id in the order of that query's placeholders, inside
 * one transaction.
 */
public final class UpdateStatusCallable implements Callable<Object> {
    public final long $now;
    public final int $id;
    public final BatchedEventDaoImpl this$0;

    public UpdateStatusCallable(BatchedEventDaoImpl $outer, long $now, int $id) {
        this.this$0 = $outer;
        this.$now = $now;
        this.$id = $id;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SupportSQLiteStatement stmt = BatchedEventDaoImpl.access$getUpdateRetryStatement$p(this.this$0).acquire();
        stmt.bindLong(1, this.$now);
        stmt.bindLong(2, this.$id);
        BatchedEventDaoImpl.access$getDatabase$p(this.this$0).beginTransaction();
        try {
            stmt.executeUpdateDelete();
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Without setTransactionSuccessful the update rolls back here. The statement is
            // released even when execution throws, so it can be acquired again.
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).endTransaction();
            BatchedEventDaoImpl.access$getUpdateRetryStatement$p(this.this$0).release(stmt);
        }
    }
}
