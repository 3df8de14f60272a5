/*
 * Same as ListLoadObserver but for BaseLoadMoreRefreshListFragment; each emitted list goes to
 * createAdapter().submitList.
 */
package app.ui.base

import androidx.lifecycle.Observer
import java.util.ArrayList

class LoadObserver<T>(private val owner: BaseLoadMoreRefreshListFragment<*, *, T>) :
    Observer<ArrayList<T>?> {
    override fun onChanged(o: ArrayList<T>?) {
        owner.createAdapter().submitList(o)
    }
}
