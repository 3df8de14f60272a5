/*
 * Declares a Room database holding keyword, product and recording entities at schema version 4. It
 * exposes one DAO per table. It also provides three migrations that chain an existing database
 * step by step from version 1 up to 4. Each step only creates tables or adds columns. Existing
 * recording rows receive 0 in every new column through the DEFAULT clause.
 */
package mtp.media.karaoke.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cache.dao.KeywordDao
import app.cache.dao.RecordingDao
import app.cache.dao.SkuDao
import app.cache.entity.KeywordEntity
import app.cache.entity.ProductEntity
import app.cache.entity.RecordingEntity

/** What [AppDatabase.skuDao] gives: the sku table's DAO. */
typealias SongDao = SkuDao

/**
 * Room needs a migration path from each older on-disk version up to this number, so raising it
 * calls for another Migration that ends at the new version.
 */
@Database(entities = [KeywordEntity::class, ProductEntity::class, RecordingEntity::class], version = 4)
abstract class AppDatabase : RoomDatabase() {
    abstract fun keywordDao(): KeywordDao
    abstract fun skuDao(): SkuDao
    abstract fun recordingDao(): RecordingDao

    companion object {
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the 'keywords' table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `keywords` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`name` TEXT NOT NULL, " +
                            "`createdAt` INTEGER NOT NULL, " +
                            "`updatedAt` INTEGER NOT NULL)"
                )
                // The sku table is keyed by its text sku column. Apart from the key, only
                // canPurchase is NOT NULL.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sku` (" +
                            "`sku` TEXT PRIMARY KEY NOT NULL, " +
                            "`type` TEXT NULL, " +
                            "`price` TEXT NULL, " +
                            "`title` TEXT NULL, " +
                            "`description` TEXT NULL, " +
                            "`originalJson` TEXT NULL, " +
                            "`canPurchase` INTEGER NOT NULL)"
                )
            }
        }

        @JvmField
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite adds one column per ALTER statement. A NOT NULL column added to a table
                // that already has rows needs a DEFAULT, which is why each statement gives 0.
                database.execSQL(
                    "ALTER TABLE recordings ADD COLUMN tone INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE recordings ADD COLUMN rhythm INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        @JvmField
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // trimIndent removes the raw string's indentation and surrounding blank lines, so
                // each call sends a single ALTER statement that adds one column.
                db.execSQL("""
                    ALTER TABLE recordings ADD COLUMN format INTEGER NOT NULL DEFAULT 0
                """.trimIndent());

                db.execSQL("""
                    ALTER TABLE recordings ADD COLUMN videoRatio INTEGER NOT NULL DEFAULT 0
                """.trimIndent());
            }
        }
    }
}
