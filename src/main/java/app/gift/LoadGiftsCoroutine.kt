/*
 * Fetches gifts into the gifts LiveData, skipping null results; any exception goes to handleError.
 */
package app.gift

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GiftViewModel.loadGifts() {
  try {
    withContext(Dispatchers.Main) {
      val response = giftRepository.getGifts()
      response.results?.let { gifts.value = it }
    }
  } catch (e: Exception) {
    handleError(e)
  }
}
