/*
 * Click callback that passes the cell's bound present to the adapter's listener, skipping a cell
 * with no present.
 */
package app.gift.present

import app.databinding.GiftItemBinding

class PresentClickHandler(
    private val binding: GiftItemBinding,
    private val adapter: PresentAdapter
) : () -> Unit {
    override fun invoke() {
        binding.present?.let {
            adapter.itemClickListener(it)
        }
    }
}
