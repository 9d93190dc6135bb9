package com.alvarel.caterpillar.analytics

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters

@Entity
@TypeConverters(BatchedEventRecord.BatchStatusConverter::class)
data class BatchedEventRecord(
    @ColumnInfo val appKey: String?,
    val payload: String,
    val status: BatchStatus = BatchStatus.CREATED,
    @ColumnInfo val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo val updatedAt: Long = System.currentTimeMillis(),
    @ColumnInfo val retryCount: Int = 0,
    @get:JvmName("getRecordId")
    @PrimaryKey val id: Int = 0
) {
    /**
     * Persisted by ordinal. Reordering or inserting constants changes the meaning of existing
     * rows, so new values must go at the end.
     */
    enum class BatchStatus {
        CREATED, FAILED, CLAIMED;

    }

    object BatchStatusConverter {

        @TypeConverter
        @JvmStatic
        fun statusToInt(status: BatchStatus) = status.ordinal

        @TypeConverter
        @JvmStatic
        fun statusFromInt(ordinal: Int) = BatchStatus.values()[ordinal]
    }
}
