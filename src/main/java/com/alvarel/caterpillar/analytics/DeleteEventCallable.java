/*
 * Deletes one event row inside its own transaction, matched by the record's id through the DAO's
 * deletion adapter.
 */
package com.alvarel.caterpillar.analytics;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteEventCallable implements Callable<Unit> {
    public final BatchedEventRecord event;
    public final BatchedEventDaoImpl dao;

    public DeleteEventCallable(BatchedEventDaoImpl dao, BatchedEventRecord event) {
        this.dao = dao;
        this.event = event;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.deletionAdapter.handle(this.event);
            // Reached only if handle returns; an exception skips it, so endTransaction rolls the
            // delete back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
