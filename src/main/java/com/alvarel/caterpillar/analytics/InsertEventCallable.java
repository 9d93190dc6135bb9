/*
 * Inserts one event through the DAO's insertion adapter inside a transaction, and returns Unit so
 * it fits a suspending Room call.
 */
package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertEventCallable implements Callable<Unit> {
    public final BatchedEventRecord batchedEventRecord;
    public final BatchedEventDaoImpl dao;

    public InsertEventCallable(BatchedEventDaoImpl dao, BatchedEventRecord batchedEventRecord) {
        this.dao = dao;
        this.batchedEventRecord = batchedEventRecord;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            // A duplicate nonzero id makes this throw; setTransactionSuccessful is then skipped,
            // and endTransaction rolls back.
            this.dao.insertionAdapter.insert(this.batchedEventRecord);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
