/*
 * Checks whether opening a recording as its owner leads to an in-app review request. The request
 * is counted by the queued service intents that carry the review service's bind action, and the
 * outcome depends on the owner's recording_count.
 */
package mtp.media.karaoke.ui.screen.playing

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The owner opening their own recording is asked to review the app through the Play Store's review service. */
@RunWith(RobolectricTestRunner::class)
class PlayingReviewTest : PlayerTest() {

    private fun reviewRequests(): Int {
        // Waits so that a request made after the screen loads is already queued, then drains every
        // queued service intent.
        idle(500)
        return generateSequence { shadowOf(app).nextStartedService }
            .count { it.action == "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE" }
    }

    @Test
    fun theOwnerOfSeveralRecordingsIsAskedForAReview() {
        signIn(1)
        val player = openPlayer("Golden Hour")
        waitFor { "Alice Nguyen" in texts(player) }
        assertEquals(1, reviewRequests())
    }

    @Test
    fun anOwnerWithASingleRecordingIsNotAsked() {
        // Setting this before sign-in gives user 1 just one recording, so no review is requested.
        server.state().users[1]!!.recording_count = 1
        signIn(1)
        val player = openPlayer("Golden Hour")
        waitFor { "Alice Nguyen" in texts(player) }
        assertEquals(0, reviewRequests())
    }
}
