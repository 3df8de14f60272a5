/*
 * Abstract binding for the recording screen layout. The constructor receives every bound view of
 * that layout, including the buttons, countdown, camera container, video and YouTube player views,
 * seek bar and script pager. It keeps eleven of them as public final fields: the camera container,
 * dim overlay, both preview layouts, the texture-view frame, the script, flash and video toggles,
 * the views v and v2, and the video preview text. The other views are passed in but not stored
 * here. mViewModel holds the SingViewModel that a subclass binds, and localFieldCount is handed to
 * ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cgfay.camera.widget.RecordCountDownView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import mtp.media.karaoke.addon.seekbar.CustomSeekBar;
import mtp.media.karaoke.ui.widgets.VideoTextureView;

import app.sing.async.SingViewModel;

public abstract class RecordScreenBinding extends ViewDataBinding {
   public SingViewModel mViewModel;
   public final ConstraintLayout cameraContainer;
   public final View dim;
   public final RelativeLayout layoutPreview;
   public final FrameLayout layoutTextureView;
   public final RelativeLayout previewLayoutRecord;
   public final AppCompatImageView scriptToggle;
   public final AppCompatImageView toggleFlash;
   public final View v;
   public final View v2;
   public final TextView videoPreview;
   public final AppCompatImageView videoToggle;

   /**
    * A subclass must pass its views in exactly this parameter order. The assignments below read by
    * parameter name, so swapping two views of the same type would silently bind the wrong one.
    */
   public RecordScreenBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btnActionLayout, RelativeLayout btnBackLayout, TextView btnPost, ImageView btnDelete, TextView btnPost2, TextView btnSave, ImageView btnReset, TextView statusText, ConstraintLayout cameraContainer, RecordCountDownView countDownView, TextView countDownText, View dim, LottieAnimationView ivClock, LottieAnimationView ivPreviewBg, RelativeLayout layoutPreview, FrameLayout layoutTextureView, ImageView logoText, Switch mode, LinearLayout modePreviewLayout, RelativeLayout preview, LinearLayout previewLayout, RelativeLayout previewLayout2, RelativeLayout previewLayoutRecord, LinearLayout recordLayout, LottieAnimationView recordingAnimation, LinearLayout resetSaveLayout, ImageButton startStopBtn, ProgressBar pbLoading, RelativeLayout pbLoadingLayout, AppCompatImageView scriptToggle, ViewPager scriptViewPage, CustomSeekBar seekBar, AppCompatImageView toggleFlash, TextView tvTitlePreview, ImageView tvUpdate, View v, View v2, Toolbar toolbar, TextView videoPreview, VideoTextureView videoTextureView, AppCompatImageView videoToggle, YouTubePlayerView youtubePlayerViewPreview) {
      super(bindingComponent, root, localFieldCount);
      this.cameraContainer = cameraContainer;
      this.dim = dim;
      this.layoutPreview = layoutPreview;
      this.layoutTextureView = layoutTextureView;
      this.previewLayoutRecord = previewLayoutRecord;
      this.scriptToggle = scriptToggle;
      this.toggleFlash = toggleFlash;
      this.v = v;
      this.v2 = v2;
      this.videoPreview = videoPreview;
      this.videoToggle = videoToggle;
   }
}
