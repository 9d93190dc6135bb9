/*
 * Room statement that counts one more failed send for a row and stamps its update time, the two
 * columns CleanupStatement tests before deleting.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.SharedSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

/**
 * The retry update of EventDao.updateEventStatus: binds now, then id.
 */
public final class UpdateStatusStatement extends SharedSQLiteStatement {
    public UpdateStatusStatement(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE batched_events set retry_count = retry_count + 1,updated_at = ? WHERE id = ?";
    }
}
