package com.alvarel.caterpillar.analytics;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds the cutoff as parameter 1 and the fixed value 10 as parameter 2 of the cleanup statement,
 * then runs it in one transaction.
 */
public final class ClearOldEventsCallable implements Callable<Unit> {
    public final long $updatedBefore;
    public final int $threshold;
    public final BatchedEventDaoImpl this$0;

    public ClearOldEventsCallable(BatchedEventDaoImpl $outer, long $updatedBefore) {
        this.this$0 = $outer;
        this.$updatedBefore = $updatedBefore;
        this.$threshold = 10;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        SupportSQLiteStatement stmt = BatchedEventDaoImpl.access$getCleanupStatement$p(this.this$0).acquire();
        stmt.bindLong(1, this.$updatedBefore);
        stmt.bindLong(2, this.$threshold);
        BatchedEventDaoImpl.access$getDatabase$p(this.this$0).beginTransaction();
        try {
            stmt.executeUpdateDelete();
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement stays
            // reusable.
            BatchedEventDaoImpl.access$getCleanupStatement$p(this.this$0).release(stmt);
        }
    }
}
