/*
 * Mutable holder for the file constraints that configuration callbacks append to.
 */
package app.pdf.constraint

class ConstraintList {

    val constraints = mutableListOf<FileConstraint>()

}
