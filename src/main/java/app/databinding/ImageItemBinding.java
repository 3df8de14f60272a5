/*
 * Declares the views and the image and checked variables shared by the image-item layout binding;
 * a subclass supplies the views through the constructor and decides how the variables are applied.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Image;

public abstract class ImageItemBinding extends ViewDataBinding {

    public boolean checked;
    public Image image;
    public final ImageView iconChecked;
    public final AppCompatImageView imageView;
    public final RelativeLayout container;

    public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconChecked
        , AppCompatImageView imageView
        , RelativeLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconChecked = iconChecked;
        this.imageView = imageView;
        this.container = container;
    }
    /**
     * In ImageItemBindingImpl the value is only stored; no view reads it there.
     */
    public abstract void setChecked(boolean checked);
}
