/*
 * Loads a recording's presents, renumbers their ids from 1 in result order, pads the list to at
 * least five entries and posts it to presents; any exception goes to handleError.
 */
package app.playing

import mtp.media.karaoke.data.model.Present

internal suspend fun PlayingViewModel.loadGiftRanking(recordingId: Int) {
    try {
        val presentList = arrayListOf<Present>()

        recordingRepository.getRecordingPresents(recordingId).results?.forEachIndexed { index, it ->
            it.id = index + 1
            presentList.add(it)
        }

        // Pad the ranking with empty entries up to five items
        val size = presentList.size
        val emptyItemCount = 5 - size
        if (emptyItemCount > 0) {
            for (i in 1..emptyItemCount) {
                // With two results, the placeholders get ids 3, 4 and 5; null results give
                // placeholders with ids 1 to 5.
                presentList.add(Present(size + i, 0, null, 0, 0, null, 0, 0, "", ""))
            }
        }

        presents.value = presentList
    } catch (e: Exception) {
        handleError(e)
    }
}
