/*
 * Bumps an event's retry count and sets its updated_at to the given time. It uses the DAO's
 * reusable update statement and runs it inside a transaction.
 */
package com.alvarel.caterpillar.analytics;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateStatusCallable implements Callable<Object> {
    public final long now;
    public final int id;
    public final BatchedEventDaoImpl dao;

    public UpdateStatusCallable(BatchedEventDaoImpl dao, long now, int id) {
        this.dao = dao;
        this.now = now;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SupportSQLiteStatement stmt = this.dao.updateRetryStatement.acquire();
        // The time is bound first and the id second, matching the order of :now and :id in the
        // update's SET and WHERE clauses.
        stmt.bindLong(1, this.now);
        stmt.bindLong(2, this.id);
        this.dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // Released in finally, so a failed update still returns the statement for reuse.
            this.dao.updateRetryStatement.release(stmt);
        }
    }
}
