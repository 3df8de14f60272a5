/*
 * Abstract binding for a song list item. mSong holds the Song the item shows. The constructor
 * keeps the title, subtitle, both info texts, the container layout and the icon as public final
 * fields; infoLayout is passed in but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Song;

public abstract class SongItemBinding extends ViewDataBinding {
   /**
    * The Song bound to this item. It is read by a concrete subclass when that subclass binds.
    */
   public Song mSong;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView primaryInfoText;
   public final TextView secondaryInfoText;
   public final RelativeLayout containerLayout;
   public final AppCompatImageView iconView;

   public SongItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, LinearLayout infoLayout, TextView primaryInfoText, TextView secondaryInfoText, RelativeLayout containerLayout, AppCompatImageView iconView) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.primaryInfoText = primaryInfoText;
      this.secondaryInfoText = secondaryInfoText;
      this.containerLayout = containerLayout;
      this.iconView = iconView;
   }
}
