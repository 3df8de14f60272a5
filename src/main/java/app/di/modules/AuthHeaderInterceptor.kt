/*
 * Adds client identification, a timestamp, an HMAC signature and, when a token is stored, a bearer
 * token to each outgoing request before passing it on down the OkHttp chain.
 */
package app.di.modules

import android.content.Context
import app.storage.prefs.PrefsHolder
import app.extensions.toModel
import app.util.DeviceUtils
import java.util.Calendar
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import mtp.media.karaoke.utils.NativeUtils
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(private val appContext: Context) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val date = Calendar.getInstance()
    // Whole seconds since the epoch, because integer division truncates: 12,999 ms gives "12".
    val currentTime = (date.timeInMillis / 1000).toString()

    val originalRequest = chain.request()
    val originalHttpUrl = originalRequest.url
    val url = originalHttpUrl.newBuilder()
      .build()

    val requestBuilder = originalRequest.newBuilder()
      .url(url)
      .header("Accept", "application/json")
      .header(
        "Accept-Language",
        Locale.getDefault().language + "-" + Locale.getDefault().country
      )
      .header("Unique-Id", DeviceUtils.getUniqueId(appContext))
      .header("App-Version", "2.0.8")
      .header("Os", DeviceUtils.getOsVersion())
      .header("Current-Time", currentTime)

    // Request signature: HMAC-SHA256 over the header values, keyed with the native app key, hex encoded
    val data = """App-Version=2.0.8&Current-Time=$currentTime&Os=${DeviceUtils.getOsVersion()}&Unique-Id=${DeviceUtils.getUniqueId(appContext)}"""
    // The signed string must carry the same App-Version, Current-Time, Os and Unique-Id values
    // that are sent as headers, so a change to any of those headers has to be made in the string
    // too.
    val appKey = NativeUtils.getAppKey()
    val secretKey = SecretKeySpec(appKey.toByteArray(), "HmacSHA256")
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(secretKey)
    val bytes = mac.doFinal(data.toByteArray())
    // Each byte becomes two lowercase hex digits, and negative bytes format as unsigned, so -1
    // becomes "ff". The 32-byte HMAC-SHA256 result therefore gives 64 characters.
    val sig = bytes.joinToString("") { "%02x".format(it) }
    requestBuilder.header("Sig", sig)

    val preferences = PrefsHolder.preferences
    val accessToken = preferences.getString("access_token", null).toModel<String>()
    if (accessToken != null) {
      // addHeader appends rather than replaces, so an Authorization header already on the request
      // stays next to this one. When no token is stored, no header is added.
      requestBuilder.addHeader("Authorization", "Bearer $accessToken")
    }

    requestBuilder.method(originalRequest.method, originalRequest.body)

    return chain.proceed(requestBuilder.build())
  }
}
