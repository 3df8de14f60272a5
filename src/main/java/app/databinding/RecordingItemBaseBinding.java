/*
 * Abstract binding base for a recording row. It holds the two avatar images and the name, duet
 * label and status text views, plus the recording that a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Recording;

public abstract class RecordingItemBaseBinding extends ViewDataBinding {
  public final AppCompatImageView avatarImage;

  public final AppCompatImageView duetAvatarImage;

  public final TextView nameText;

  public final TextView duetLabelText;

  public final TextView statusText;

  /**
   * Written by the subclass's setVariable and read in executeBindings.
   */
  public Recording mRecording;

  /**
   * actionCount is accepted but not stored here.
   */
  public RecordingItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionCount, AppCompatImageView avatarImage, AppCompatImageView duetAvatarImage,
      TextView nameText, TextView duetLabelText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.duetAvatarImage = duetAvatarImage;
    this.nameText = nameText;
    this.duetLabelText = duetLabelText;
    this.statusText = statusText;
  }
}
