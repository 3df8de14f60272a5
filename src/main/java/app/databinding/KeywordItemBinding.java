/*
 * Abstract binding for a keyword item layout; it holds the bound Keyword in mKeyword and exposes
 * the title text view to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Keyword;

public abstract class KeywordItemBinding extends ViewDataBinding {

    public Keyword mKeyword;
    public final TextView titleView;
    /**
     * Receives the card and image views along with the title, but stores only titleView. The first
     * three arguments go straight to ViewDataBinding.
     */
    public KeywordItemBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
        , ImageView imageView
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
