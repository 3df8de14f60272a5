/*
 * Observer that forwards each emitted item list to submitList on the adapter from createAdapter().
 */
package app.ui.base

import androidx.lifecycle.Observer
import java.util.ArrayList

class ListLoadObserver<T>(private val owner: BaseLoadMoreRefreshFragment<*, *, T>) :
    Observer<ArrayList<T>?> {
    override fun onChanged(o: ArrayList<T>?) {
        owner.createAdapter().submitList(o)
    }
}
