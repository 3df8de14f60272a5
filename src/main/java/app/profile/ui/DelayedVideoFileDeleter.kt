/*
 * Waits five seconds, then deletes the file without checking whether deletion succeeded.
 */
package app.profile.ui

import java.io.File
import kotlinx.coroutines.delay

suspend fun deleteVideoFileDelayed(
    file: File
) {
    delay(5000L)
    file.delete()
}
