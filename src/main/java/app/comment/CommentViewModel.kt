/*
 * Loads comments page by page for the content set in contentId and contentType, and sends comment
 * additions and deletions to CommentService. Each call runs in viewModelScope, so it is cancelled
 * together with the view model. Any exception goes to handleError.
 */
package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.CommentService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mtp.media.karaoke.data.model.Comment

class CommentViewModel(val commentRepository: CommentService) : BaseLoadMoreRefreshViewModel<Comment>() {

    val contentId = MutableLiveData<Int>().apply { value = 0 }
    val contentType = MutableLiveData<String>().apply { value = "r" }
    val selectedComment = MutableLiveData<Comment>()

    override fun loadPage(page: Int) {
        viewModelScope.launch {
            try {
                // Unset LiveData falls back to id 0 and type "r", which are the same values the
                // fields start with.
                val result = commentRepository.getComments(contentId.value ?: 0, contentType.value ?: "r", page)
                onLoadSuccess(page, result.results)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun addComment(contentId: Int, content: String, contentType: String, replyId: Int? = null, account: Int? = null) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    // The service's result is published through selectedComment on the main
                    // dispatcher.
                    selectedComment.value = commentRepository.getComment(contentId, content, contentType, replyId, account).results
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun deleteComment(id: Int) {
        viewModelScope.launch {
            try {
                // The loaded list is not changed here after a deletion.
                commentRepository.deleteComment(id)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

}
