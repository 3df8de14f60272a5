/*
 * Binds a status layout, a ConstraintLayout holding a message TextView, that has no bound
 * expressions. Construction finds the two views, and each later binding pass only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cgfay.media.R;

public class MessageBindingImpl extends BaseStatusBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The message view is found by id into slot 1; slot 0 is the root layout.
        sViewsWithIds.put(R.id.message, 1);
    }

    public long mDirtyFlags = -1L;

    public MessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);

        this.rootLayout.setTag(null);

        // The dataBinding id comes from the app's own R class, written out in full because the
        // imported R is a different package's.
        root.setTag(mtp.media.karaoke.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        // the view model is accepted but not bound
        if (9 != variableId) {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings()  {
        synchronized(this) {
            // Nothing depends on a variable, so binding only resets the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
