package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one record in its own transaction.
 */
public final class InsertEventCallable implements Callable<Unit> {
    public final BatchedEventRecord batchedEventRecord;
    public final BatchedEventDaoImpl this$0;

    public InsertEventCallable(BatchedEventDaoImpl $outer, BatchedEventRecord batchedEventRecord2) {
        this.this$0 = $outer;
        this.batchedEventRecord = batchedEventRecord2;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        BatchedEventDaoImpl.access$getDatabase$p(this.this$0).beginTransaction();
        try {
            BatchedEventDaoImpl.access$getInsertionAdapter$p(this.this$0).insert(this.batchedEventRecord);
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs even if insert throws. Without setTransactionSuccessful the insert rolls back
            // and the exception still propagates.
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).endTransaction();
        }
    }
}
