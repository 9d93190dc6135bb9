/*
 * Marks an event with status 2 and a fresh updated_at, which hides it from getNextPendingEvent for
 * the next 5000 ms. It runs the DAO's shared mark statement inside a transaction.
 */
package com.alvarel.caterpillar.analytics;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateStatusTimestampCallable implements Callable<Object> {
    public final int status;
    public final long now;
    public final int id;
    public final BatchedEventDaoImpl dao;

    public UpdateStatusTimestampCallable(BatchedEventDaoImpl dao, long now, int id) {
        this.dao = dao;
        // this statement always writes status 2
        this.status = 2;
        this.now = now;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SupportSQLiteStatement stmt = this.dao.updateStatement.acquire();
        // Three values are bound in order (status, time, id), and the statement's placeholders
        // must follow that same order.
        stmt.bindLong(1, this.status);
        stmt.bindLong(2, this.now);
        stmt.bindLong(3, this.id);
        this.dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // Release happens after endTransaction, so the statement is free for the next call
            // even when the update throws.
            this.dao.updateStatement.release(stmt);
        }
    }
}
