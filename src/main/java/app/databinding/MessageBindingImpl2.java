/*
 * Concrete binding for a message layout. mapBindings fills a two-slot array, with the root
 * container at slot 0 and the message TextView found by id at slot 1, and the private constructor
 * casts both into the base class. The layout has no bound expressions, so executeBindings only
 * clears the dirty flags. hasPendingBindings is true only between invalidateAll and the next pass.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search.song.SearchSongViewModel;
import mtp.media.karaoke.R;

public class MessageBindingImpl2 extends MessageBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The message view id comes from the com.cgfay.media R class rather than this app's R; it
        // fills slot 1.
        sViewsWithIds.put(com.cgfay.media.R.id.message, 1);
    }

    public MessageBindingImpl2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }
    private MessageBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed local fields, so no LiveData or observable is ever registered and
        // onFieldChange always returns false.
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // The container is held now, so the tag mapBindings used to locate it is cleared.
        this.containerLayout.setTag(null);

        // Keeps the binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit; the scheduled executeBindings pass clears it
            // again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 must carry a SearchSongViewModel or null, or the cast throws ClassCastException;
        // other ids are refused with false.
        if (9 == variableId) {
            // the layout binds nothing to the view model, only its type is checked
            SearchSongViewModel viewModel = (SearchSongViewModel) variable;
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

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
