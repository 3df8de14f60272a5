package app.explore

import mtp.media.karaoke.data.model.Explore

/**
 * An action that is invoked when the Explore item is selected.
 * Forwards the click event to the adapter's viewAllClickListener
 */
class ExploreSelectAction(
        private val adapter: ExploreAdapter,
        private val explore: Explore
) : () -> Unit {
    /**
     * Passes the Explore captured at construction, so each item reports its own entry.
     */
    override fun invoke() {
        adapter.viewAllClickListener(explore)
    }
}
