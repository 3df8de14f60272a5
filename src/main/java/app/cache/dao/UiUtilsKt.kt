/*
 * Collects top-level helpers for an Android app: view visibility, margin and click-throttling
 * extensions, Glide image loading, dialogs and toasts, status-bar and screen measurements, number
 * and time formatting, Koin and okio adapters, and hostname canonicalization. Most functions stand
 * alone. The only shared state is the two dialog fields, which showDialog and showLoadingDialog
 * overwrite after dismissing whatever they held. A host goes from toCanonicalHost into decodeIpv6,
 * which hands dotted tails to decodeIpv4Suffix, and then to inet6AddressToAscii for printing. A
 * name instead goes through IDN conversion and the forbidden-character scan.
 */
@file:JvmName("UiUtilsKt")

package app.cache.dao

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.DialogDismissListener
import app.core.attr.helper.common.utils.FormatUtils
import app.common.ImageRequestManager
import app.common.InvisibleAnimatorListener
import app.ui.fragment.TabData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.math.RoundingMode
import java.net.IDN
import java.net.InetAddress
import java.net.Socket
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.measureTime
import kotlin.time.measureTimedValue
import kotlinx.coroutines.Dispatchers
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.utils.LoadingDialogDestroyObserver
import mtp.media.karaoke.utils.ShowDialogDestroyObserver
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.parseHexDigit
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer as okioBuffer
import okio.sink as okioSink
import okio.source as okioSource
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ModuleDeclaration
import org.koin.ext.getFullName
import unnamed.DialogClickListener
import unnamed.TabFactory

/**
 * Holds the loading dialog most recently shown by showLoadingDialog, so that showing a new one
 * first dismisses this one if it is still on screen. dismissLoadingDialog hides it but keeps the
 * reference.
 */
var loadingDialog: Dialog? = null
/**
 * Holds the alert most recently shown by showDialog, so the next call can dismiss it before
 * showing its own.
 */
var alertDialog: Dialog? = null


/**
 * True only when the error has a cause and its message mentions a getsockname failure; a null
 * message yields false.
 */
internal fun AssertionError.isAndroidGetsocknameError(): Boolean {
    return cause != null && message?.contains("getsockname failed") ?: false
}

/**
 * Inspects a bounded copy so the real buffer is never consumed: at most 64 bytes are copied and at
 * most 16 code points read. Any ISO control character other than whitespace, such as a NUL byte,
 * marks the data as binary. An EOFException while reading also reports false, and an empty buffer
 * reports true.
 */
internal fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64L)
        copyTo(prefix, 0L, byteCount)
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}

@Suppress("DEPRECATION")
@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.levelBackground(lvl: Int) {
    // Picks a drawable by tens: level 25 falls in 20..29 and gets ic_level20_29. Levels above 99
    // and negative levels both reach the else branch and get the 90–99 drawable.
    background = when (lvl) {
        in 0..9 -> resources.getDrawable(R.drawable.ic_level1_9)
        in 10..19 -> resources.getDrawable(R.drawable.ic_level10_19)
        in 20..29 -> resources.getDrawable(R.drawable.ic_level20_29)
        in 30..39 -> resources.getDrawable(R.drawable.ic_level30_39)
        in 40..49 -> resources.getDrawable(R.drawable.ic_level40_49)
        in 50..59 -> resources.getDrawable(R.drawable.ic_level50_59)
        in 60..69 -> resources.getDrawable(R.drawable.ic_level60_69)
        in 70..79 -> resources.getDrawable(R.drawable.ic_level70_79)
        in 80..89 -> resources.getDrawable(R.drawable.ic_level80_89)
        in 90..99 -> resources.getDrawable(R.drawable.ic_level90_99)
        else -> resources.getDrawable(R.drawable.ic_level90_99)
    }
}

/**
 * Returns a window of at most 16 recordings around the one whose id matches. Lists of 15 or fewer
 * come back whole, and a null list gives an empty one.
 */
fun limitRecordingsAround(recording: Recording, recordings: ArrayList<Recording>?): ArrayList<Recording> {
    val limitedRecordings = ArrayList<Recording>()
    recordings?.let {
        if (it.size > 15) {
            var index = 15
            var startIndex = 0
            // Scans the whole list, so with duplicate ids the last match wins; no match leaves
            // startIndex at 0.
            it.mapIndexed { i, rc ->
                if (rc.id == recording.id) {
                    startIndex = i
                }
            }
            // Example: a match at index 20 selects indices 13..28. A match at 3 gives -4..11, and
            // only indices that exist pass the range test, so 0..11 (12 items) are returned. No
            // match, or a match at 0, selects 0..15.
            if (startIndex <= 0) {
                startIndex = 0
            } else {
                index = startIndex + 8
                startIndex -= 7
            }
            it.mapIndexed { i, rc ->
                if (i in startIndex..index) {
                    limitedRecordings.add(rc)
                }
            }
        } else {
            limitedRecordings.addAll(it)
        }
    }

    return limitedRecordings
}

fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable? = null,
    error: Drawable? = null,
    listener: RequestListener<Drawable?>? = null,
    centerCrop: Boolean = false,
    fitCenter: Boolean = false,
    circleCrop: Boolean = false,
    radiusDp: Int = 0,
    blur: Boolean = false,
    cornerType: RoundedCornersTransformation.CornerType? = null,
    diskCacheStrategy: DiskCacheStrategy? = null,
    cacheKey: String? = null
) {
    // A blank url shows only the placeholder and starts no Glide request.
    if (url.isNullOrBlank()) {
        setImageDrawable(placeholder)
        return
    }

    // In Glide's RequestOptions each crop or transform call replaces the transformation set before
    // it, so later options win. Blur overrides rounded corners, and corners override centerCrop,
    // fitCenter or circleCrop.
    val options = RequestOptions().apply {
        // Without an explicit strategy, the disk cache keeps the fetched source data rather than
        // transformed results.
        diskCacheStrategy(diskCacheStrategy ?: DiskCacheStrategy.DATA)
        placeholder(placeholder)
        error(error)
        if (centerCrop) centerCrop()
        if (fitCenter) fitCenter()
        if (circleCrop) circleCrop()
        if (radiusDp > 0) {
            // With a corner type, only those corners are rounded, through the wasabeef
            // transformation with zero margin; otherwise all four corners use Glide's
            // RoundedCorners. The radius is converted from dp with dpToPx.
            cornerType?.let {
                transform(CenterCrop(), RoundedCornersTransformation(dpToPx(radiusDp), 0, it))
            } ?: transform(CenterCrop(), RoundedCorners(dpToPx(radiusDp)))
        }
        if(blur){
            transform(CenterCrop(), BlurTransformation(60, 1))
        }

        // The signature becomes part of the cache key, so changing cacheKey for the same url
        // forces a fresh load instead of a cached image.
        if(!cacheKey.isNullOrBlank()) signature(ObjectKey(cacheKey))
    }

    (Glide.with(context) as ImageRequestManager)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .addListener(listener)
        .apply(options)
        .into(this)
}

/**
 * Delegates to the public overload, forwarding url, the three crop flags, radiusDp and blur.
 */
internal fun ImageView.loadImage(
    url: String? = null,
    extraUrl: String? = null,
    placeholder: Drawable? = null,
    error: Drawable? = null,
    listener: RequestListener<Drawable?>? = null,
    centerCrop: Boolean = false,
    fitCenter: Boolean = false,
    circleCrop: Boolean = false,
    radiusDp: Int = 0,
    blur: Boolean = false,
    cornerType: RoundedCornersTransformation.CornerType? = null,
    diskCacheStrategy: DiskCacheStrategy? = null,
    cacheKey: String? = null
) {
    loadImage(
        url = url,
        placeholder = null,
        error = null,
        listener = null,
        centerCrop = centerCrop,
        fitCenter = fitCenter,
        circleCrop = circleCrop,
        radiusDp = radiusDp,
        blur = blur,
        cornerType = null,
        diskCacheStrategy = null,
        cacheKey = null
    )
}

fun Activity.makeStatusBarTransparent(darkIcon: Boolean = false, darkIconOreo: Boolean = true) {
    val currentVersion = Build.VERSION.SDK_INT
    var useDark = darkIcon
    // Night mode forces the dark branch below regardless of darkIcon.
    val isDarkTheme =
        resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    if (isDarkTheme) useDark = true
    window.apply {
        // Clearing the translucent flag and letting the window draw system bar backgrounds is what
        // allows the statusBarColor set at the end to take effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Below API 23 only the fullscreen layout flag is set, because the light status bar flag
        // exists from M and the light navigation bar flag from O.
        if (currentVersion >= Build.VERSION_CODES.M) {
            // The dark branch never sets the light status bar flag; it adds the light navigation
            // bar flag only on O and later with darkIconOreo.
            if (useDark) {
                if (currentVersion >= Build.VERSION_CODES.O && darkIconOreo)
                    decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        )
                else decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                // This branch always sets the light status bar flag, plus the light navigation bar
                // flag from O on. Every branch assigns systemUiVisibility outright, replacing
                // flags set earlier on the decor view.
                if (currentVersion >= Build.VERSION_CODES.O) decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    )
                else decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    )
            }
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        statusBarColor = Color.TRANSPARENT
    }
}

/**
 * Runs the block once and returns the elapsed time in fractional milliseconds. Because the
 * function is inline, the block may return from the caller.
 */
@OptIn(ExperimentalTime::class)
inline fun measureElapsedMillis(code: () -> Unit): Double =
    measureTime {
        code()
    }.toDouble(DurationUnit.MILLISECONDS)

@OptIn(ExperimentalTime::class)
fun <T : Any> measureElapsedMillisWithResult(code: () -> T): Pair<T, Double> {
    val res = measureTimedValue {
       code()
    }
    return Pair(res.value, res.duration.toDouble(DurationUnit.MILLISECONDS))
}

/**
 * Builds a Koin module with the given eager-creation and override flags, then runs the declaration
 * with that module as receiver so its definitions register on it.
 */
fun createKoinModule(
    createdAtStart: Boolean = false,
    override: Boolean = false,
    moduleDeclaration: ModuleDeclaration
): Module {
    val module = Module(createdAtStart, override)
    moduleDeclaration(module)
    return module
}

/**
 * Shows counts of 1000 or more with one decimal and a suffix per power of a thousand; smaller
 * counts keep grouping separators. Example: 1234 gives log10 ≈ 3.09, value1 3 and base 1, so
 * 1234/10^3 = 1.234 prints as "1.2k", while 987 prints "987". For 0, log10 is negative infinity,
 * whose Int conversion is Int.MIN_VALUE, so it takes the plain branch. A negative count gives NaN,
 * which converts to 0 and also prints plainly.
 */
fun TextView.prettyFormat(count: Int){
    val suffix = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')

    val value = count.toLong()
    val valueD = value.toDouble()
    val value1 = floor(log10(valueD)).toInt()
    val base = value1 / 3

    text =
        if (value1 >= 3 && base < suffix.size) {
            DecimalFormat("#0.0").format(valueD / 10.0.pow((base * 3).toDouble())) + suffix[base]
        } else {
            DecimalFormat("#,##0").format(value)
        }
}

/**
 * GONE takes the view out of layout. Visibility is assigned only when it changes, and the view is
 * returned for chaining.
 */
internal fun View.remove(): View {
    if (visibility != View.GONE)
        visibility = View.GONE

    return this
}

/**
 * Flags the Koin definition through its properties map under the "isViewModel" key.
 */
internal fun BeanDefinition<*>.setIsViewModel() {
    properties["isViewModel"] = true
}

/**
 * Takes top, left, bottom, right and remaps them to setMargins' left, top, right, bottom order.
 * The cast throws if the layout params carry no margins. Reassigning layoutParams makes the view
 * request a new layout.
 */
internal fun View.setMargin(top: Int, left: Int, bottom: Int, right: Int) {
    val params = layoutParams as MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}

/**
 * Sets the bottom margin and zeroes the other three.
 */
internal fun View.setMarginBottom(bottom: Int) {
    val params = layoutParams as MarginLayoutParams
    params.setMargins(0, 0, 0, bottom)
    layoutParams = params
}

/**
 * Sets the top margin and zeroes the other three.
 */
internal fun View.setMarginTop(top: Int) {
    val params = layoutParams as MarginLayoutParams
    params.setMargins(0, top, 0, 0)
    layoutParams = params
}

/**
 * Drops clicks that arrive within one second of the last accepted one, timed on the monotonic
 * elapsedRealtime clock. Each call installs a fresh listener whose timer starts at 0, so the first
 * click passes.
 */
fun View.setSingleClick(execution: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
            lastClickTime = SystemClock.elapsedRealtime()
            execution()
        }
    })
}

/**
 * Assigns visibility only when needed and returns the view for chaining.
 */
internal fun View.show(): View {
    if (visibility != View.VISIBLE)
        visibility = View.VISIBLE

    return this
}

/**
 * With a null context nothing is shown and null is returned.
 */
fun Context?.showDialog(
    title: String? = null,
    message: String? = null,
    textPositive: String? = null,
    positiveListener: (() -> Unit)? = null,
    textNegative: String? = null,
    negativeListener: (() -> Unit)? = null,
    dismissOnClick: Boolean = false,
    cancelOutSize: Boolean = true
): AlertDialog? {
    var dialog: AlertDialog? = null
    this?.let { ctx ->
        val builder = MaterialAlertDialogBuilder(ctx)
        builder.setTitle(title)
        builder.setMessage(message)
        // The positive listener gets index 0 and the negative one index 1, along with every text
        // and callback.
        builder.setPositiveButton(textPositive, DialogClickListener(0, title, message, textPositive, positiveListener, textNegative, negativeListener, dismissOnClick))
        builder.setNegativeButton(textNegative, DialogClickListener(1, title, message, textPositive, positiveListener, textNegative, negativeListener, dismissOnClick))
        // Back-press cancelling follows dismissOnClick, while outside touches follow
        // cancelOutSize.
        builder.setCancelable(dismissOnClick)
        val created = builder.create()
        dialog = created
        created.setCanceledOnTouchOutside(cancelOutSize)

        // Only one tracked alert stays visible: a previous one still showing is dismissed before
        // this one replaces it in the field.
        alertDialog?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }

        // Lifecycle-aware contexts get an observer bound to this dialog; other contexts get none.
        if (ctx is LifecycleOwner) {
            ctx.lifecycle.addObserver(ShowDialogDestroyObserver(created))
        }
        created.setOnDismissListener(DialogDismissListener)
        alertDialog = created
        created.show()
    }
    return dialog
}


internal fun View.showForceKeyboard() {
    val imm = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // Focus is requested before toggling the soft input so the keyboard attaches to this view.
    requestFocus()
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}

/**
 * Shows the loading layout in a dialog that, by default, ignores back presses and outside touches.
 * The transparent window background leaves only the layout visible. It replaces the tracked
 * loading dialog, dismissing the old one first if it is still showing.
 */
fun Context.showLoadingDialog(cancelable: Boolean = false, cancelOutSize: Boolean = false): AlertDialog {
    val builder = MaterialAlertDialogBuilder(this)
    builder.setView(R.layout.layout_loading_dialog)
    val dialog: AlertDialog = builder.create()
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(cancelOutSize)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    loadingDialog?.let { dlg ->
        if(dlg.isShowing){
            dlg.dismiss()
        }
    }
    if (this is LifecycleOwner) {
        lifecycle.addObserver(LoadingDialogDestroyObserver(dialog))
    }
    loadingDialog = dialog
    dialog.show()
    return dialog
}

/**
 * Dismisses the tracked loading dialog if it is visible; the field keeps its reference.
 */
fun dismissLoadingDialog(){
    loadingDialog?.let {
        if(it.isShowing) it.dismiss()
    }
}

/**
 * Calls okio's extension through the okioSink alias; a plain sink() call here would resolve to
 * this function and recurse. The same aliasing applies to the source and buffer wrappers below.
 */
fun OutputStream.sink(): Sink {
    return okioSink()
}

fun Socket.sink(): Sink {
    return okioSink()
}

/**
 * Opens the file for writing and truncates it unless append is true; closing the returned sink
 * closes the stream.
 */
fun File.sink(append: Boolean = false): Sink {
    return FileOutputStream(this, append).sink()
}

/**
 * Logs at FINE on TaskRunner's logger as queue, a space, the name left-justified to 22 characters,
 * then ": " and the task name, so task names line up.
 */
fun logTask(
    task: Task,
    queue: TaskQueue,
    name: String
) {
    TaskRunner.logger.fine(
        queue.toString() + ' '.toString() + String.format(
            "%-22s",
            name
        ) + ": " + task.name
    )
}

internal fun Socket.source(): Source {
    return okioSource()
}

/**
 * Behaves like File.sink(true): writes go to the end of the existing file.
 */
fun File.appendingSink(): Sink {
    return FileOutputStream(this, true).sink()
}

/**
 * Removes at most one "--" or "-" prefix: "--verbose" and "-v" give "verbose" and "v", while
 * "---x" gives "-x". Null stays null.
 */
fun String?.stripLeadingDashes(): String? {
    if (this == null) return null
    if (this.startsWith("--")) return this.substring(2, this.length)
    if (this.startsWith("-")) return this.substring(1, this.length)
    return this
}

/**
 * Compares byteCount bytes starting at each offset; a count of zero compares equal. No bounds
 * check is made, so both ranges must lie inside their arrays or an ArrayIndexOutOfBoundsException
 * follows.
 */
fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

/**
 * Always throws this exception, but only after suspending once. Returning COROUTINE_SUSPENDED
 * suspends the caller. The exception then surfaces at the suspension point when the dispatched
 * task resumes the intercepted continuation, which runs on the caller's own dispatcher.
 */
internal suspend fun Exception.suspendAndThrow(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        // Resume with the exception from a dispatched task instead of throwing directly.
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        })
        COROUTINE_SUSPENDED
    }
}

fun Sink.buffer(): BufferedSink {
    return okioBuffer()
}

/**
 * Parses the text with the fixed "yyyy-MM-dd HH:mm:ss" pattern and shows a relative time; when
 * parsing yields null, the raw string is shown instead.
 */
fun TextView.timeAgo(date: String) {
    date.dateInFormat("yyyy-MM-dd HH:mm:ss")?.let {
        text = it.getTimeAgo()
    } ?: kotlin.run {
        text = date
    }
}

internal fun Source.buffer(): BufferedSource {
    return okioBuffer()
}

/**
 * Returns a lowercase ASCII host, or null when the input is neither a valid IPv6 literal nor a
 * valid name.
 */
internal fun String.toCanonicalHost(): String? {
    // If the input contains a :, it’s an IPv6 address.
    if (contains(":")) {
        // If the input is encased in square braces "[...]", drop ’em.
        val inetAddress = if (startsWith("[") && endsWith("]")) {
            decodeIpv6(this, 1, length - 1)
        } else {
            decodeIpv6(this, 0, length)
        } ?: return null
        val address = inetAddress.address
        if (address.size == 16) return inet6AddressToAscii(address)
        if (address.size == 4) return inetAddress.hostAddress // An IPv4-mapped IPv6 address.
        throw AssertionError("Invalid IPv6 address: '$this'")
    }

    try {
        // IDN.toASCII throws IllegalArgumentException for malformed labels, which is caught below.
        // Lowercasing with Locale.US avoids locale-specific case rules such as the dotless i.
        val result = IDN.toASCII(this).lowercase(Locale.US)
        if (result.isEmpty()) return null

        // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
        return if (result.containsInvalidHostnameAsciiCodes()) {
            null
        } else {
            result
        }
    } catch (e: IllegalArgumentException) {
        return null
    }
}

/** Returns true if this string contains characters that are not allowed in hostnames. */
private fun String.containsInvalidHostnameAsciiCodes(): Boolean {
    // Stops at the first bad character: "a b.com" fails on the space and "host:80" on the colon.
    for (i in 0 until length) {
        val c = this[i]
        // Control characters, non-ASCII code points and forbidden host code points.
        val forbidden =
            c.code <= 0x1f || c.code >= 0x7f || " #%/:?@[\\]".indexOf(c) != -1
        if (forbidden) {
            return true
        }
    }
    return false
}


/** Pack an IPv6 HostAddress into a string.  */
private fun inet6AddressToAscii(address: ByteArray): String {
    // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
    // A run must be longer than one group.
    // If there are multiple equal runs, the first one is used.
    var longestRunOffset = -1
    var longestRunLength = 0
    // Example: 2001:db8:0:0:0:0:0:1 has one zero run starting at byte 4 with length 12 and prints
    // as "2001:db8::1". A lone zero group, as in 1:0:2:3:4:5:6:7, is printed as "0".
    run {
        var i = 0
        while (i < address.size) {
            val currentRunOffset = i
            while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                i += 2
            }
            val currentRunLength = i - currentRunOffset
            if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                longestRunOffset = currentRunOffset
                longestRunLength = currentRunLength
            }
            // Steps past the non-zero group that ended the scan, whether or not a run preceded it.
            i += 2
        }
    }

    // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
    val result = Buffer()
    var i = 0
    while (i < address.size) {
        when {
            // A run at offset 0 writes one colon here and the next group writes the second, so an
            // address whose only non-zero byte is the last prints "::1". A run ending at byte 16
            // adds the closing colon, giving forms like "1::".
            i == longestRunOffset -> {
                result.writeByte(':'.code)
                i += longestRunLength
                if (i == 16) result.writeByte(':'.code)
            }
            else -> {
                if (i > 0) result.writeByte(':'.code)
                val group = (
                    (address[i].toInt() and 0xff) shl 8 or
                        (address[i + 1].toInt() and 0xff)
                    )
                // Groups print in lowercase hex without leading zeros, so 0x0db8 becomes "db8".
                result.writeHexadecimalUnsignedLong(group.toLong())
                i += 2
            }
        }
    }
    return result.readUtf8()
}

/**
 * `offset or byteCount` is negative exactly when either value is negative, so one test rejects
 * both. Comparing size - offset instead of offset + byteCount keeps large values from overflowing.
 * Example: size 10, offset 4, byteCount 7 throws, since only 6 bytes remain.
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Masks each nibble with 0xf so a negative byte's sign bits don't leak into the index: -1 gives
 * "ff" and 10 gives "0a".
 */
fun Byte.toHexString(): String {
    val result = CharArray(2)
    result[0] = "0123456789abcdef"[this.toInt() shr 4 and 0xf]
    result[1] = "0123456789abcdef"[this.toInt() and 0xf]
    return String(result)
}

/**
 * Maps a tab id to its label resource and factory entry; any unknown id throws
 * IllegalArgumentException.
 */
fun getTabData(id: String): TabData {
    return when (id) {
        "explore" -> TabData("explore", R.string.tab_explore, TabFactory.EXPLORE)
        "nearby" -> TabData("trending", R.string.title_nearby, TabFactory.NEARBY)
        "profile" -> TabData("profile", R.string.tab_profile, TabFactory.PROFILE)
        "hot" -> TabData("hot", R.string.title_hot, TabFactory.HOT)
        "new" -> TabData("new", R.string.title_newest, TabFactory.NEW)
        "top" -> TabData("top", R.string.title_top, TabFactory.TOP)
        "coin" -> TabData("coin", R.string.title_coin, TabFactory.COIN)
        "duet" -> TabData("duet", R.string.title_duet_singer, TabFactory.DUET)
        "feed" -> TabData("feed", R.string.tab_home, TabFactory.FEED)
        "sing" -> TabData("sing", R.string.tab_sing, TabFactory.SING)
        "star" -> TabData("star", R.string.title_star, TabFactory.STAR)
        "following" -> TabData("new", R.string.title_following, TabFactory.FOLLOWING)
        "comment" -> TabData("comment", R.string.title_comment, TabFactory.COMMENT)
        "recommend" -> TabData("recommend", R.string.title_recommend, TabFactory.RECOMMEND)
        "trending" -> TabData("trending", R.string.title_trending, TabFactory.TRENDING)
        "diamond" -> TabData("diamond", R.string.title_diamond, TabFactory.DIAMOND)
        "notificaton" -> TabData("notificaton", R.string.tab_notification, TabFactory.NOTIFICATION)
        else -> throw IllegalArgumentException("unknown tab type")
    }
}

/**
 * Decodes an IPv6 address like 1111:2222:3333:4444:5555:6666:7777:8888 or ::1.
 */
private fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
    // address collects 16 bytes and b is the next byte to write. compress is the byte position
    // where "::" took effect, and groupOffset marks the start of the last hex group so an IPv4
    // tail can be reparsed as decimal.
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1

    var i = pos
    var c: Int

    while (i < limit) {
        if (b == address.size) return null // Too many groups.

        if (i + 2 <= limit && input.startsWith("::", i)) {
            // "::" stands for a run of zero groups; only one is allowed.
            if (compress != -1) return null
            // "::" advances b by one group before recording compress, so the compressed gap always
            // covers at least one zero group.
            i += 2
            b += 2
            compress = b
            if (i == limit) break
        } else if (b != 0) {
            // Expect a colon to separate two groups.
            if (input.startsWith(":", i)) {
                i++
            } else if (input.startsWith(".", i)) {
                // The last group is the start of an IPv4 suffix.
                if (!decodeIpv4Suffix(input, groupOffset, limit, address, b - 2)) return null
                b += 2 // The IPv4 suffix takes 4 bytes: the rewritten group and one more.
                break
            } else {
                return null
            }
        }

        // Decode a group of 1 to 4 hex digits.
        var value = 0
        groupOffset = i
        // Hex digits are read greedily, so a fifth digit makes groupLength 5 and rejects the
        // input.
        while (i < limit) {
            c = input[i].parseHexDigit()
            if (c == -1) break
            value = (value shl 4) + c
            i++
        }
        val groupLength = i - groupOffset
        if (groupLength == 0 || groupLength > 4) return null

        // We've successfully read a group. Assign its value to our byte array.
        address[b++] = (value ushr 8 and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }

    // If compression happened, move the bytes after "::" to the end and zero-fill the gap.
    if (b != address.size) {
        if (compress == -1) return null // Too few groups and no "::".
        // Example: "1::2" stops with b 6 and compress 4. The two bytes of group 2 move to bytes
        // 14..15 and bytes 4..13 are zeroed, giving 1:0:0:0:0:0:0:2.
        System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
        Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
    }

    // With a numeric byte array, getByAddress performs no name lookup.
    return InetAddress.getByAddress(address)
}

/**
 * Returns null for a blank pattern, or when SimpleDateFormat rejects the pattern or formatting
 * fails.
 */
fun Date.toTimeString(
    format: String,
    locale: Locale,
): String? {
    if(format.isBlank()) return null
    return try {
        SimpleDateFormat(
            format,
            locale
        ).format(this)
    } catch (e: Exception) { null }
}

/**
 * Decodes an IPv4 address suffix of an IPv6 address, like 1111::5555:6666:192.168.0.1.
 */
private fun decodeIpv4Suffix(
    input: String,
    pos: Int,
    limit: Int,
    address: ByteArray,
    addressOffset: Int
): Boolean {
    var b = addressOffset
    var i = pos

    while (i < limit) {
        if (b == address.size) return false // Too many groups.

        // Read a delimiter.
        if (b != addressOffset) {
            if (input[i] != '.') return false // Wrong delimiter.
            i++
        }

        // Read 1 or more decimal digits for a value in 0..255.
        var value = 0
        val groupOffset = i
        while (i < limit) {
            val c = input[i]
            if (c !in '0'..'9') break
            if (value == 0 && groupOffset != i) return false // Reject unnecessary leading '0's.
            value = value * 10 + (c - '0')
            if (value > 255) return false // Value out of range.
            i++
        }
        val groupLength = i - groupOffset
        if (groupLength == 0) return false // No digits.

        // We've successfully read a byte.
        address[b++] = value.toByte()
    }

    if (b != addressOffset + 4) return false // Too few groups. We wanted exactly four.
    return true
}

fun SwipeRefreshLayout.customRefreshing(frag: Boolean?) {
    // Only an explicit true shows the spinner; null and false both stop it.
    isRefreshing = frag == true
}

internal inline fun RecyclerView.customScrollListener(value: RecyclerView.OnScrollListener?) {
    // A null listener is ignored. Listeners accumulate, since none is removed here.
    value?.let { addOnScrollListener(it) }
}

/**
 * Returns null without showing anything when the context is null.
 */
fun Context?.showToast(@StringRes msg: Int, duration: Int = Toast.LENGTH_LONG): Unit? =
    this?.let { Toast.makeText(it, msg, duration).show() }

fun String.dateInFormat(format: String): Date? = FormatUtils.parseDate(this, format)

fun Context?.showToastText(text: CharSequence, duration: Int = Toast.LENGTH_LONG): Unit? =
    this?.let { Toast.makeText(it, text, duration).show() }

internal fun Float.formatFloat(): String = FormatUtils.formatFloat(this)

fun TextView.translateText(@StringRes id: Int) {
    // A missing resource leaves the text empty instead of throwing.
    text = try {
        resources.getString(id)
    } catch (e: Resources.NotFoundException) {
        null
    }
}

fun View.visible(show: Boolean) {
    if (show) {
        // Fades to full opacity over 300 ms and makes the view visible when the animation starts,
        // so the fade can be seen. setListener replaces any listener set earlier on this view's
        // animator.
        this.animate()
            .alpha(1f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    this@visible.visibility = View.VISIBLE
                }
            })
    } else {
        this.visibility = View.VISIBLE
    }
}

fun getImageRequestManager(fragment: Fragment): ImageRequestManager {
    // The cast throws ClassCastException if Glide returns a different RequestManager type.
    return Glide.with(fragment) as ImageRequestManager
}

/**
 * Walks the hierarchy depth-first, setting the same flag on the view and on every descendant.
 */
fun setEnabledRecursively(view: View, enabled: Boolean) {
    view.isEnabled = enabled
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            setEnabledRecursively(view.getChildAt(i), enabled)
        }
    }
}

/**
 * Formats a nanosecond count into a six-character, right-aligned field, rounding to the nearest
 * unit by adding half a unit, or subtracting it for negatives. The limits sit at 999.5 so rounding
 * never prints 1000 of a smaller unit: 999_499 gives "999 µs" and 999_500 gives "1 ms". Seconds
 * carry a trailing space so every unit is two characters wide.
 */
private fun Long.formatDuration(): String {
    val s = when {
        this <= -999_500_000 -> "${(this - 500_000_000) / 1_000_000_000} s "
        this <= -999_500 -> "${(this - 500_000) / 1_000_000} ms"
        this <= 0 -> "${(this - 500) / 1_000} \u00b5s"
        this < 999_500 -> "${(this + 500) / 1_000} \u00b5s"
        this < 999_500_000 -> "${(this + 500_000) / 1_000_000} ms"
        else -> "${(this + 500_000_000) / 1_000_000_000} s "
    }
    return String.format("%6s", s)
}

fun getScreenWidth(activity: Activity) :Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = activity.windowManager
    // Width comes from the default display's metrics, in pixels.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun getScreenHeight(activity: Activity) : Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = activity.windowManager
    // Height comes from the default display's metrics, in pixels.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

fun Context.getStatusBarHeight(): Int {
    var result = 0
    // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
    // such dimension exists, and the height stays 0 then.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}

fun Date.getTimeAgo(): CharSequence = FormatUtils.getTimeAgo(this)

fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): T {
    // Reaches Koin through ComponentCallbacks, so the owner must implement it as well, as
    // activities and fragments do, or the cast throws.
    return (this as ComponentCallbacks).getKoin().getViewModel(this, clazz, qualifier, parameters)
}

/**
 * Maps an action string to an intent for the matching screen. "like_comment" and "comment_reply"
 * use pendingPost rather than id and give null when it is absent. Unknown or null actions, and
 * "profile_generic", give null.
 */
internal fun Activity.goToScreen(action: String?, id: Int, pendingPost: Int?): Intent? {
    var intent: Intent? = null
    when(action){
        "like", "comment", "receive_gift", "share",
        "duet_joined", "duet_send_invite", "duet_recording_reaction",
        "like_duet", "comment_duet", "recording_generic" -> {
            intent = PlayingActivity.newIntent(this, id)
        }
        "like_comment", "comment_reply" -> {
            intent = pendingPost?.let { PlayingActivity.newIntent(this, it) }
        }
        "user_following", "user_view_profile" -> {
            intent = ProfileActivity.createIntent(this, id)
        }

        "song_generic" -> {
            intent = SingActivity.createIntent(this, id)
        }

        "profile_generic" -> {
            intent = null
        }
    }
    return intent
}

/**
 * INVISIBLE hides the view but keeps its layout space, unlike remove.
 */
fun View.hide(): View {
    if (visibility != View.INVISIBLE)
        visibility = View.INVISIBLE
    return this
}

/**
 * Returns whether the input method manager hid the keyboard; a RuntimeException during the call
 * gives false.
 */
fun View.hideKeyboard(): Boolean {
    return try {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    } catch (ignored: RuntimeException) {
        false
    }
}

/**
 * With show true the view fades to transparent over 300 ms under a listener given INVISIBLE;
 * otherwise it turns INVISIBLE at once. Any exception is swallowed.
 */
fun View.invisible(show: Boolean) {
    try {
        if (show) {
            this.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(InvisibleAnimatorListener(this, View.INVISIBLE))
        } else {
            this.visibility = View.INVISIBLE
        }
    } catch (ex: Exception) {/*ignore*/
    }
}

/**
 * Uses the system density rather than an activity's, and truncates: 10 dp at density 2.75 gives
 * 27.5, returned as 27.
 */
fun dpToPx(dp: Int): Int {
    val px = dp * Resources.getSystem().displayMetrics.density
    return px.toInt()
}

/**
 * Builds "full.class.Name::qualifierValue", or just the full class name when there is no
 * qualifier.
 */
internal fun qualifiedKey(clazz: KClass<*>, qualifier: Qualifier?): String =
    qualifier?.let {
        "${clazz.getFullName()}::${it.value}"
    } ?: clazz.getFullName()
