package app.image.viewer

suspend fun deleteImagesContinuation(
    viewModel: ImageViewModel,
    params: HashMap<String, String>
) {
    // On any exception the error is logged and handled, and uploadedImage keeps its value.
    try {
        val res = viewModel.userRepository.deleteImages(params)
        viewModel.uploadedImage.value = res.body()
    } catch (ex: Exception) {
        log(ex.message.toString())
        viewModel.handleError(ex)
    }
}
