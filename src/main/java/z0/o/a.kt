package z0.o

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.Resources
import android.media.MediaRouter
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.util.zip.ZipException
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mtp.media.karaoke.R
import z0.o.c.r

object a {

    /**
     * Creates a lazy view model for the fragment. The given factory producer is used when present;
     * otherwise the fragment's default view model factory is used.
     */
    @JvmStatic
    fun <VM : ViewModel> a(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: (() -> ViewModelProvider.Factory)?
    ): Lazy<VM> {
        return ViewModelLazy(viewModelClass, storeProducer, factoryProducer ?: { fragment.defaultViewModelProviderFactory })
    }

    /**
     * Scans the end of a zip file for the End Of Central Directory record and
     * reads the central directory's size and offset from it.
     */
    @JvmStatic
    @Throws(IOException::class, ZipException::class)
    fun b(file: RandomAccessFile): z0.w.d {
        // 22 bytes is the minimal size of the End Of Central Directory record
        var pos = file.length() - 22L
        // stop is the lowest offset scanned. For example, a 100-byte file scans 78 down to 0, and
        // a 100000-byte file scans 99978 down to 34442.
        var stop = 0L
        if (pos < 0L) {
            throw ZipException("File too short to be a zip file: " + file.length())
        }
        // The record may be followed by a comment of up to 64 KiB
        val limit = pos - 65536L
        if (limit >= 0L) {
            stop = limit
        }
        // The signature is byte-reversed because RandomAccessFile.readInt reads big-endian, while
        // zip fields are little-endian.
        val endSignature = Integer.reverseBytes(101010256)
        do {
            file.seek(pos)
            if (file.readInt() == endSignature) {
                file.skipBytes(2) /* diskNumber */
                file.skipBytes(2) /* disk */
                file.skipBytes(2) /* endNumber */
                file.skipBytes(2) /* total */
                val director = z0.w.d()
                // The size goes into b and the offset into a. Both are unsigned 32-bit values, and
                // masking keeps values above 2^31 positive.
                director.b = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                director.a = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                return director
            }
            // Steps back one byte at a time because the comment length is not known in advance.
            pos -= 1L
        } while (pos >= stop)
        throw ZipException("End Of Central Directory signature not found")
    }

    /**
     * Returns the [NavController] that this view or one of its parents is attached to,
     * or throws [IllegalStateException] when there is none.
     */
    @JvmStatic
    fun c(view: View): NavController {
        // Start with the provided view
        var currentView: View? = view
        var controller: NavController?
        // Travel up the view hierarchy until a view carrying a NavController is found
        while (true) {
            controller = null
            if (currentView == null) {
                break
            }
            val tag = currentView.getTag(R.id.nav_controller_view_tag)
            // The tag may hold the controller directly or through a WeakReference. A cleared
            // reference counts as none, and the search continues upward.
            controller = when (tag) {
                is WeakReference<*> -> tag.get() as NavController?
                is NavController -> tag
                else -> null
            }
            if (controller != null) {
                break
            }
            val parent = currentView.parent
            // Stops at the first parent that is not a View, such as the root's ViewParent.
            currentView = if (parent is View) parent else null
        }
        if (controller == null) {
            throw IllegalStateException("View $view does not have a NavController set")
        }
        return controller
    }

    @JvmStatic
    fun d(viewModel: ViewModel): CoroutineScope {
        // Uses the same key as viewModelScope, so it shares that scope.
        val scope: CoroutineScope? = viewModel.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
        if (scope != null) {
            return scope
        }
        // setTagIfAbsent returns whichever scope was stored first, so each view model has one
        // scope. SupervisorJob keeps one failing child from cancelling the others.
        return viewModel.setTagIfAbsent(
            "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(SupervisorJob(null) + Dispatchers.Main.immediate)
        )
    }

    /**
     * Loads the enter or exit animation of a fragment, either from the fragment itself,
     * from its animation resource or from the transition of its transaction.
     */
    @JvmStatic
    fun e(
        context: Context,
        fragment: Fragment,
        enter: Boolean,
        isPop: Boolean
    ): r? {
        val animationInfo = fragment.P
        var loaded = false
        val nextTransition = animationInfo?.h ?: 0
        var nextAnim = if (isPop) {
            if (enter) {
                fragment.K()
            } else {
                fragment.L()
            }
        } else if (enter) {
            fragment.z()
        } else {
            fragment.C()
        }
        fragment.L0(0, 0, 0, 0)
        val container = fragment.L
        if (container != null && container.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.L.setTag(R.id.visible_removing_fragment_view_tag, null)
        }
        val currentContainer = fragment.L
        // A container with a LayoutTransition animates itself, so no fragment animation is
        // returned.
        if (currentContainer != null && currentContainer.layoutTransition != null) {
            return null
        }
        // The fragment's own animation or animator takes priority over any resource or transit
        // value.
        val animation = fragment.e0()
        if (animation != null) {
            return r(animation)
        }
        val animator = fragment.f0()
        if (animator != null) {
            return r(animator)
        }
        // animation from transit value
        if (nextAnim == 0 && nextTransition != 0) {
            nextAnim = when (nextTransition) {
                FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                    if (enter) R.animator.fragment_open_enter else R.animator.fragment_open_exit
                }
                FragmentTransaction.TRANSIT_FRAGMENT_FADE -> {
                    if (enter) R.animator.fragment_fade_enter else R.animator.fragment_fade_exit
                }
                FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                    if (enter) R.animator.fragment_close_enter else R.animator.fragment_close_exit
                }
                else -> -1
            }
        }
        if (nextAnim != 0) {
            val isAnim = "anim" == context.resources.getResourceTypeName(nextAnim)
            if (isAnim) {
                try {
                    val loadedAnimation = AnimationUtils.loadAnimation(context, nextAnim)
                    if (loadedAnimation != null) {
                        return r(loadedAnimation)
                    }
                    // An "anim" resource that loads as null is not retried as an Animator.
                    loaded = true
                } catch (ex: Resources.NotFoundException) {
                    // NotFoundException is a RuntimeException, so this clause must come first for
                    // it to propagate instead of being swallowed.
                    throw ex
                } catch (ex: RuntimeException) {
                    // Not an Animation resource; it is tried as an Animator below.
                }
            }
            if (!loaded) {
                try {
                    val loadedAnimator = AnimatorInflater.loadAnimator(context, nextAnim)
                    if (loadedAnimator != null) {
                        return r(loadedAnimator)
                    }
                } catch (ex: RuntimeException) {
                    if (isAnim) {
                        // Rethrow it -- the resource should be a valid animation, but it failed to load
                        throw ex
                    }
                    // Otherwise, it's not an Animator -- try to load it as an Animation
                    val fallback = AnimationUtils.loadAnimation(context, nextAnim)
                    if (fallback != null) {
                        return r(fallback)
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun f(routeInfo: Any, volumeCallback: Any) {
        (routeInfo as MediaRouter.UserRouteInfo).setVolumeCallback(volumeCallback as MediaRouter.VolumeCallback)
    }
}
