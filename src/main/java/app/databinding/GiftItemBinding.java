/*
 * Abstract binding base for a gift list item: keeps final references to the gift image and its
 * LinearLayout container, plus a public present field that a subclass binds from.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Present;

public abstract class GiftItemBinding extends ViewDataBinding {
    public Present present;
    public final AppCompatImageView giftImage;
    public final LinearLayout giftContainer;

    public GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView giftImage, LinearLayout giftContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftImage = giftImage;
        this.giftContainer = giftContainer;
    }
}
