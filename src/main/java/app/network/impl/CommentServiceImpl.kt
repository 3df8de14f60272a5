/*
 * Implements CommentService by handing every call straight to KaraokeApi, adding no caching,
 * checks or mapping.
 */
package app.network.impl

import app.remote.api.KaraokeApi
import app.remote.service.CommentService

class CommentServiceImpl(private val api: KaraokeApi) : CommentService {
    override suspend fun getComments(recordingId: Int, userId: String, page: Int) = api.getComments(recordingId, userId, page)
    /**
     * Posts a new comment through createComment, passing contentType ahead of content, so the two
     * strings must not be swapped.
     */
    override suspend fun getComment(recordingId: Int, content: String, contentType: String?, parentId: Int?, replies: Int?) = api.createComment(recordingId, contentType, content, parentId, replies)
    override suspend fun deleteComment(id: Int) = api.deleteComment(id)
}
