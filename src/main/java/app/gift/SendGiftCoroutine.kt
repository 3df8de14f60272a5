package app.gift

internal suspend fun GiftViewModel.sendGift(
  giftId: Int,
  receiverId: Int,
  quantity: Int,
  message: String
) {
  try {
    giftRepository.sendPresent(giftId, receiverId, quantity, message)
    // This is set only if sendPresent returns without throwing.
    giftSent.value = true
  } catch (e: Exception) {
    handleError(e)
  }
}
