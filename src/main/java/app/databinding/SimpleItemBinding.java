/*
 * Abstract base that keeps the image view and a mutable Simple item, which SimpleCardBinding
 * assigns in setVariable and reads in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Simple;

public abstract class SimpleItemBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public Simple simple;

    public SimpleItemBinding(Object obj, View view, int i, AppCompatImageView imageView) {
        super(obj, view, i);
        this.imageView = imageView;
    }
}
