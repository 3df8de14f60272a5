/*
 * Backs an image gallery screen: it loads pages of images from the user service into the paging
 * base class and uploads a compressed picked image. When userId holds a positive id, page loads
 * are filtered to that user. Loads and uploads each run as a coroutine in viewModelScope, failures
 * go to handleError, and the upload result is published through uploadedImage.
 */
package app.image.viewer

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.UserService
import app.ui.base.BaseLoadMoreRefreshViewModel
import id.zelory.compressor.Compressor
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mtp.media.karaoke.data.model.Image
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class ImageViewModel(val userRepository: UserService) :
    BaseLoadMoreRefreshViewModel<Image>() {

    val userId = MutableLiveData<Int>()
    val uploadedImage = MutableLiveData<Any?>()
    val uploading = MutableLiveData<Boolean>()

    /**
     * Builds fresh query options on every call; for example, page 2 with userId 5 sends page=2,
     * per_page=16 and user_id=5.
     */
    override fun loadPage(page: Int) {
        val options = HashMap<String, String>()
        options["page"] = page.toString()
        options["per_page"] = "16"
        val currentUserId = userId.value
        // A null, zero or negative id omits user_id, so the request is unfiltered.
        if (currentUserId != null && currentUserId > 0) {
            options["user_id"] = userId.value.toString()
        }
        viewModelScope.launch {
            try {
                val response = userRepository.getImages(options)
                // Hands the results to the base class together with the page that produced them.
                onLoadSuccess(page, response.results)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun uploadImage(content: Context, uri: Uri) {
        viewModelScope.launch {
            try {
                val file = File(uri.path.toString())
                // Prepare the picked image file off the main thread before uploading it
                val imageFile = withContext(Dispatchers.IO) {
                    Compressor.compress(content, file)
                }
                // Sends the compressed file, not the original, as the form field "image" under the
                // compressed file's name.
                val requestFile: RequestBody = imageFile.asRequestBody("image/png".toMediaTypeOrNull())
                val body: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)
                // viewModelScope runs on the main dispatcher, so setting value directly after the
                // IO step is allowed.
                uploadedImage.value = userRepository.uploadAvatar(body).results
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
