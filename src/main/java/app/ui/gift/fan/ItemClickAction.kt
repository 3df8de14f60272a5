/*
 * Click callback forwarding the row's present to the adapter listener, skipping rows with no
 * present.
 */
package app.ui.gift.fan

import app.databinding.PresentItemBinding

class ItemClickAction(
  private val binding: PresentItemBinding,
  private val adapter: FanGiftAdapter
) : () -> Unit {
  override fun invoke() {
    binding.presentItem?.let {
      adapter.itemClickListener(it)
    }
  }
}
