/*
 * Holds observable gifting state: the current user, the fetched gift list, and a sent flag that
 * the sendGift extension sets.
 */
package app.gift

import androidx.lifecycle.MutableLiveData
import app.remote.service.PresentService
import app.ui.base.BaseViewModel
import mtp.media.karaoke.data.model.Gift
import mtp.media.karaoke.data.model.User

class GiftViewModel(val giftRepository: PresentService) : BaseViewModel() {
  var currentUser: MutableLiveData<User> = MutableLiveData()
  val gifts = MutableLiveData<ArrayList<Gift>>()
  var giftSent = MutableLiveData<Boolean>()

  init {
    // Starts false until a send succeeds.
    giftSent.value = false
  }
}
