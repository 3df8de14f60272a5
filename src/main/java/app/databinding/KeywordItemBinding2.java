/*
 * Binds a keyword card row: the Keyword set through setVariable has its name written into the
 * inherited title view. Setting the variable or invalidating marks a bit in dirtyFlags and
 * requests a rebind; executeBindings takes and clears the bits under the lock and rewrites the
 * text once either bit is set. The constructor ends with invalidateAll, so the text is written on
 * the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Keyword;

public class KeywordItemBinding2 extends KeywordItemBinding {

    /**
     * Puts the card and icon views, found by id, in slots 2 and 3 of the mapped array; the
     * constructor reads the root layout and title from slots 0 and 1.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.card_view, 2);
        viewIds.put(R.id.keyword_icon, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public KeywordItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // The layout's views are mapped once and handed over here.
    private KeywordItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Keyword keyword = this.mKeyword;
        String name = null;
        long changed = dirtyFlags & 3;
        // With no Keyword set the name stays null, so the title text is cleared rather than left
        // at its old value.
        if (!(changed == 0 || keyword == null)) {
            name = keyword.getName();
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.titleView, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the binding untouched.
        if (8 != variableId) {
            return false;
        }
        this.mKeyword = (Keyword) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }
}
