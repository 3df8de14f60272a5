/*
 * A constraint tests a file with accepts and compresses it, and compress may throw IOException.
 */
package app.pdf.constraint

import java.io.File
import java.io.IOException

interface FileConstraint {

    @Throws(IOException::class)
    fun compress(file: File): File

    fun accepts(file: File): Boolean

}
