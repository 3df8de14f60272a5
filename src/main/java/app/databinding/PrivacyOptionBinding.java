/*
 * Shows one Privacy option in a card. The option's title and description resource ids become
 * translated text, the checked state picks the icon background, and the option's local image is
 * loaded into the check view with Glide. Bit 1 means the privacy object changed and bit 2 means a
 * full invalidate; either one refreshes all four views together. Nothing is observed, so a changed
 * checked state shows only after setVariable or invalidateAll runs again.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Privacy;

public class PrivacyOptionBinding extends PrivacyBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final CardView cardView;
    /**
     * Despite its name, this view receives the description text, while label receives the title.
     */
    public final TextView titleText;

    static {
        // rootView is the only id with no binding expression; slots 0 to 4 hold the bound views.
        sViewsWithIds.put(R.id.rootView, 5);
    }

    public PrivacyOptionBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private PrivacyOptionBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (TextView) objects[3], (AppCompatImageView) objects[1], (ImageView) objects[2],
                (RelativeLayout) objects[5]);
        label.setTag(null);
        icon.setTag(null);
        check.setTag(null);
        cardView = (CardView) objects[0];
        cardView.setTag(null);
        titleText = (TextView) objects[4];
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        Privacy privacy = this.mPrivacy;
        Integer descriptionStringResource = null;
        Drawable imageViewIndexed = null;
        int checked = 0;
        int titleRes = 0;
        long changed = dirty & 3L;
        Integer localImage;
        int descriptionRes;
        if (changed != 0L) {
            Integer title;
            if (privacy != null) {
                localImage = privacy.getLocalImage();
                // The boolean is kept as 1 or 0; it stays 0 when privacy is null, which selects
                // the unchecked drawable.
                checked = privacy.isChecked() ? 1 : 0;
                title = privacy.getTitle();
                descriptionStringResource = privacy.getDescription();
            } else {
                title = null;
                localImage = null;
            }
            if (changed != 0L) {
                dirty |= checked != 0 ? 8L : 4L;
            }
            // Example: a checked option gets ic_privacy_option_checked as the icon background,
            // while an unchecked or absent one gets ic_privacy_option.
            imageViewIndexed = AppCompatResources.getDrawable(icon.getContext(),
                    checked != 0 ? R.drawable.ic_privacy_option_checked : R.drawable.ic_privacy_option);
            // safeUnbox maps a null title or description to 0, which is what translateText
            // receives when privacy is null.
            titleRes = ViewDataBinding.safeUnbox(title);
            descriptionRes = ViewDataBinding.safeUnbox(descriptionStringResource);
        } else {
            localImage = null;
            descriptionRes = 0;
        }
        if ((dirty & 3L) != 0L) {
            UiUtilsKt.translateText(label, titleRes);
            icon.setBackground(imageViewIndexed);
            ImageView iconView = this.check;
            // The check view's image comes from the option's localImage, loaded through Glide with
            // that view's own context.
            Glide.with(iconView.getContext()).load(localImage).into(iconView);
            UiUtilsKt.translateText(titleText, descriptionRes);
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
            // Assigning drops the initial -1 so only bit 2 remains, which lies inside the mask 3
            // tested in executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int bindingId, Object pojo) {
        boolean variableSet;
        if (8 == bindingId) {
            mPrivacy = (Privacy) pojo;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int sourceId, Object newObject, int fieldId) {
        return false;
    }
}
