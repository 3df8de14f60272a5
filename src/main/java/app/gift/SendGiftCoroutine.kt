/*
 * Sends a present and sets giftSent to true only when sendPresent returns without throwing.
 */
package app.gift

internal suspend fun GiftViewModel.sendGift(
  recordingId: Int,
  giftId: Int,
  multiplier: Int,
  uniqueId: String
) {
  try {
    giftRepository.sendPresent(recordingId, giftId, multiplier, uniqueId)
    giftSent.value = true
  } catch (e: Exception) {
    handleError(e)
  }
}
