package app.image.viewer

import android.content.Context
import android.net.Uri
import app.remote.service.UserService
import app.ui.base.BaseLoadMoreRefreshViewModel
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
import z0.r.t

class ImageViewModel(private val userRepository: UserService) :
    BaseLoadMoreRefreshViewModel<Image>() {

    val userId = t<Int>()
    val uploadedImage = t<Image>()
    val uploading = t<Boolean>()

    override fun loadData(page: Int) {
        val options = HashMap<String, String>()
        options["page"] = page.toString()
        // Each page requests 16 images.
        options["per_page"] = "16"
        val currentUserId = userId.d()
        // The user_id filter is sent only for a positive id; a null, zero or negative id requests
        // images unfiltered.
        if (currentUserId != null && currentUserId > 0) {
            options["user_id"] = userId.d().toString()
        }
        z0.o.a.d(this).launch {
            try {
                val response = userRepository.getImages(options)
                onLoadSuccess(page, response.results)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun uploadImage(content: Context, uri: Uri) {
        z0.o.a.d(this).launch {
            try {
                val file = File(uri.path.toString())
                // Prepare the picked image file off the main thread before uploading it
                val imageFile = withContext(Dispatchers.IO) {
                    a1.a.a.a.g.invoke(content, file)
                }
                // The part is always declared as image/png, whatever format the prepared file
                // holds.
                val requestFile: RequestBody = imageFile.asRequestBody("image/png".toMediaTypeOrNull())
                // The file goes under the form field "image".
                val body: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)
                // uploadedImage changes only after a successful upload; any exception goes to
                // handleError and leaves it as it was.
                uploadedImage.j(userRepository.uploadAvatar(body).results)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
