/*
 * Deletes images through the view model's user repository and publishes the response body to
 * uploadedImage, logging any exception before passing it to handleError.
 */
package app.image.viewer

import android.util.Log

suspend fun deleteImagesContinuation(
    viewModel: ImageViewModel,
    params: HashMap<String, Any>
) {
    try {
        val res = viewModel.userRepository.deleteImages(params)
        viewModel.uploadedImage.value = res.body()
    } catch (ex: Exception) {
        Log.e("ImageViewModel", ex.message.toString())
        viewModel.handleError(ex)
    }
}
