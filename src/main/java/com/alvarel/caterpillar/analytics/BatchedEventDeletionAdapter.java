/*
 * Room adapter that deletes one batched_events row by its id; the base class's handle binds each
 * record through bind and runs the DELETE.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

public final class BatchedEventDeletionAdapter extends EntityDeletionOrUpdateAdapter<BatchedEventRecord> {
    public BatchedEventDeletionAdapter(BatchedEventDatabase __db) {
        super(__db);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `batched_events` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BatchedEventRecord value) {
        // Only the record id is bound, so the record's other fields play no part in which row is
        // removed.
        stmt.bindLong(1, value.getRecordId());
    }
}
