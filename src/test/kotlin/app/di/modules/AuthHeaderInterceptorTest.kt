/*
 * Checks the headers the app's HTTP client adds to API calls. It points KaraokeApi at a
 * MockWebServer and reads back the recorded request. Each test must call api() first: it starts
 * the server and sets the karaoke.api_url system property before the API is fetched from Koin.
 * stop() undoes all three steps. One test stores a token and checks the Bearer, Unique-Id and Sig
 * headers; the other checks that no Authorization header is sent when no token is stored.
 */
package app.di.modules

import app.remote.api.KaraokeApi
import app.storage.prefs.PrefsHolder
import app.util.DeviceUtils
import kotlinx.coroutines.runBlocking
import mtp.media.karaoke.MainApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class AuthHeaderInterceptorTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
        System.clearProperty("karaoke.api_url")
    }

    private fun api(): KaraokeApi {
        server.start()
        System.setProperty("karaoke.api_url", server.url("/").toString())
        return (RuntimeEnvironment.getApplication() as MainApplication).getKoin().get()
    }

    @Test
    fun signsEachRequestAndSendsTheStoredToken() = runBlocking {
        val api = api()
        // The stored value keeps its JSON quotes, but the expected header has none, so they are
        // removed before use.
        PrefsHolder.preferences.edit().putString("access_token", "\"token-1\"").commit()
        server.enqueue(MockResponse().setBody("""{"data":{"id":7,"name":"hit"}}"""))

        api.createKeyword("hit")

        val request = server.takeRequest()
        assertEquals("Bearer token-1", request.getHeader("Authorization"))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(DeviceUtils.getUniqueId(app), request.getHeader("Unique-Id"))
        // Rebuilds the signed string: the four header values as key=value pairs in alphabetical
        // key order, joined with &, with App-Version fixed at 2.0.8.
        val data = "App-Version=2.0.8&Current-Time=${request.getHeader("Current-Time")}" +
            "&Os=${request.getHeader("Os")}&Unique-Id=${request.getHeader("Unique-Id")}"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("test-app-key".toByteArray(), "HmacSHA256")) }
        // The HMAC-SHA256 of that string with the test key, written as two lower-case hex digits
        // per byte, must equal the Sig header.
        val expected = mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(expected, request.getHeader("Sig"))
        assertEquals("POST", request.method)
    }

    @Test
    fun sendsNoTokenWhenNoneIsStored() = runBlocking {
        val api = api()
        server.enqueue(MockResponse().setBody("""{"data":[]}"""))

        api.getGifts()

        assertNull(server.takeRequest().getHeader("Authorization"))
    }
}
