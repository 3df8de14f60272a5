/*
 * Declares suspend Room queries on the keywords table: a name lookup, a newest-first listing by
 * updatedAt, a replacing insert and a full wipe.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.cache.entity.KeywordEntity

@Dao
interface KeywordDao {
    /**
     * LIKE treats % and _ in name as wildcards, and SQLite matches ASCII letters without regard to
     * case; only the first matching row is returned, or null when none match.
     */
    @Query("SELECT * FROM keywords WHERE name LIKE :name LIMIT 1")
    suspend fun findByName(name: String): KeywordEntity?

    @Query("SELECT * FROM keywords ORDER BY updatedAt DESC")
    suspend fun getAll(): List<KeywordEntity>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(keyword: KeywordEntity)

    @Query("DELETE FROM keywords")
    suspend fun deleteAll()
}
