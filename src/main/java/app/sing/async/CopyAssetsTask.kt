/*
 * Runs three setup passes in order on the calling thread, each with the same steps on its own list
 * and path from c(activity) of c.h.d.c.g.f, c.h.d.c.g.a or c.h.d.c.g.b. Each pass hands that path
 * to c.h.b.a.b, refills the list held in that object's a_4, and makes sure a directory exists at
 * the path. Only then does it pass each eligible item to c.h.d.c.g.c_2, with the same path as the
 * target. The passes share no local state.
 */
package app.sing.async

import mtp.media.karaoke.ui.screen.sing.SingActivity
import java.io.File

internal class CopyAssetsTask(private val activity: SingActivity) : Runnable {
    override fun run() {
        run {
            c.h.b.a.b(c.h.d.c.g.f.c(activity))
            val items = c.h.d.c.g.f.a_4
            // The list is cleared before refilling, so running the task again does not append
            // duplicate entries.
            items.clear()
            items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.STICKER, "", ""))
            items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.STICKER, "", ""))
            items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.FILTER, "", ""))
            items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.FILTER, "", ""))
            items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.FILTER, "", ""))
            val folderPath = c.h.d.c.g.f.c(activity)
            val dir = File(folderPath)
            // exist ends up false when mkdirs fails or the path names an existing non-directory,
            // and then no item is copied in this pass.
            var exist = true
            if (!dir.exists()) {
                exist = dir.mkdirs()
            } else if (!dir.isDirectory) {
                exist = false
            }
            if (exist) {
                val targetFolder = c.h.d.c.g.f.c(activity)
                for (item in items) {
                    // Items whose b.m is negative are skipped.
                    if (item.b.m >= 0) {
                        if (item.a.startsWith("assets://")) {
                            c.h.d.c.g.c_2.a(activity, item.a.substring(9), item.c, targetFolder)
                        } else if (item.a.startsWith("file://")) {
                            c.h.d.c.g.c_2.b(item.a.substring(7), item.c, targetFolder)
                        }
                    }
                }
            }
        }

        // Same steps as the pass above, applied to the list and path of c.h.d.c.g.a.
        run {
            c.h.b.a.b(c.h.d.c.g.a.c(activity))
            val items = c.h.d.c.g.a.a_4
            items.clear()
            items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.NONE, "", ""))
            items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.FILTER, "", ""))

            // Adds 21 more entries, so this list holds 23 after the two above.
            var i = 0
            while (i < 21) {
                items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.FILTER, "", ""))
                i++
            }

            val folderPath = c.h.d.c.g.a.c(activity)
            val dir = File(folderPath)
            var exist = true
            if (!dir.exists()) {
                exist = dir.mkdirs()
            } else if (!dir.isDirectory) {
                exist = false
            }
            if (exist) {
                val targetFolder = c.h.d.c.g.a.c(activity)
                for (item in items) {
                    if (item.b.m >= 0) {
                        if (item.a.startsWith("assets://")) {
                            c.h.d.c.g.c_2.a(activity, item.a.substring(9), item.c, targetFolder)
                        } else if (item.a.startsWith("file://")) {
                            c.h.d.c.g.c_2.b(item.a.substring(7), item.c, targetFolder)
                        }
                    }
                }
            }
        }

        // Same steps again for c.h.d.c.g.b, with two entries.
        run {
            c.h.b.a.b(c.h.d.c.g.b.c(activity))
            val items = c.h.d.c.g.b.a_4
            items.clear()
            items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.NONE, "", ""))
            items.add(c.h.d.c.g.i.a("", "", c.h.d.c.g.i.b.MAKEUP, "", ""))
            val folderPath = c.h.d.c.g.b.c(activity)
            val dir = File(folderPath)
            var exist = true
            if (!dir.exists()) {
                exist = dir.mkdirs()
            } else if (!dir.isDirectory) {
                exist = false
            }
            if (exist) {
                val targetFolder = c.h.d.c.g.b.c(activity)
                for (item in items) {
                    if (item.b.m >= 0) {
                        if (item.a.startsWith("assets://")) {
                            c.h.d.c.g.c_2.a(activity, item.a.substring(9), item.c, targetFolder)
                        } else if (item.a.startsWith("file://")) {
                            c.h.d.c.g.c_2.b(item.a.substring(7), item.c, targetFolder)
                        }
                    }
                }
            }
        }
    }
}
