/*
 * Binds one Gift to a row: its image is loaded into imageView, its name and amount become text,
 * and its type picks a diamond or coin icon. setVariable stores the gift, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the flags under the lock, reads the
 * gift once and writes all the views together. Bit 0x2 comes from invalidateAll, so either cause
 * passes the 0x3 check and refreshes every view.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Gift;

public class GiftItemBindingImpl extends BaseGiftBinding  {

    public final android.widget.TextView mboundView2;
    public final android.widget.LinearLayout mboundView3;
    public final android.widget.ImageView mboundView4;
    public final android.widget.TextView mboundView5;

    public GiftItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped with no id table, and the constructor clears the tag of each of
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private GiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.imageView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.linearLayout.setTag(null);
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
        if (8 == variableId) {
            this.gift = (Gift) variable;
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
        // The flags are copied and zeroed in one locked step, so a setVariable that lands during
        // this pass sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String giftImage = null;
        java.lang.String giftName = null;
        int giftAmount = 0;
        java.lang.String giftAmountJavaLangObjectNull = null;
        boolean giftTypeEqualsGiftTypeDia = false;
        android.graphics.drawable.Drawable imgDrawable = null;
        int giftAmountGt0ViewVISIBLEViewGONE = 0;
        Gift gift = this.gift;
        boolean giftAmountGt0 = false;
        int giftType = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null gift every value keeps its default: amount 0, null name and image,
                // type 0, so the image and amount row are hidden and the coin icon is chosen.
                if (gift != null) {
                    // read gift.amount
                    giftAmount = gift.getAmount();
                    // read gift.image
                    giftImage = gift.getImage();
                    // read gift.name
                    giftName = gift.getName();
                    // read gift.type
                    giftType = gift.getType();
                }
                // read gift.amount > 0
                giftAmountGt0 = (giftAmount) > (0);
                // read String.valueOf(gift.amount)
                giftAmountJavaLangObjectNull = Integer.toString(giftAmount);
                // read gift.type == 1
                giftTypeEqualsGiftTypeDia = (giftType) == (1);
            // These bits only mark the chosen branch in the local copy; mDirtyFlags was already
            // cleared above.
            if((dirtyFlags & 0x3L) != 0) {
                if(giftAmountGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Type 1 selects ic_diamond_line and every other type selects ic_coin_line. For
            // example, a gift of type 1 and amount 5 shows "5" beside the diamond icon, while
            // amount 0 still sets "0" but hides both imageView and mboundView3.
            if((dirtyFlags & 0x3L) != 0) {
                if(giftTypeEqualsGiftTypeDia) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read gift.amount > 0 ? View.VISIBLE : View.GONE
                giftAmountGt0ViewVISIBLEViewGONE = (giftAmountGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // read gift.type == 1 ? @drawable/ic_diamond_line : @drawable/ic_coin_line
        imgDrawable = AppCompatResources.getDrawable(mboundView4.getContext(), giftTypeEqualsGiftTypeDia ? R.drawable.ic_diamond_line : R.drawable.ic_coin_line);
        }
        // This is the same 0x3 test as above, so the views are written only when the values were
        // just computed; imageView and mboundView3 share one visibility value.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setVisibility(giftAmountGt0ViewVISIBLEViewGONE);
            // imageView receives the gift's image string with no drawable, while mboundView4 below
            // receives the chosen drawable with a null string.
            UiUtilsKt.loadImage(this.imageView, giftImage, null, null, null, false, false, false, 0, false, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView2, giftName);
            this.mboundView3.setVisibility(giftAmountGt0ViewVISIBLEViewGONE);
            UiUtilsKt.loadImage(this.mboundView4, null, imgDrawable, null, null, false, false, false, 0, false, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView5, giftAmountJavaLangObjectNull);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2, which still
     * passes the 0x3 test on the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
