/*
 * Binds a ProductEntity item to a card row: the first word of the product title goes into title
 * and the product price into subtitle. setVariable stores the item and sets bit 1, invalidateAll
 * sets bit 4, and both request a rebind. executeBindings then takes and clears the flags under the
 * lock and touches the views only when one of those bits is set. Nothing is observed, so later
 * changes inside the same item reach the views only after another setVariable or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cache.entity.ProductEntity;
import mtp.media.karaoke.R;

public class DiamondBadgeBinding extends ActionRowBinding {
    /**
     * Views that have an id but no binding expression, keyed to their slot in the array
     * mapBindings fills; slots 0 to 2 hold the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final CardView cardRoot;

    static {
        sViewsWithIds.put(R.id.rootView, 3);
        sViewsWithIds.put(R.id.iconDiamond, 4);
    }

    public DiamondBadgeBinding(DataBindingComponent component, View root) {
        // 5 is the slot count, covering the indexes 0 to 4 cast below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private DiamondBadgeBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (ImageView) objects[4], (TextView) objects[2], (RelativeLayout) objects[3],
                (TextView) objects[1]);
        subtitle.setTag(null);
        cardRoot = (CardView) objects[0];
        cardRoot.setTag(null);
        title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            // Clearing inside the lock means a flag set by another thread after this point starts
            // a fresh pass instead of being lost.
            dirtyFlags = 0L;
        }
        ProductEntity product = this.mItem;
        String price = null;
        // Mask 5 joins bit 1 (item set) and bit 4 (invalidateAll).
        long changed = dirty & 5L;
        String tag;
        if (changed != 0L) {
            String title;
            String productPrice;
            if (product != null) {
                title = product.getTitle();
                productPrice = product.getPrice();
            } else {
                title = null;
                productPrice = null;
            }
            // First word of the product title
            int priceIndex = title != null ? title.indexOf(" ") : 0;
            // With a null title, priceIndex stays 0 and no substring is taken, so title
            // receives null.
            if (title != null) {
                // A title with no space, such as "Diamonds", gives indexOf -1 and is used whole.
                price = priceIndex < 0 ? title : title.substring(0, priceIndex);
            }
            // tag takes the title's first word for title, and price is then reused for
            // product.price on subtitle. Example: title "100 Diamonds" gives indexOf 3 and the
            // word "100".
            tag = price;
            price = productPrice;
        } else {
            tag = null;
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(subtitle, price);
            TextViewBindingAdapter.setText(title, tag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the initial -1 from the field, so the first
            // pass sees only bit 4.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int bindingId, Object pojo) {
        // Id 8 carries the item; an id other than 8 or 2 returns false and changes nothing.
        if (8 == bindingId) {
            mItem = (ProductEntity) pojo;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        } else {
            if (2 != bindingId) {
                return false;
            }
            // The position variable is accepted but not used by this layout
            ((Integer) pojo).intValue();
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int sourceId, Object newObject, int fieldId) {
        // No observable fields are registered (the constructor passes 0 as the field count), so
        // there is no change to record here.
        return false;
    }
}
