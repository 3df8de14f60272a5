/*
 * Appends one JPEG compression constraint, with arguments 612, 816 and quality 80, to a given
 * constraint list.
 */
package app.pdf

import android.graphics.Bitmap
import app.pdf.constraint.CompressConstraint
import app.pdf.constraint.ConstraintList

class PageImageConfig : Function1<ConstraintList, Unit> {

    override fun invoke(t: ConstraintList) {
        // Nothing is checked first, so invoking twice adds a second identical constraint.
        t.constraints.add(
            CompressConstraint(
                612, 816, Bitmap.CompressFormat.JPEG, 80
            )
        )
    }

    companion object {
        @JvmStatic
        val INSTANCE = PageImageConfig()
    }

}
