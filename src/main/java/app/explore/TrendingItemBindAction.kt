package app.explore

import app.databinding.RecordingItemBaseBinding

/**
 * An action that is invoked when an item inside the [TrendingRecordingAdapter] is clicked.
 * Passes the bound recording, if any, to the adapter's item click listener.
 */
class TrendingItemBindAction(
        private val binding: RecordingItemBaseBinding,
        private val adapter: TrendingRecordingAdapter
) : () -> Unit {
    override fun invoke() {
        // Reads the binding at click time, so a recycled row reports its current recording; a null
        // recording does nothing.
        binding.mRecording?.apply(adapter.itemClickListener)
    }
}
