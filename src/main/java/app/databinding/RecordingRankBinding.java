/*
 * Base binding for a ranked recording row, extended by RankingItemBindingImpl. It keeps the count
 * text, name text, avatar and item layout as public fields and declares the position and recording
 * variables that the subclass reads in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Recording;

public abstract class RecordingRankBinding extends ViewDataBinding {

    // views
    public final TextView countText;
    public final TextView nameText;
    public final AppCompatImageView avatarImage;
    public final RelativeLayout itemLayout;

    // variables
    public int position;
    public Recording recording;

    /**
     * Parameter order is count text, name text, item layout, avatar; the subclass passes its casts
     * in exactly this order.
     */
    public RecordingRankBinding(Object bindingComponent, View view, int localFieldCount
            , TextView countText
	    , TextView nameText
	    , RelativeLayout itemLayout
	    , AppCompatImageView avatarImage
    ) {

        super(bindingComponent, view, localFieldCount);
        this.countText = countText;
        this.nameText = nameText;
        this.itemLayout = itemLayout;
        this.avatarImage = avatarImage;
    }

    /**
     * RankingItemBindingImpl implements this by storing the value, setting its dirty bit and
     * requesting a rebind.
     */
    public abstract void setPosition(int value);
}
