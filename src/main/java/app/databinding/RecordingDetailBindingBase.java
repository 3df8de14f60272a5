/*
 * Abstract data-binding base for a recording layout. It keeps its text views, images and action
 * layouts as final public fields, and also holds a Recording, a position and three display
 * booleans. The constructor forwards the component, root and field count to ViewDataBinding and
 * then copies view references. Four abstract setters are left for concrete bindings to implement.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Recording;

public abstract class RecordingDetailBindingBase extends ViewDataBinding {

    /**
     * selected, expanded and showActions start false. The base never writes them; only the
     * abstract setters' implementations can.
     */
    public boolean selected;

    public boolean expanded;

    public boolean showActions;

    /**
     * Each view field is final and assigned once in the constructor from the argument of the same
     * or matching name.
     */
    @NonNull
    public final TextView followButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout playLayout;

    @NonNull
    public final LinearLayout deleteLayout;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView viewsText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final AppCompatImageView menuImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView userText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final RelativeLayout containerLayout;

    /**
     * Nullable, with no setter declared here, so it stays null until something assigns it.
     */
    @Nullable
    public Recording recording;

    /**
     * Boxed so it can start as null.
     */
    @Nullable
    public Integer position;

    public RecordingDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bottomLayout
        , TextView followButton
        , TextView titleText
        , TextView artistText
        , LinearLayout actionsLayout
        , ImageView coverImage
        , LinearLayout playLayout
        , LinearLayout deleteLayout
        , LinearLayout shareLayout
        , TextView durationText
        , TextView scoreText
        , TextView dateText
        , TextView likesText
        , ImageView badgeImage
        , ImageView expandedImage
        , LinearLayout expandedLayout
        , RelativeLayout root
        , LinearLayout rootContent
        , TextView commentText
        , TextView viewsText
        , TextView sizeText
        , TextView ratingText
        , ConstraintLayout titleLayout
        , AppCompatImageView menuImage
        , TextView nameText
        , TextView userText
        , TextView tagText
        , RelativeLayout containerLayout
    ) {
        // super must run before the final fields are assigned, and each of them must be set
        // exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.titleText = titleText;
        this.artistText = artistText;
        this.actionsLayout = actionsLayout;
        this.coverImage = coverImage;
        this.playLayout = playLayout;
        this.deleteLayout = deleteLayout;
        this.shareLayout = shareLayout;
        this.durationText = durationText;
        this.scoreText = scoreText;
        this.dateText = dateText;
        this.likesText = likesText;
        this.badgeImage = badgeImage;
        this.commentText = commentText;
        this.viewsText = viewsText;
        this.sizeText = sizeText;
        this.ratingText = ratingText;
        this.menuImage = menuImage;
        this.nameText = nameText;
        this.userText = userText;
        this.tagText = tagText;
        this.containerLayout = containerLayout;
    }

    /**
     * Abstract, so each concrete layout decides how a new value reaches this field and its views.
     */
    public abstract void setPosition(@Nullable Integer position);

    public abstract void setSelected(boolean selected);

    public abstract void setExpanded(boolean expanded);

    public abstract void setShowActions(boolean showActions);
}
