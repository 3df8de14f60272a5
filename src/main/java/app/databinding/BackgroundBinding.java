/*
 * Abstract binding for a layout with a single image view: a concrete subclass passes in the mapped
 * view, which is kept in the final imageView field, while mBackground holds the bound Background.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Background;

public abstract class BackgroundBinding extends ViewDataBinding {

    public Background mBackground;
    public final AppCompatImageView imageView;
    public BackgroundBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
