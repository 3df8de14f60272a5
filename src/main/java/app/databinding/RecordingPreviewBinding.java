/*
 * Base binding for a recording preview layout: the constructor passes the binding component, root
 * view and observed-field count to ViewDataBinding and stores the play image, avatar image and
 * info layout as public fields. The recording field holds the bound Recording; this class never
 * assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Recording;

public abstract class RecordingPreviewBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView playImage;
    public final AppCompatImageView avatarImage;
    public final LinearLayout infoLayout;

    // variables
    public Recording recording;

    public RecordingPreviewBinding(Object bindingComponent, View view, int localFieldCount
            , AppCompatImageView playImage
	    , AppCompatImageView avatarImage
	    , LinearLayout infoLayout
    ) {

        super(bindingComponent, view, localFieldCount);
        this.playImage = playImage;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
    }
}
