/*
 * Calls each remote service from the Koin graph against the fake server that ServerTest runs, then
 * checks both the reply and the server's state afterwards. call runs one suspend call to
 * completion. httpStatus turns a call into a status number: 200 when it returns, or the
 * HttpException code when it throws. Tests pick the acting user with signIn before calls that need
 * one, and call it again to switch users between calls.
 */
package app.network

import app.cache.entity.KeywordEntity
import app.remote.service.CommentService
import app.remote.service.KeywordService
import app.remote.service.NotificationService
import app.remote.service.PresentService
import app.remote.service.RecordingService
import app.remote.service.SongService
import app.remote.service.UserService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import testing.ServerTest

@RunWith(RobolectricTestRunner::class)
class ServicesTest : ServerTest() {

    private fun <T> call(block: suspend () -> T): T = runBlocking { block() }

    /**
     * Only HttpException becomes a number; any other exception still fails the test.
     */
    private fun httpStatus(block: suspend () -> Unit): Int =
        try { runBlocking { block() }; 200 } catch (e: HttpException) { e.code() }

    @Test
    fun userServiceSignsInFollowsAndRegistersTheDevice() {
        val users = get<UserService>()
        // Posting these sign-up fields returns a user whose access token is set, and that user
        // then signs in.
        val user = call { users.getUserProfile(hashMapOf("gg_user_id" to "gg-new", "full_name" to "New Singer", "email" to "n@example.com", "unique_id" to "dev-1")) }.results!!
        assertNotNull(user.accessToken)
        signIn(user.id)
        val followers = server.state().users[3]!!.follower_count

        // With user_id 3 and status 1, this call adds user 3 to the signed-in user's following set
        // and raises user 3's follower count by one.
        call { users.changePassword(hashMapOf("user_id" to "3", "status" to "1")) }
        // Sending os and unique_id ties device dev-1 to the signed-in user.
        call { users.updateProfile(hashMapOf("os" to "2", "unique_id" to "dev-1")) }

        assertEquals(setOf(3), server.state().followingOf(user.id))
        assertEquals(followers + 1, server.state().users[3]!!.follower_count)
        assertEquals(user.id, server.state().devices["dev-1"]!!.user_id)
        assertTrue(call { users.getUser(3) }.results!!.followStatus == true)
    }

    @Test
    fun recordingServiceLikesAndDeletes() {
        signIn(4)
        val recordings = get<RecordingService>()
        val likes = server.state().recordings[1]!!.like_count
        // Afterwards user 4 is among recording 1's likers and its like count is one higher, and
        // the summary reports likeStatus true.
        call { recordings.getUserRecordings(1, "r", 1) }
        assertTrue(server.state().likers("r", 1).contains(4))
        assertEquals(likes + 1, server.state().recordings[1]!!.like_count)
        assertTrue(call { recordings.getRecordingSummary(1) }.results!!.likeStatus)

        assertTrue(call { recordings.deleteRecording(6) }.isSuccessful)
        assertFalse(server.state().recordings.containsKey(6))
        // deleteRecording returns a Response rather than throwing, so the second delete of the
        // same id is read as a 404 code.
        assertEquals(404, call { recordings.deleteRecording(6) }.code())
    }

    @Test
    fun songServiceGivesTheSongAndItsLink() {
        val songs = get<SongService>()
        val song = call { songs.getSong(1) }.results!!
        val link = call { songs.getSongLink(song.youtubeId!!) }
        assertEquals(200, link.status)
        // The link the server hands back points at the fake server's own base URL.
        assertTrue(link.link.startsWith(server.baseUrl()))
        // An unknown song id throws HttpException 404, which httpStatus catches.
        assertEquals(404, httpStatus { songs.getSong(999) })
    }

    @Test
    fun commentServiceSendsTheTextAsTheMessage() {
        signIn(3)
        val comments = get<CommentService>()
        // The text passed as the second argument becomes the stored comment's message.
        val comment = call { comments.getComment(1, "Lovely voice", "r", null, null) }.results!!
        assertEquals("Lovely voice", server.state().comments[comment.id]!!.message)
        assertTrue(call { comments.getComments(1, "r", 1) }.results!!.any { it.id == comment.id })
        assertTrue(call { comments.deleteComment(comment.id) }.isSuccessful)
        assertFalse(server.state().comments.containsKey(comment.id))
    }

    @Test
    fun keywordServiceStoresRecentKeywordsAndAsksTheServer() {
        val keywords = get<KeywordService>()
        call { keywords.saveCachedKeyword(KeywordEntity(name = "rain", createdAt = 1, updatedAt = 1)) }
        // The save and the lookup by name go through the local keyword cache; no server state is
        // checked for them.
        assertEquals("rain", call { keywords.getCachedKeyword("rain") }!!.name)

        call { keywords.getKeyword("rain") }
        // Searching "rain" leaves keyword 2's search count on the server at 9.
        assertEquals(9, server.state().keywords[2]!!.search_count)
        // The result is a list of suggestions whose first entry is the query itself.
        val suggestions = call { keywords.reportKeyword("karaoke rain", "firefox", "yt", "vi") } as List<*>
        assertEquals("karaoke rain", suggestions[0])
    }

    @Test
    fun notificationServiceListsMarksAndDeletes() {
        signIn(4)
        // User 4 follows user 1, which gives user 1 a single notification whose sender is user 4.
        call { get<UserService>().changePassword(hashMapOf("user_id" to "1", "status" to "1")) }
        signIn(1)
        val notifications = get<NotificationService>()
        val first = call { notifications.getNotifications(hashMapOf("page" to "1")) }.results!!.single()
        assertEquals(4, first.sender!!.id)
        call { notifications.getNotification(first.id, hashMapOf("read_os" to "1", "read_section" to "1")) }
        // Opening the notification with the read flags sets is_read to 1.
        assertEquals(1, server.state().notifications[first.id]!!.is_read)
        assertTrue(call { notifications.clearNotifications(first.id) }.isSuccessful)
        assertTrue(server.state().notifications.isEmpty())
    }

    @Test
    fun presentServiceSendsAGiftForTheRecordingAndRefusesWhatTheSenderCannotAfford() {
        signIn(3)
        val presents = get<PresentService>()
        val coins = server.state().users[3]!!.coins
        val gifts = server.state().recordings[1]!!.gift_count
        call { presents.sendPresent(1, 1, 2, "dev-3") }
        // This send takes 20 coins from user 3 and adds 2 to recording 1's gift count.
        assertEquals(coins - 20, server.state().users[3]!!.coins)
        assertEquals(gifts + 2, server.state().recordings[1]!!.gift_count)
        assertEquals(3, call { presents.getPresents(1, 1) }.results!!.first().user!!.id)

        signIn(4)
        // User 4 cannot afford this send, so the server answers 400.
        assertEquals(400, httpStatus { presents.sendPresent(1, 4, 1, "dev-4") })
    }

    @Test
    fun aCallThatNeedsASessionIsRefusedWithoutAToken() {
        // No signIn happens here, so the request goes out without a token and the server answers
        // 401.
        assertEquals(401, httpStatus { get<RecordingService>().getUserRecordings(1, "r", 1) })
    }
}
