/*
 * Abstract base for the video editor layout's binding. The constructor takes the layout's views in
 * a fixed order, hands the local field count to ViewDataBinding, and keeps dimVideoView, dimView
 * and rootLayout as public final fields. Subclasses must pass the views in this parameter order,
 * because the parameters are matched by position and not by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mtp.media.karaoke.addon.kenburn.KenBurnsView;
import mtp.media.karaoke.ui.widgets.CircleProgressBar;
import mtp.media.karaoke.ui.widgets.VideoTextureView;

public abstract class VideoEditorBinding extends ViewDataBinding {
  public final View dimVideoView;

  public final View dimView;

  public final ConstraintLayout rootLayout;

  /**
   * dimVideoView and dimView are typed as plain View, so any view class can fill those slots,
   * while rootLayout must be a ConstraintLayout.
   */
  public VideoEditorBinding(Object bindingComponent, View root, int localFieldCount,
      TextView btnContinue, TextView btnCreateVideo, TextView btnDraft, ImageButton btnPlay,
      TextView currTime, View dimVideoView, View dimView, TextView durationTime,
      TabLayout effectTabLayout, ViewPager effectViewPager, ImageView imgProgressSuccess,
      KenBurnsView kenBurnsView, LinearLayout layoutPagerEffect, RelativeLayout layoutPlayer,
      LinearLayout layoutSaveMixing, ConstraintLayout linearLayout4,
      CircleProgressBar processProgressBar, ConstraintLayout rootLayout, SeekBar seekBar,
      ConstraintLayout seekBarControl, ImageView singBackground, ImageView thumbnailBackground,
      Toolbar toolbar, TextView toolbarTitle, TextView txtMessageProgress, TextView txtProgress,
      VideoTextureView videoPlayerView, VideoTextureView videoPlayerViewDuet) {
    super(bindingComponent, root, localFieldCount);
    this.dimVideoView = dimVideoView;
    this.dimView = dimView;
    this.rootLayout = rootLayout;
  }
}
