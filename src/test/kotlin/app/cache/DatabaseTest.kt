/*
 * Exercises the app's Room database through the DAOs that the application's Koin graph hands out
 * under Robolectric: keyword search history, draft recordings, and the upgrade of a version 1
 * file. Each test fetches Koin through koin(), which keeps the instance so that close() can shut
 * the database before stopping Koin. The draft helper builds one recording row with fixed values,
 * so that rows differ only by name and song id.
 */
package app.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.cache.dao.KeywordDao
import app.cache.dao.RecordingDao
import app.cache.entity.KeywordEntity
import app.cache.entity.RecordingEntity
import kotlinx.coroutines.runBlocking
import mtp.media.karaoke.data.local.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import mtp.media.karaoke.MainApplication
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's database as its Koin modules build it ("kara_vn_db" with migrations 1 to 4). */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private var koin: Koin? = null

    /**
     * Keeps the fetched Koin so close() knows there is a database to close. If a test never calls
     * this, koin stays null, the safe calls in close() skip the database, and only stopKoin runs.
     */
    private fun koin(): Koin = (context as MainApplication).getKoin().also { koin = it }

    @After
    fun close() {
        koin?.get<AppDatabase>()?.close()
        stopKoin()
    }

    /**
     * Tone 2 and rhythm -40 are non-zero on purpose, so the round trip can show that they are
     * stored and not left at a default.
     */
    private fun draft(name: String, songId: Int) = RecordingEntity(
        name = name, userId = 7, songId = songId, duetId = 0, thumbnail = "thumb.png", type = 1,
        duration = 95, tone = 2, rhythm = -40, useHeadphone = true, filename = "voice.wav",
        folderName = "rec_$songId", createdAt = "2024-05-01 10:00:00", updatedAt = "2024-05-01 10:00:00"
    )

    @Test
    fun recentKeywordsAreFoundNewestFirstAndCleared() = runBlocking {
        val dao = koin().get<KeywordDao>()
        dao.insert(KeywordEntity(name = "love song", createdAt = 1, updatedAt = 1))
        dao.insert(KeywordEntity(name = "rain", createdAt = 2, updatedAt = 2))
        // The name lookup matches the whole name: "love" finds nothing, even though "love song"
        // starts with it.
        val old = dao.findByName("love song")!!
        assertNull(dao.findByName("love"))

        // Searching a word again saves it with a new time: it moves to the front, no second row.
        dao.insert(old.also { it.updatedAt = 3 })
        assertEquals(listOf("love song", "rain"), dao.getAll().map { it.name })
        // createdAt is still 1, so the second insert overwrote the existing row with its id rather
        // than adding a new one.
        assertEquals(1L, dao.getAll().first().createdAt)

        dao.deleteAll()
        assertEquals(emptyList<KeywordEntity>(), dao.getAll())
    }

    @Test
    fun draftRecordingRoundTrip() = runBlocking {
        val dao = koin().get<RecordingDao>()
        // insert returns the new row's id, which the later findById, update and deleteById calls
        // use.
        val id = dao.insert(draft("First", 11))
        val second = dao.insert(draft("Second", 12))

        val saved = dao.findById(id)!!
        // Comparing against the same draft carrying the returned id checks that every field comes
        // back unchanged.
        assertEquals(draft("First", 11).copy(id = id), saved)

        dao.update(saved.copy(name = "First (mixed)", tone = -1, rhythm = 120, format = 1, videoRatio = 2))
        val updated = dao.findById(id)!!
        assertEquals(listOf("First (mixed)", -1, 120, 1, 2),
            listOf(updated.name, updated.tone, updated.rhythm, updated.format, updated.videoRatio))

        // The second draft, inserted later, is listed first.
        assertEquals(listOf(second, id), dao.getAll().map { it.id })
        dao.deleteById(id)
        assertNull(dao.findById(id))
        assertEquals(listOf(second), dao.getAll().map { it.id })
    }

    @Test
    fun versionOneDatabaseIsMigratedToTheSameSchema() = runBlocking {
        // Writes a version 1 file under the name the app's database uses before Koin opens it.
        // Room must then migrate it on first access.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("kara_vn_db").apply { parentFile?.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `userId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `duetId` INTEGER NOT NULL, `message` TEXT, `thumbnail` TEXT NOT NULL, `url` TEXT, `type` INTEGER NOT NULL, `imageIds` TEXT, `images` TEXT, `duration` INTEGER, `effect` INTEGER, `effectCustom` TEXT, `useHeadphone` INTEGER, `filename` TEXT, `folderName` TEXT, `segments` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL)")
            it.execSQL("CREATE UNIQUE INDEX `index_recordings_userId_songId_url` ON `recordings` (`userId`, `songId`, `url`)")
            // The row leaves out tone, rhythm, format and videoRatio because this table has no
            // such columns. The migrations must add them, and the assertion below expects 0 for
            // each.
            it.execSQL("INSERT INTO recordings (name, userId, songId, duetId, thumbnail, type, filename, createdAt, updatedAt) VALUES ('Old take', 7, 3, 0, 't.png', 1, 'old.wav', '2020-01-01 00:00:00', '2020-01-01 00:00:00')")
            // SQLite's user_version is what Room reads as the file's schema version, so this marks
            // the file as version 1.
            it.version = 1
        }
        val koin = koin()
        // Opening validates every table against the version 4 schema; a mismatch throws here.
        val old = koin.get<RecordingDao>().getAll().single()
        assertEquals(listOf("Old take", 0, 0, 0, 0), listOf(old.name, old.tone, old.rhythm, old.format, old.videoRatio))
        koin.get<KeywordDao>().insert(KeywordEntity(name = "after upgrade", createdAt = 5, updatedAt = 5))
        assertEquals("after upgrade", koin.get<KeywordDao>().findByName("after upgrade")?.name)
        // A version of 4 after opening shows the migrations ran all the way through.
        assertEquals(4, koin.get<AppDatabase>().openHelper.readableDatabase.version)
    }
}
