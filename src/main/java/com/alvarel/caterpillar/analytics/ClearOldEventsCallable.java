/*
 * Deletes events last updated before a cutoff once their retry count has reached the threshold. It
 * binds both values into the DAO's shared cleanup statement and runs it inside a transaction.
 */
package com.alvarel.caterpillar.analytics;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearOldEventsCallable implements Callable<Unit> {
    public final long updatedBefore;
    public final int threshold;
    public final BatchedEventDaoImpl dao;

    public ClearOldEventsCallable(BatchedEventDaoImpl dao, long updatedBefore) {
        this.dao = dao;
        this.updatedBefore = updatedBefore;
        // Fixed at 10 to match the retry_count >= 10 limit in deleteOldEvents; it is bound as the
        // second parameter.
        this.threshold = 10;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        SupportSQLiteStatement stmt = this.dao.cleanupStatement.acquire();
        stmt.bindLong(1, this.updatedBefore);
        stmt.bindLong(2, this.threshold);
        this.dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // The statement is released after the transaction ends, even on failure, so the DAO
            // can hand it out again.
            this.dao.cleanupStatement.release(stmt);
        }
    }
}
