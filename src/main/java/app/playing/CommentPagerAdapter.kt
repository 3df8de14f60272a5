package app.playing

import android.os.Bundle
import app.comment.CommentFragment
import app.ui.fragment.BaseFragmentAdapter
import z0.o.c.m
import z0.o.c.n

class CommentPagerAdapter(
    activity: n,
    private val contentId: Int,
    private val contentType: String
) : BaseFragmentAdapter(activity) {

    /**
     * Only position 0 is valid. Each call builds a new CommentFragment whose bundle carries
     * contentId and contentType.
     */
    override fun p(position: Int): m {
        return when (position) {
            0 -> {
                val fragment: m = CommentFragment()
                val bundle = Bundle()
                bundle.putInt("contentId", contentId)
                bundle.putString("contentType", contentType)
                fragment.N0(bundle)
                fragment
            }
            else -> throw AssertionError("Page $position is out of CommentPagerAdapter bounds")
        }
    }

    /**
     * Keep this equal to the positions p accepts, since any other position throws AssertionError.
     */
    override fun d(): Int {
        return 1
    }
}
