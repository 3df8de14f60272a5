/*
 * Abstract binding for a privacy option row: a label, an icon, a check ImageView and the
 * RelativeLayout row, plus a bindable Privacy value. Every view passed to the constructor is kept
 * as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Privacy;

public abstract class PrivacyBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ImageView check;
    @NonNull
    public final RelativeLayout rowLayout;

    /**
     * Starts null; this class never assigns it.
     */
    @Bindable
    public Privacy mPrivacy;

    public PrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, AppCompatImageView icon, ImageView check, RelativeLayout rowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.icon = icon;
        this.check = check;
        this.rowLayout = rowLayout;
    }
}
