/*
 * Exposes the platform file separator as a static value for Java callers.
 */
package app.pdf

import java.io.File

object PathConstants {

    @JvmStatic
    val SEPARATOR = File.separator

}
