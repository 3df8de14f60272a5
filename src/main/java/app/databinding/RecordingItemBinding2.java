/*
 * Holds the views of a duet invite row for subclasses that bind a Recording to them. The
 * constructor passes the binding component, root and local field count to ViewDataBinding. It
 * keeps the row's text views, play icon, thumbnail and account area as final public fields.
 * recording is a plain public field with no dirty tracking in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Recording;

/**
 * Base for a recording row that invites to a duet (layout item_duet_invite): the singer's name
 * and post date, the message, the recording's thumbnail, name and count, its duet and format
 * labels, bound to a Recording.
 */
public abstract class RecordingItemBinding2 extends ViewDataBinding {
    public final TextView duetLabel;
    public final LinearLayout rootLayout;
    public final TextView postDateText;
    public final TextView fullNameText;
    public final ImageView playIcon;
    public final TextView messageText;
    public final TextView formatLabel;
    public final TextView nameText;
    public final AppCompatImageView thumbnailImage;
    public final TextView countText;
    public final RelativeLayout viewAccount;

    /**
     * Starts null and is not assigned anywhere in this class.
     */
    public Recording recording;

    /**
     * The parameters follow the order of the view slots supplied by a subclass. Several share a
     * type, so swapping two TextViews or two layouts would compile but attach the wrong views.
     */
    public RecordingItemBinding2(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout avatarDuetLayout
            , TextView duetLabel
            , LinearLayout rootLayout
            , TextView postDateText
            , TextView fullNameText
            , ImageView playIcon
            , LinearLayout recordingLayout
            , RelativeLayout recordingInfoLayout
            , LinearLayout userInfoLayout
            , TextView messageText
            , TextView formatLabel
            , TextView nameText
            , AppCompatImageView thumbnailImage
            , TextView countText
            , RelativeLayout viewAccount) {
        // The superclass is initialised first; localFieldCount tells ViewDataBinding how many
        // observable fields a subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.duetLabel = duetLabel;
        this.rootLayout = rootLayout;
        this.postDateText = postDateText;
        this.fullNameText = fullNameText;
        this.playIcon = playIcon;
        this.messageText = messageText;
        this.formatLabel = formatLabel;
        this.nameText = nameText;
        this.thumbnailImage = thumbnailImage;
        this.countText = countText;
        this.viewAccount = viewAccount;
    }
}
