/*
 * Deletes a confirmed draft: first its files on disk, then its cached record, then its row in the
 * shown list.
 */
package app.profile.draft

import app.util.FileUtils
import java.io.File
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class DeleteDraftFilesAction(
    val parent: ConfirmDeleteAction,
) : () -> Unit {

    override fun invoke() {
        val fragment = parent.fragment
        val draft = parent.draft
        // Each path is skipped when it does not exist. The tone entry is named from filename,
        // while the audio, video and image folders use folderName.
        File(FileUtils.toneDirectory(fragment.requireContext()), "${draft.filename}-tone").let {
            if (it.exists()) it.deleteRecursively()
        }
        File("${FileUtils.audioDirectory(fragment.requireContext())}/${draft.folderName}").let {
            if (it.exists()) it.deleteRecursively()
        }

        File("${FileUtils.videoDirectory(fragment.requireContext())}/${draft.folderName}").let {
            if (it.exists()) it.deleteRecursively()
        }
        File("${FileUtils.imageDirectory(fragment.requireContext())}/${draft.folderName}").let {
            if (it.exists()) it.deleteRecursively()
        }

        fragment.viewModel.let {
            // A null id becomes 0. The repository delete is launched asynchronously, so the list
            // is updated before it completes.
            val id = draft.id ?: 0L
            it.viewModelScope.launch {
                it.recordingRepository.deleteCachedRecording(id)
            }
            it.items.value?.remove(draft)
        }
        // Resubmits the edited list to the fragment's cached adapter.
        fragment.createAdapter().submitList(fragment.viewModel.items.value)
    }
}
