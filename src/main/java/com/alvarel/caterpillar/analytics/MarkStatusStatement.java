package com.alvarel.caterpillar.analytics;

import androidx.room.SharedSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

/**
 * Claims a row: binds status, updated_at and id, in that order.
 */
public final class MarkStatusStatement extends SharedSQLiteStatement {
    public MarkStatusStatement(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE batched_events set status = ?,updated_at = ? where id = ?";
    }
}
