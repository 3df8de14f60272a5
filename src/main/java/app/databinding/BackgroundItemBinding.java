/*
 * Binds one Background item row: a Background object set through setVariable becomes an image load
 * into the inherited image view. setVariable and invalidateAll only mark bits in dirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the instance lock and
 * reloads the image when either bit is set. The constructor ends with invalidateAll, so the first
 * pass loads the image even before any Background is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Background;
import app.cache.dao.UiUtilsKt;

public class BackgroundItemBinding extends BackgroundBinding {

    public final LinearLayout rootLayout;
    /**
     * Bit 1 marks a new Background and bit 2 a full invalidate; the -1 start value is replaced by
     * 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public BackgroundItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // The layout's views are mapped once and handed over here.
    private BackgroundItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        this.imageView.setTag(null);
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
        String value = null;
        Background background = this.mBackground;
        long changed = dirtyFlags & 3;
        // Example: after construction dirtyFlags is 2, changed is 2 & 3 = 2, and with no
        // Background set the value stays null, so a null source is passed to loadImage.
        if (!(changed == 0 || background == null)) {
            value = background.getValue();
        }
        if (changed != 0) {
            UiUtilsKt.loadImage(this.imageView, value, null, null, null, true, false, false, 16, false, null, null, null);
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
        if (8 != variableId) {
            return false;
        }
        this.mBackground = (Background) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }
}
