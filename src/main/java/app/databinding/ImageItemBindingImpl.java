/*
 * Binds an image item layout to an Image value. setVariable accepts three ids, but only the image
 * id sets a dirty bit and requests a rebind. executeBindings then loads the image's URL into
 * imageView together with a placeholder drawable. The checked value is stored without any rebind,
 * and no observable fields are registered, so onFieldChange never reports a change.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Image;

public class ImageItemBindingImpl extends ImageItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only iconChecked is located by layout id, into slot 2; slots 0 and 1 are the bound
        // container and image view.
        sViewsWithIds.put(R.id.iconChecked, 2);
    }

    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        this.imageView.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit and lies inside the 0x9 mask that executeBindings
                // tests, so invalidation reloads the image.
                mDirtyFlags = 0x8L;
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
        // 8: image, 3: checked, 4: isLocal (accepted but not bound)
        if (8 == variableId) {
            this.image = (Image) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        }
        else if (3 == variableId) {
            // Unboxing a null here throws NullPointerException; no dirty bit is set, so a new
            // value does not cause a rebind.
            this.checked = (Boolean) variable;
        }
        else {
            // Id 4 is only unboxed and then discarded, so a null or non-Boolean value for it still
            // throws.
            if (4 != variableId) {
                return false;
            }
            ((Boolean) variable).booleanValue();
        }
        return true;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read without the lock, after the flags have been taken.
        Image currentImage = this.image;
        // read image.image
        java.lang.String currentImageImage = (dirtyFlags & 0x9L) != 0 && currentImage != null ? currentImage.getImage() : null;

        // Mask 0x9 covers the image bit 0x1 and the full-rebind bit 0x8; with a null image the
        // loader receives a null URL.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageView imageTarget = this.imageView;
            UiUtilsKt.loadImage(imageTarget, currentImageImage, AppCompatResources.getDrawable(imageTarget.getContext(), R.drawable.ic_image_placeholder), null, null, true,
                    false, false, 0, false, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
