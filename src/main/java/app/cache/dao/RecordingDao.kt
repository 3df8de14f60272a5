/*
 * Gives suspend Room access to the recordings table: lookup and delete by id, a listing with the
 * highest id first, and an insert and an update that both replace on conflict.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.cache.entity.RecordingEntity

@Dao
interface RecordingDao {

    @Query("SELECT * FROM recordings WHERE id = :id LIMIT 1")
    suspend fun findById(id: Long): RecordingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(recording: RecordingEntity): Long

    /**
     * With REPLACE, an update that would break the unique (userId, songId, url) index deletes the
     * other row that holds that triple before this one is written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(recording: RecordingEntity)

    @Query("SELECT * FROM recordings ORDER BY id DESC")
    suspend fun getAll(): List<RecordingEntity>

    @Query("DELETE FROM recordings WHERE id = :id")
    suspend fun deleteById(id: Long)
}
