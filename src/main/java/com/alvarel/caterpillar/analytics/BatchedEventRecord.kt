/*
 * Room entity for a row in batched_events holding one batch payload per app key, with status,
 * timestamps and retry count; the status is stored as an integer through the nested converter.
 */
package com.alvarel.caterpillar.analytics

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters

@Entity(tableName = "batched_events")
@TypeConverters(BatchedEventRecord.BatchStatusConverter::class)
data class BatchedEventRecord(
    @ColumnInfo(name = "app_key") val appKey: String?,
    val payload: String,
    val status: BatchStatus = BatchStatus.CREATED,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "updated_at") val updatedAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "retry_count") val retryCount: Int = 0,
    @get:JvmName("getRecordId")
    @PrimaryKey(autoGenerate = true) val id: Int = 0
) {
    /**
     * Stored by ordinal, so reordering or inserting constants would change how existing rows are
     * read.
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
