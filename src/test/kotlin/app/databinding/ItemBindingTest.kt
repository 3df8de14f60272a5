/*
 * Inflates the song row layout through DataBindingUtil, as the app's list adapters do. It checks
 * that the generated binding class is SongItemBinding2 and that binding a Song fills the row's
 * title, artist and subtitle texts. Koin, which the application starts under Robolectric, is
 * stopped after the test.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Song
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A song row inflated the way the app's list adapters do it: DataBindingUtil and the app's mapper. */
@RunWith(RobolectricTestRunner::class)
class ItemBindingTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aSongRowShowsItsSong() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_song, parent, false)
        assertTrue(binding is SongItemBinding2)
        binding as SongItemBinding2

        // variable 8 is the row's item, as BaseListAdapter sets it
        binding.setVariable(8, Song(7, "Yesterday", null, "The Beatles", 12, "yt7", 0))
        binding.executePendingBindings()

        assertEquals("Yesterday", binding.primaryInfoText.text.toString())
        assertEquals("The Beatles", binding.secondaryInfoText.text.toString())
        assertEquals(View.VISIBLE, binding.secondaryInfoText.visibility)
        // The count 12 passed in the Song shows up formatted as "12 recordings".
        assertEquals("12 recordings", binding.subtitleText.text.toString())
        // The binding is attached to its root view, so it can be found again from the view alone.
        assertEquals(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }
}
