/*
 * A function object that calls the owner producer on every invoke and returns that owner's
 * ViewModelStore, so the store is looked up lazily.
 */
package app.wallet.billing

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
