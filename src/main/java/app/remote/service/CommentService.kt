/*
 * Declares paged listing, creating and deleting of comments on a recording, implemented by
 * CommentServiceImpl.
 */
package app.remote.service

import retrofit2.Response
import mtp.media.karaoke.data.model.Comment
import mtp.media.karaoke.data.remote.response.GetItemResponse
import mtp.media.karaoke.data.remote.response.GetListResponse

interface CommentService {
    suspend fun getComments(recordingId: Int, userId: String, page: Int): GetListResponse<Comment>
    suspend fun getComment(recordingId: Int, content: String, contentType: String?, parentId: Int?, replies: Int?): GetItemResponse<Comment>
    /**
     * Returns the raw Retrofit Response, so success is read from its status, and Unit means no
     * body.
     */
    suspend fun deleteComment(id: Int): Response<Unit>
}
