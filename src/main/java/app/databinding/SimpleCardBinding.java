/*
 * Binds a Simple item to a card with an image and a translated title, and hides the whole card
 * when the item's id is not positive. setVariable stores the item and flags a rebind.
 * executeBindings snapshots the flags, derives the image, title resource and visibility, and
 * applies them only if bit 1 or 2 was set. The three views come from mapBindings with no id map.
 */
package app.databinding;

import com.bumptech.glide.Glide;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Simple;

public class SimpleCardBinding extends SimpleItemBinding {
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    public SimpleCardBinding(DataBindingComponent component, View view) {
        // Three slots: root at 0, image at 1, title at 2; none is found through an id table
        // because the map is null.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Simple simple = this.simple;
        Integer localImage = null;
        int visibility = 0;
        int titleRes;
        if ((dirty & 3) != 0) {
            Integer translateName;
            int id;
            if (simple != null) {
                localImage = simple.getLocalImage();
                translateName = simple.getTranslateName();
                id = simple.getId();
            } else {
                translateName = null;
                id = 0;
            }
            // safeUnbox turns a null translateName into 0, so a null item passes title resource 0
            // to translateText.
            titleRes = ViewDataBinding.safeUnbox(translateName);
            // Only a positive id keeps the card visible: id 5 gives 0 (VISIBLE), while id 0, a
            // negative id or a null item gives 8 (GONE).
            if (id > 0) {
                dirty |= 8;
            } else {
                dirty |= 4;
                visibility = 8;
            }
        } else {
            titleRes = 0;
        }
        if ((dirty & 3) != 0) {
            ImageView imageView = this.imageView;
            // localImage is handed to Glide as the model; for a null item it is still null here.
            Glide.with(imageView.getContext()).load(localImage).into(imageView);
            this.rootLayout.setVisibility(visibility);
            UiUtilsKt.translateText(this.titleText, titleRes);
        }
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
        // The cast rejects non-Simple objects with ClassCastException; null is accepted and binds
        // as a hidden card.
        this.simple = (Simple) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    private SimpleCardBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0, (AppCompatImageView) views[1]);
        this.imageView.setTag((Object) null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag((Object) null);
        this.titleText = (TextView) views[2];
        this.titleText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
