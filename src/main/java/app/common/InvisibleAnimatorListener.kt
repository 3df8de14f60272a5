package app.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Gives the view the visibility once its animation ends. */
class InvisibleAnimatorListener(private val view: View, private val visibility: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = visibility
    }
}
