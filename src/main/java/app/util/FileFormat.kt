package app.util

/** The files a recording is made of, by their file name suffix. */
enum class FileFormat(val suffix: String) {
    AUDIO(".m4a"),
    MIXED_AUDIO(".wav"),
    VIDEO(".mp4")
}
