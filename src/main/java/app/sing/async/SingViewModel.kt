/*
 * View model for the sing screen that exposes its state as MutableLiveData fields. It runs each
 * repository call in viewModelScope, so launched work is cancelled when the view model is cleared.
 * Each public method only starts a coroutine and returns at once, with no return value.
 */
package app.sing.async

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.entity.RecordingEntity
import app.remote.service.RecordingService
import app.remote.service.SongService
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Background
import mtp.media.karaoke.data.model.Duet
import mtp.media.karaoke.data.model.DuetSegment
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.data.remote.response.GetSongLinkResponse
import okhttp3.RequestBody
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class SingViewModel(
	val recordingRepository : RecordingService,
	val songRepository : SongService
) : BaseViewModel() {

	val songLiveData = MutableLiveData<Song>()
	val intLiveData = MutableLiveData<Int>()
	val recordingLiveData = MutableLiveData<Recording>()
	val duetSegmentsLiveData = MutableLiveData<ArrayList<DuetSegment>>()

	val savedRecordingLiveData = MutableLiveData<Recording>()
	val userLiveData = MutableLiveData<User>()
	val partnerLiveData = MutableLiveData<User>()
	val hostLiveData = MutableLiveData<User>()
	val backgroundsLiveData = MutableLiveData<ArrayList<Background>>()
	val duetLiveData = MutableLiveData<Duet>()
	val songLinkLiveData = MutableLiveData<GetSongLinkResponse>()
	val usersLiveData = MutableLiveData<ArrayList<User>>()
	val recordingEntityLiveData = MutableLiveData<RecordingEntity>()

	init {
		// Instance is created but not stored
		MutableLiveData<Any>()
	}

	/**
	 * This field is initialised after the init block above, because property initialisers and init
	 * blocks run in declaration order.
	 */
	val durationLiveData = MutableLiveData<Long>()

	/**
	 * Failures from the filter query go to handleError instead of failing the coroutine; only this
	 * method and saveRecording catch exceptions here.
	 */
	fun sendInviteDuet(hashMap: HashMap<String,Any>) {
		  viewModelScope.launch {
			try {
				recordingRepository.getRecordingsByFilter(hashMap)
			} catch (ex: Exception) {
				handleError(ex)
			}
		}
	}
	
	fun loadBackgrounds() {
		viewModelScope.launch { getBackgrounds() }
	}

	fun getRecordingEntityFromId(recordingId: Long) {
		viewModelScope.launch { getLocalRecording(recordingId) }
	}

	/**
	 * The continuation takes this view model and the arguments in a different order, with context
	 * after uri, so keep both sides in step when editing.
	 */
	fun createRecording(context: Context, audioFile: File, mediaType: Int, videoFile: File?, uri: Uri?, params: HashMap<String, RequestBody>) {
		viewModelScope.launch { CreateRecordingContinuation(this@SingViewModel, audioFile, mediaType, videoFile, uri, context, params).invokeSuspend() }
	}

	fun createDuet(id: Int, params: HashMap<String, String>) {
		viewModelScope.launch { CreateDuetContinuation(this@SingViewModel, id, params).invokeSuspend() }
	}

	fun deleteRecording(recordingId: Long) {
		viewModelScope.launch { deleteLocalRecording(recordingId) }
	}

	fun saveRecording(recordingEntity: RecordingEntity) {
		viewModelScope.launch {
			try {
				recordingRepository.saveRecording(recordingEntity)
			} catch (ex: Exception) {
				handleError(ex)
			}
		}
	}
}
