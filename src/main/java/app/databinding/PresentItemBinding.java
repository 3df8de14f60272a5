/*
 * Abstract data-binding base for an item layout bound to a Present. It holds six view references
 * passed in once by a subclass constructor, plus the position and presentItem variables. Assigning
 * position goes through setPosition, which a concrete subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PresentItemBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleText;
    public final android.widget.ImageView thumbnailImage;
    public final android.widget.TextView priceText;
    public final android.widget.RelativeLayout itemLayout;
    public final android.widget.TextView countText;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    // variables
    public int position;
    public mtp.media.karaoke.data.model.Present presentItem;


    /**
     * Runs the ViewDataBinding constructor with bindingComponent, root and localBindingConfig,
     * then stores each kept view in its final field.
     */
    public PresentItemBinding(Object bindingComponent, View root, int localBindingConfig
        , android.widget.TextView titleText
        , android.widget.ImageView thumbnailImage
        , android.widget.TextView priceText
        , android.widget.RelativeLayout layout3
        , android.widget.RelativeLayout itemLayout
        , android.widget.TextView countText
        , androidx.appcompat.widget.AppCompatImageView iconImage
        ) {
        super(bindingComponent, root, localBindingConfig);
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.priceText = priceText;
        this.itemLayout = itemLayout;
        this.countText = countText;
        this.iconImage = iconImage;
    }
    public abstract void setPosition(int Position);
}
