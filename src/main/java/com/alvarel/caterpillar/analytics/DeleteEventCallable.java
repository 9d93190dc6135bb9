package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes one record by id in its own transaction.
 */
public final class DeleteEventCallable implements Callable<Unit> {
    public final BatchedEventRecord event;
    public final BatchedEventDaoImpl this$0;

    public DeleteEventCallable(BatchedEventDaoImpl $outer, BatchedEventRecord event2) {
        this.this$0 = $outer;
        this.event = event2;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        BatchedEventDaoImpl.access$getDatabase$p(this.this$0).beginTransaction();
        try {
            BatchedEventDaoImpl.access$getDeletionAdapter$p(this.this$0).handle(this.event);
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs even if the delete throws. Without setTransactionSuccessful the delete rolls
            // back and the exception propagates.
            BatchedEventDaoImpl.access$getDatabase$p(this.this$0).endTransaction();
        }
    }
}
