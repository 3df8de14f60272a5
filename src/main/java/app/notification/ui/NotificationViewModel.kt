/*
 * Backs the notification list with NotificationService calls, each launched in viewModelScope, and
 * passes any exception to handleError. Pages are fetched only while isLoading2 is true, which the
 * fragment sets before refreshing. Results go to onLoadSuccess with their page number. The
 * mark-read and delete calls drop their responses.
 */
package app.notification.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.NotificationService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Notification

class NotificationViewModel(val notificationRepository: NotificationService) :
    BaseLoadMoreRefreshViewModel<Notification>() {
    override fun loadPage(page: Int) {
        // When the flag is false the request is skipped without any error, so only loads started
        // after the fragment's visibility check fetch anything.
        if (isLoading2.value == true) {
            val hashMap =HashMap<String, String>()
            hashMap["page"] = page.toString()
            viewModelScope.launch {
                try {
                    val response = notificationRepository.getNotifications(hashMap)
                    onLoadSuccess(page, response.results)
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }

    }

    fun makeAsRead(readOs: Int, readSection: Int, notificationId: Int) {
        viewModelScope.launch {
            try {
                val params = HashMap<String, String>()
                params["read_os"] = readOs.toString()
                params["read_section"] = readSection.toString()
                notificationRepository.getNotification(
                    id = notificationId,
                    body = params
                )
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun delete(id: Int) {
        viewModelScope.launch {
            try {
                notificationRepository.clearNotifications(id)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Starts false, so nothing loads until the fragment turns it on when the page becomes visible.
     */
    val isLoading2 = MutableLiveData<Boolean>().apply {
        value = false
    }
}
