/*
 * Checks that starting MainApplication under Robolectric sets up its Koin graph: the shared
 * preferences PrefsHolder holds, the API, one service for each remote interface (with the user and
 * recording services of known classes), and the Room database. Koin is stopped after the test.
 */
package mtp.media.karaoke

import app.network.impl.ApiServiceImpl
import app.network.impl.RecordingServiceImpl
import app.remote.api.KaraokeApi
import app.remote.service.CommentService
import app.remote.service.KeywordService
import app.remote.service.NotificationService
import app.remote.service.PresentService
import app.remote.service.RecordingService
import app.remote.service.SongService
import app.remote.service.UserService
import app.storage.prefs.PrefsHolder
import mtp.media.karaoke.data.local.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun applicationStartsKoinWithTheServicesAndTheDatabase() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val koin = app.getKoin()

        // getSharedPreferences returns one cached instance per name, so sameness shows PrefsHolder
        // uses this file.
        assertSame(app.getSharedPreferences("mpt.media.karaoke.PREFERENCES", 0), PrefsHolder.preferences)
        assertNotNull(koin.get<KaraokeApi>())
        assertTrue(koin.get<UserService>() is ApiServiceImpl)
        assertTrue(koin.get<RecordingService>() is RecordingServiceImpl)
        listOf(CommentService::class, KeywordService::class, NotificationService::class,
            PresentService::class, SongService::class).forEach { assertNotNull(koin.get<Any>(it, null, null)) }
        val db = koin.get<AppDatabase>()
        // keywordDao hands back the same instance on each call.
        assertSame(db.keywordDao(), db.keywordDao())
        // Asking for a writable database opens the file, so any failure to create or migrate it
        // shows up here.
        assertTrue(db.openHelper.writableDatabase.isOpen)
    }
}
