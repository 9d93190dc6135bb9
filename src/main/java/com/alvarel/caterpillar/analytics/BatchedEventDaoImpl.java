/*
 * Room-backed store for queued analytics events. Each write method wraps its arguments in a small
 * Callable and hands it to CoroutinesRoom.execute, which runs it as a suspending call; the
 * Callable then opens its own transaction on the shared database. The adapters and prepared
 * statements are built once in the constructor and reused by every call through the dao reference
 * each Callable keeps. The one read, getNextPendingEvent, returns the oldest row not in status 2,
 * or one whose status-2 mark is over 5000 ms old, so a marked row becomes eligible again after
 * that wait.
 */
package com.alvarel.caterpillar.analytics;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BatchedEventDaoImpl implements EventDao {
    /**
     * Shared by every Callable for its transaction, and the same instance the adapters and
     * statements were built on.
     */
    public final RoomDatabase database;
    public final BatchedEventDeletionAdapter deletionAdapter;
    public final BatchedEventInsertionAdapter insertionAdapter;
    /**
     * Drives markEventStatusWithTimestamp, where UpdateStatusTimestampCallable binds status, time
     * and id in that order.
     */
    public final MarkStatusStatement updateStatement;
    public final CleanupStatement cleanupStatement;
    /**
     * Drives updateEventStatus, where UpdateStatusCallable binds the time and then the id.
     */
    public final UpdateStatusStatement updateRetryStatement;

    /**
     * Builds each adapter and statement once against the same database, so later calls only
     * acquire, bind and release them.
     */
    public BatchedEventDaoImpl(BatchedEventDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new BatchedEventInsertionAdapter(__db);
        this.deletionAdapter = new BatchedEventDeletionAdapter(__db);
        this.updateStatement = new MarkStatusStatement(__db);
        this.cleanupStatement = new CleanupStatement(__db);
        this.updateRetryStatement = new UpdateStatusStatement(__db);
    }

    @Override
    public final Object deleteEvent(final BatchedEventRecord event, Continuation<? super Unit> $completion) {
        // Passing true selects Room's transaction dispatcher; the Callable still begins and ends
        // its own transaction.
        return CoroutinesRoom.execute(this.database, true, new DeleteEventCallable(this, event), $completion);
    }

    @Override
    public final Object insertEvent(final BatchedEventRecord batchedEventRecord, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new InsertEventCallable(this, batchedEventRecord), $completion);
    }

    @Override
    public final Object updateEventStatus(final int id, final long now, Continuation $completion) {
        // UpdateStatusCallable takes now before id, the reverse of this method's parameter order.
        return CoroutinesRoom.execute(this.database, true, new UpdateStatusCallable(this, now, id), $completion);
    }

    @Override
    public final Object markEventStatusWithTimestamp(final int id, final long now, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new UpdateStatusTimestampCallable(this, now, id), $completion);
    }

    @Override
    public final Object deleteOldEvents(final long updatedBefore, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new ClearOldEventsCallable(this, updatedBefore), $completion);
    }

    @Override
    public final Object getNextPendingEvent(long now, Continuation<? super BatchedEventRecord> $completion) {
        // With now = 20000, a status-2 row updated at 14000 qualifies (6000 > 5000), while one
        // updated at 15000 does not (5000 is not > 5000); rows in any other status always qualify,
        // and LIMIT 1 with ascending created_at keeps only the oldest.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from batched_events where ( status != 2 or (status == 2 AND (? - updated_at)>5000)) order by created_at ASC LIMIT 1", 1);
        _statement.bindLong(1, now);
        // This read runs outside a transaction (false), and the CancellationSignal lets coroutine
        // cancellation stop the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<BatchedEventRecord>() {

            @Override
            public BatchedEventRecord call() {
                BatchedEventRecord _result;
                Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    // Each lookup throws if the column is missing, so a schema mismatch fails
                    // before any row is read.
                    int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "app_key");
                    int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // An empty result yields null, which is how callers learn that nothing is
                    // pending.
                    if (_cursor.moveToFirst()) {
                        String _tmpAppKey = _cursor.isNull(_cursorIndexOfAppKey) ? null : _cursor.getString(_cursorIndexOfAppKey);
                        String _tmpPayload = _cursor.isNull(_cursorIndexOfPayload) ? null : _cursor.getString(_cursorIndexOfPayload);
                        int _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        // Status is stored as an int and mapped back with the same converter the
                        // insertion adapter uses in the other direction.
                        BatchedEventRecord.BatchStatus _tmpStatus = BatchedEventRecord.BatchStatusConverter.statusFromInt(_tmp);
                        _result = new BatchedEventRecord(_tmpAppKey, _tmpPayload, _tmpStatus, _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getInt(_cursorIndexOfRetryCount), _cursor.getInt(_cursorIndexOfId));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cursor close and statement release run even if mapping throws; after release
                    // the pooled query must not be touched again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
