/*
 * Binds a present to a gift item. The constructor maps the item's three views, and executeBindings
 * loads the gift image and writes a quantity label. setVariable and invalidateAll only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * object lock. Nothing is observed, so only those two calls start a refresh.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.util.StringHelper;
import app.cache.dao.UiUtilsKt;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Gift;
import mtp.media.karaoke.data.model.Present;

public class GiftItemBindingImpl2 extends GiftItemBinding {

    // views
    public final TextView mboundView2;

    public GiftItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the LinearLayout container, 1 the gift image and 2
        // the quantity TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private GiftItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.giftImage.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.giftContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The field initializer has already set every bit; invalidateAll narrows it to 0x2 and
        // schedules the first full bind.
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
        // Only variable id 8 is accepted; any other id returns false, so the caller knows the
        // value was not stored.
        if (8 == variableId) {
            this.present = (Present) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps bits set by a concurrent
            // setVariable for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String presentGifImage = null;
        Present present = this.present;
        int presentQuantity = 0;
        String quantityText = null;
        Gift presentGift = null;

        // Mask 0x3 matches the present bit or the invalidateAll bit. A null present or gift leaves
        // the image URL null and the quantity at 0, so the label is built from "x" and "0"; a
        // quantity of 5 gives "x" and "5".
        if ((dirtyFlags & 0x3L) != 0) {

                if (present != null) {
                    // read present.gift
                    presentGift = present.getGift();
                    // read present.quantity
                    presentQuantity = present.getQuantity();
                }

                if (presentGift != null) {
                    // read present.gift.image
                    presentGifImage = presentGift.getImage();
                }

                // quantity label, prefixed with "x"
                quantityText = StringHelper.concat("x", Integer.toString(presentQuantity));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            UiUtilsKt.loadImage(this.giftImage, presentGifImage, null, null, null, false, false, false, 0, false, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView2, quantityText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): present
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
