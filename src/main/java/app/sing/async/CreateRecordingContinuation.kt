/*
 * Builds the multipart parts for a recording upload and sends them, along with the form params,
 * through the view model's repository. The audio part is always built, while the video and
 * thumbnail parts are built only when their inputs are given; the thumbnail image is compressed
 * first. A non-null result is published to savedRecordingLiveData, and any exception, including
 * one from compression, goes to handleError.
 */
package app.sing.async

import android.content.Context
import android.net.Uri
import id.zelory.compressor.Compressor
import java.io.File
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.remote.response.GetItemResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class CreateRecordingContinuation(private val viewModel: SingViewModel,
                                    private val audioFile: File,
                                    private val mediaType: Int,
                                    private val videoFile: File?,
                                    private val uri: Uri?,
                                    private val context: Context,
                                    private val params: HashMap<String, okhttp3.RequestBody>
                                    ) {
    /**
     * These parts are held as fields, but each invokeSuspend call builds them again from the same
     * inputs.
     */
    private var audioPart: MultipartBody.Part? = null
    private var videoPart: MultipartBody.Part? = null
    private var thumbnailPart: MultipartBody.Part? = null
    suspend fun invokeSuspend() {
        try {
            var body = audioFile.asRequestBody("audio/*".toMediaTypeOrNull());
            if (mediaType == 1)
                body = audioFile.asRequestBody("video/*".toMediaTypeOrNull());
            audioPart = MultipartBody.Part.createFormData("audio", audioFile.name, body)
            if(videoFile != null){
                body = videoFile.asRequestBody("video/*".toMediaTypeOrNull());
                videoPart = MultipartBody.Part.createFormData("video_resize", videoFile.name, body)
            }

            if(uri != null){
                val file = Compressor.compress(context, File(uri.path.toString()))
                body = file.asRequestBody("image/png".toMediaTypeOrNull());
                thumbnailPart = MultipartBody.Part.createFormData("thumbnail", file.name, body);
            }

            // audioPart is always assigned above before this line, so the non-null assertion
            // holds.
            val response = viewModel.recordingRepository.uploadRecording(audioPart!!, params, videoPart, thumbnailPart) as GetItemResponse<Recording>
            response.results?.let {
                viewModel.savedRecordingLiveData.value = it
            }
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
