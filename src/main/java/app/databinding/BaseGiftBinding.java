/*
 * Abstract binding base for a gift item layout. Its constructor passes the binding component, root
 * view and observer slot count to ViewDataBinding and keeps the image and linear layout views as
 * final fields, next to a gift field that can be reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Gift;

public abstract class BaseGiftBinding extends ViewDataBinding {

    public BaseGiftBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.linearLayout = linearLayout;
    }

    public final LinearLayout linearLayout;
    public final AppCompatImageView imageView;
    public Gift gift;
}
