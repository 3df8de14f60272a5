package testing

import app.storage.prefs.PrefsHolder
import com.google.gson.Gson
import mtp.media.karaoke.MainApplication
import org.junit.After
import org.junit.Before
import org.koin.android.ext.android.getKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** Starts the stand-in API server and points the app at it; the app itself starts as Robolectric's application. */
abstract class ServerTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("karaoke.api_url", server.baseUrl() + "/")
        System.setProperty("karaoke.suggest_url", server.baseUrl() + "/complete/search")
    }

    @After
    fun stopServer() {
        stopKoin()
        server.stop()
        System.clearProperty("karaoke.api_url")
        System.clearProperty("karaoke.suggest_url")
    }

    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    inline fun <reified T : Any> get(): T = app.getKoin().get()

    /** Stores a session for a seeded user the way the login screen does: the token as JSON, and the user. */
    fun signIn(userId: Int) {
        val token = server.state().issueToken(userId)
        PrefsHolder.preferences.edit().putString("access_token", Gson().toJson(token))
            .putString("current_user", Gson().toJson(server.state().users[userId])).commit()
    }
}
