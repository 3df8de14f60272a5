package app.util

import android.content.Context
import java.io.File

/**
 * The app's folders (made on first use) and file helpers. Recordings live under the app's own
 * external files folder, or its internal one when there is no external storage.
 */
object FileUtils {

    private fun folder(context: Context, name: String): String {
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        return File(base, name).apply { mkdirs() }.path
    }

    @JvmStatic
    fun getRecordingDir(context: Context): String = folder(context, "recording")

    @JvmStatic
    fun getThumbnailDir(context: Context): String = folder(context, "thumbnail")

    @JvmStatic
    fun audioDirectory(context: Context): String = folder(context, "audio")

    @JvmStatic
    fun videoDirectory(context: Context): String = folder(context, "video")

    @JvmStatic
    fun imageDirectory(context: Context): String = folder(context, "image")

    @JvmStatic
    fun toneDirectory(context: Context): String = folder(context, "tone")

    /** Where downloaded recordings are put. */
    @JvmStatic
    fun getDownloadDir(context: Context): String = folder(context, "download")

    /** Where the downloaded recordings are read from: the download folder. */
    @JvmStatic
    fun getStorageDir(context: Context): String = getDownloadDir(context)

    @JvmStatic
    fun getCacheDir(context: Context): String = context.cacheDir.apply { mkdirs() }.path

    @JvmStatic
    fun getCachePath(context: Context): String = getCacheDir(context)

    @JvmStatic
    fun createDirectory(path: String): Boolean = File(path).let { it.isDirectory || it.mkdirs() }

    /** Bytes in all files under folder; 0 when it does not exist. */
    @JvmStatic
    fun getFolderSize(folder: File): Long =
        folder.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** Copies source to the path destination, replacing what is there. */
    @JvmStatic
    fun copyFile(source: File, destination: String) {
        File(destination).also { it.parentFile?.mkdirs() }.let { source.copyTo(it, overwrite = true) }
    }
}
