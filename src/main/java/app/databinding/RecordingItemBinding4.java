/*
 * Abstract base for recording cards that keeps four views handed in by a subclass, plus a mutable
 * recording field. RecordingCardBinding2 assigns recording in setVariable and reads it in
 * executeBindings, so it stays null until a variable is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Recording;

public abstract class RecordingItemBinding4 extends ViewDataBinding {
    public final AppCompatImageView avatarView;
    public final AppCompatImageView duetAvatarView;
    public final TextView formatLabel;
    public final LinearLayout rootView;
    public Recording recording;

    public RecordingItemBinding4(Object obj, View view, int i, AppCompatImageView avatarView, AppCompatImageView duetAvatarView, LinearLayout rootView, TextView formatLabel) {
        super(obj, view, i);
        this.avatarView = avatarView;
        this.duetAvatarView = duetAvatarView;
        this.rootView = rootView;
        this.formatLabel = formatLabel;
    }
}
