/*
 * Abstract holder for a row layout with a title, a subtitle and a RelativeLayout container, plus a
 * bindable ProductEntity item. The constructor also takes an ImageView but keeps only the three
 * views it exposes as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cache.entity.ProductEntity;

public abstract class ActionRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView subtitle;

    /**
     * Starts null; nothing in this class assigns it.
     */
    @Bindable
    public ProductEntity mItem;

    public ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView title, RelativeLayout itemLayout, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.itemLayout = itemLayout;
        this.subtitle = subtitle;
    }
}
