/*
 * Declares the abstract base for a gift item binding, with left and right image views and the
 * Present being shown. The constructor hands the component, root and observed-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Present;

public abstract class GiftItemBinding2 extends ViewDataBinding {

    public final AppCompatImageView imageLeft;
    public final AppCompatImageView imageRight;

    public Present present;

    public GiftItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView imageLeft, AppCompatImageView imageRight, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }
}
