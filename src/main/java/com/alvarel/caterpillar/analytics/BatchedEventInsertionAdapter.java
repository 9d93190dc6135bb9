/*
 * Room adapter that turns a BatchedEventRecord into an INSERT on batched_events, binding the seven
 * columns in the order the query lists them.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

public final class BatchedEventInsertionAdapter extends EntityInsertionAdapter<BatchedEventRecord> {
    public BatchedEventInsertionAdapter(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BatchedEventRecord value) {
        // A null app key or payload is written as SQL NULL rather than being passed to bindString.
        if (value.getAppKey() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getAppKey());
        }
        if (value.getPayload() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPayload());
        }
        // The status is stored as an int through the converter that getNextPendingEvent reverses
        // when reading.
        int _tmp = BatchedEventRecord.BatchStatusConverter.statusToInt(value.getStatus());
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getCreatedAt());
        stmt.bindLong(5, value.getUpdatedAt());
        stmt.bindLong(6, value.getRetryCount());
        stmt.bindLong(7, value.getRecordId());
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, the usual signal for SQLite to assign the key; OR
        // ABORT makes a duplicate nonzero id fail the insert.
        return "INSERT OR ABORT INTO `batched_events` (`app_key`,`payload`,`status`,`created_at`,`updated_at`,`retry_count`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }
}
