/*
 * Abstract data-binding base for a song row. It forwards the component, root and field count to
 * ViewDataBinding, keeps four row views under new names, and holds the RecordingEntity that a
 * concrete binding's setVariable fills and its executeBindings reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.cache.entity.RecordingEntity;

public abstract class SongItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView coverImage;

    /**
     * Null until set. SongItemBinding3 treats null as an empty row, with no title and a zero
     * duration.
     */
    @Nullable
    public RecordingEntity song;

    public SongItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnMore
        , RelativeLayout rootView
        , LinearLayout songContent
        , TextView title
        , AppCompatImageView userImg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreButton = btnMore;
        this.rootView = rootView;
        this.titleText = title;
        this.coverImage = userImg;
    }
}
