package com.alvarel.caterpillar.analytics;

import androidx.room.SharedSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

/**
 * Deletes the rows updated before a cutoff (parameter 1) that have been retried at least
 * parameter 2 times.
 */
public final class CleanupStatement extends SharedSQLiteStatement {
    public CleanupStatement(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM batched_events WHERE updated_at < ? AND retry_count >= ?";
    }
}
