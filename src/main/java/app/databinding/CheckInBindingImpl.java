/*
 * Wraps a layout whose root LinearLayout holds a RecyclerView, handing that RecyclerView to the
 * base class and binding no data to any view. The constructor maps the views, tags the root with
 * this binding and marks it dirty. executeBindings then only clears the flags, and setVariable
 * accepts variable id 8 and no other.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Task;

public class CheckInBindingImpl extends BaseRecyclerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id is placed in slot 1 of the bindings array, the slot the private
        // constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.recyclerViewCheckIn, 1);
    }
    public final android.widget.LinearLayout mboundView0;

    public CheckInBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private CheckInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value for id 8 that is not a Task throws ClassCastException at the cast; any other id
        // returns false.
        if (8 == variableId) {
            // the task item is accepted but not bound to any view
            Task taskItem = (Task) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true; the constructor's
     * invalidateAll then replaces the value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
