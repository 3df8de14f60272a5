/*
 * Shows a list of images as a slideshow with a Ken Burns effect: three stacked ImageView slots
 * take turns, and each new one fades in over the previous one while it pans and zooms at random.
 * setImages stores the list. Once onFinishInflate has found the container, setImages also rebuilds
 * the slots and loads the first page and its neighbours. Attaching to a window starts
 * advanceRunnable on the handler, which calls showNext every 2500 ms; showNext moves the slot and
 * page indices, keeps an optional LoopViewPager in step, preloads neighbours and runs the
 * crossfade. Detaching removes the pending callbacks.
 */
package mtp.media.karaoke.addon.kenburn

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.cache.dao.loadImage
import com.bumptech.glide.Glide
import j.a.a.g.loop.LoopViewPager
import java.util.Random
import mtp.media.karaoke.R

class KenBurnsView : FrameLayout {
    // 1 = image URLs, 2 = drawable resource ids, 3 = mixed list
    private var loadType = 1

    /**
     * Root FrameLayout from the ken_burns_view layout; it stays null until onFinishInflate, and
     * setImages builds no slots while it is null.
     */
    private var container: FrameLayout? = null
    /**
     * Holds three slots once built, rotating between the current, previous and next pages.
     */
    private var views: Array<ImageView?>? = null
    /**
     * Position of the shown page in the current list; it advances only when a pager is set and
     * wraps to 0 past the end.
     */
    private var pageIndex = 0

    private var scaleType: ImageView.ScaleType? = null

    private val context: Context

    private val random = Random()
    /**
     * Handler() binds to the looper of the creating thread, so both runnables run on the thread
     * that built the view.
     */
    private val handler = Handler()

    /**
     * Milliseconds: each pan lasts 6500 and each crossfade 2000, and slides change every 6500 -
     * 2*2000 = 2500.
     */
    private val panDuration = 6500
    private val fadeDuration = 2000
    /**
     * Zoom factors are drawn from [1.0, 1.5) as maxScale + r*(minScale - maxScale).
     */
    private val minScale = 1.5f
    private val maxScale = 1.0f
    /**
     * -1 means no slide has been shown yet; the first showNext or showPrevious only starts the pan
     * on slot 0.
     */
    private var viewIndex = -1

    private var pager: LoopViewPager? = null

    private var stringItems: ArrayList<String> = ArrayList()
    private var intItems: ArrayList<Int> = ArrayList()
    private var mixedItems: ArrayList<Any> = ArrayList()

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        this.context = context
    }

    fun setPager(pager: LoopViewPager?) {
        this.pager = pager
    }

    fun setScaleType(scaleType: ImageView.ScaleType?) {
        this.scaleType = scaleType
    }

    /**
     * The size is kept in this view's cachedSize once it is non-zero. An empty list gives 0 and is
     * recounted on every call.
     */
    private fun getSizeByLoadType(): Int { if (cachedSize > 0) return cachedSize; cachedSize = when (loadType) { 1 -> stringItems.size; 2 -> intItems.size; 3 -> mixedItems.size; else -> throw NoWhenBranchMatchedException() }; return cachedSize }

    // Kept per instance; reset whenever new images are set
    private var cachedSize = 0

    /**
     * Reposts itself, so one post from onAttachedToWindow keeps the slideshow running until
     * onDetachedFromWindow removes it.
     */
    private val advanceRunnable: Runnable = object : Runnable {
        override fun run() {
            showNext()
            handler.postDelayed(this, panDuration.toLong() - (fadeDuration.toLong() * 2))
        }
    }

    private fun showNext() {
        // A null views array passes this check; the get calls below then return null and nothing
        // animates.
        if (views?.isEmpty() == true) return
        if (viewIndex == -1) {
            viewIndex = 0
            views?.get(0)?.let { animateView(it) }
        } else {
            val i1 = viewIndex
            viewIndex++
            if (viewIndex >= (views?.size ?: 0)) viewIndex = 0
            // Sync pager to next viewpager page
            pager?.let { pg ->
                pageIndex++
                if (pageIndex >= getSizeByLoadType()) pageIndex = 0
                // Moves the pager to the same index without animation; with 4 items, pageIndex
                // goes from 3 to 0.
                pg.setCurrentItemSilently(pageIndex, false)
            }
            val incoming = views?.get(viewIndex)
            // Loads the incoming slot and both of its neighbours before the fade, so the following
            // advance finds its image already requested.
            preloadAdjacent(viewIndex, pageIndex)
            // Starting at alpha 0 lets the AnimatorSet fade it in while the outgoing slot fades
            // out over the same 2000 ms.
            incoming?.alpha = 0f
            val outgoing = views?.get(i1)
            incoming?.let {
                animateView(it)
                val set = AnimatorSet()
                set.duration = fadeDuration.toLong()
                set.playTogether(
                    ObjectAnimator.ofFloat(outgoing, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(incoming, "alpha", 0f, 1f)
                )
                set.start()
            }
        }
    }

    /**
     * Runs one backward step, then hands control back to advanceRunnable after the same 2500 ms
     * interval instead of reposting itself.
     */
    private val reverseRunnable: Runnable = object : Runnable {
        override fun run() {
            showPrevious()
            handler.postDelayed(advanceRunnable, panDuration.toLong() - (fadeDuration.toLong() * 2))
        }
    }

    private fun showPrevious() {
        if (views?.isEmpty() == true) return
        if (viewIndex == -1) {
            viewIndex = 0
            views?.get(0)?.let { animateView(it) }
        } else {
            val i1 = viewIndex
            val i2 = pageIndex
            // pageIndex is not changed here; only the slot moves. On page 0 it steps to the left
            // neighbour, otherwise to the right one.
            viewIndex = if (i2 > 0) getNeighborIndex(i1, false) else getNeighborIndex(i1, true)
            // On the last page it steps left once more: with 5 pages, pageIndex 4 and slot 1, the
            // two steps give 2 and then 1, leaving slot 1.
            if (pageIndex == getSizeByLoadType() - 1) {
                viewIndex = getNeighborIndex(viewIndex, true)
            }

            // With a single page at index 0 the slot is stepped right again: from slot 0 the steps
            // give 2, then 1, then 2.
            if (getSizeByLoadType() - 1 == 0 && pageIndex == 0) {
                viewIndex = getNeighborIndex(viewIndex, false)
            }

            if (viewIndex >= (views?.size ?: 0)) viewIndex = 0
            val incoming = views?.get(viewIndex)
            preloadAdjacent(viewIndex, pageIndex)
            incoming?.alpha = 0f
            val outgoing = views?.get(i1)
            incoming?.let {
                animateView(it)
                val set = AnimatorSet()
                set.duration = fadeDuration.toLong()
                set.playTogether(
                    ObjectAnimator.ofFloat(outgoing, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(incoming, "alpha", 0f, 1f)
                )
                set.start()
            }
        }
    }

    // Rotates through the three image view slots
    private fun getNeighborIndex(index: Int, isLeft: Boolean): Int {
        // Maps 0, 1 and 2 to index-1 mod 3 when isLeft and to index+1 mod 3 otherwise; any other
        // index maps to 0.
        return when (index) {
            0 -> if (isLeft) 2 else 1
            1 -> if (isLeft) 0 else 2
            2 -> if (isLeft) 1 else 0
            else -> 0
        }
    }

    private fun animateView(view: ImageView) {
        val startScale = maxScale + random.nextFloat() * (minScale - maxScale)
        val endScale = maxScale + random.nextFloat() * (minScale - maxScale)
        // Offsets use the view's current size, so a view that has not been laid out yet (width 0)
        // gets no pan.
        val startX = randomOffset(view.width, startScale)
        val startY = randomOffset(view.height, startScale)
        val endX = randomOffset(view.width, endScale)
        val endY = randomOffset(view.height, endScale)
        val animTime: Long = panDuration.toLong()
        view.scaleX = startScale
        view.scaleY = startScale
        view.translationX = startX
        view.translationY = startY
        view.animate()
            .translationX(endX)
            .translationY(endY)
            .scaleX(endScale)
            .scaleY(endScale)
            .setDuration(animTime)
            .start()
    }

    private fun randomOffset(containerDimension: Int, imageScale: Float): Float {
        // With the default centre pivot, a scaled image overhangs the view by dim*(scale-1)/2 on
        // each side, and this offset stays within that overhang; width 1000 at scale 1.4 gives
        // offsets within ±200.
        return (random.nextFloat() - 0.5f) * (containerDimension * (imageScale - 1))
    }

    fun setImages(items: ArrayList<String>) {
        loadType = 1
        // Without this reset, getSizeByLoadType would keep returning the old list's count.
        cachedSize = 0
        stringItems = items

        container?.let { cont ->
            views?.forEach { old -> old?.let { cont.removeView(it) } }
            viewIndex = -1
            pageIndex = 0
            val newViews = arrayOfNulls<ImageView>(3)
            // Slots are created from 2 down to 0, so slot 0 is added last and drawn on top; only
            // slot 0 starts visible.
            for (i in 2 downTo 0) {
                newViews[i] = ImageView(context)
                if (i != 0) {
                    newViews[i]?.alpha = 0f
                }
                scaleType?.let {
                    newViews[i]?.scaleType = it
                }
                newViews[i]?.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                cont.addView(newViews[i])
            }
            views = newViews
            // Loads page 0 into slot 0, the last page into slot 2 and page 1 into slot 1.
            preloadAdjacent(0, 0)
        }
    }

    private fun loadImage(pageIndex: Int, viewIndex: Int) {
        when (loadType) {
            1 -> {
                // getOrNull skips out-of-range pages and missing slots, such as page -1, which
                // preloadAdjacent passes for an empty list.
                stringItems.getOrNull(pageIndex)?.let { data ->
                    views?.getOrNull(viewIndex)?.let { imageView ->
                        imageView.loadImage(url = data, centerCrop = true)
                    }
                }
            }

            2 -> {
                // Resource ids are loaded into the slot through Glide.
                views?.get(viewIndex)?.let { img ->
                    Glide.with(context)
                        .load(intItems[pageIndex])
                        .into(img)
                }
            }

            3 -> {
                val item = mixedItems[pageIndex]
                // String items go through the same URL loader as type 1.
                if (item.javaClass == String::class.java) {
                    val data = item as String
                    views?.get(viewIndex)?.let { img ->
                        img.loadImage(url = data, centerCrop = true)
                    }
                } else if (item.javaClass == Int::class.java) {
                    val resId = item as Int
                    views?.get(viewIndex)?.let { img ->
                        Glide.with(context)
                            .load(resId)
                            .into(img)
                    }
                }
            }
        }
    }

    private fun preloadAdjacent(viewIndex: Int, pageIndex: Int) {
        loadImage(pageIndex, viewIndex)
        // Wraps both neighbours around the list: with 5 pages, page 0 has previous page 4 and next
        // page 1.
        var previousPage = pageIndex - 1
        var nextPage = pageIndex + 1

        if (previousPage < 0) {
            previousPage = this.getSizeByLoadType() - 1
        }

        if (nextPage > this.getSizeByLoadType() - 1) {
            nextPage = 0
        }

        // The previous page goes to the slot left of viewIndex and the next page to the slot right
        // of it, matching getNeighborIndex; with 1 page both loads are skipped because they equal
        // pageIndex.
        when (viewIndex) {
            0 -> {
                if (pageIndex != previousPage) loadImage(previousPage, 2)
                if (pageIndex != nextPage) loadImage(nextPage, 1)
            }
            1 -> {
                if (pageIndex != previousPage) loadImage(previousPage, 0)
                if (pageIndex != nextPage) loadImage(nextPage, 2)
            }
            2 -> {
                if (pageIndex != previousPage) loadImage(previousPage, 1)
                if (pageIndex != nextPage) loadImage(nextPage, 0)
            }
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first run takes the viewIndex == -1 path. After a detach and reattach the indices
        // are kept, so the slideshow resumes where it stopped.
        handler.post(advanceRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both runnables are removed because reverseRunnable posts advanceRunnable.
        handler.removeCallbacks(advanceRunnable)
        handler.removeCallbacks(reverseRunnable)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflates ken_burns_view into this view and keeps its root, which setImages needs before
        // it can build slots.
        val node = inflate(context, R.layout.ken_burns_view, this)
        container = node.findViewById<View>(R.id.ken_burns_root) as FrameLayout
    }
}
