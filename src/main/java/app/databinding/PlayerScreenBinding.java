/*
 * Holds typed references to the views of a player screen layout for a concrete subclass to supply.
 * The subclass resolves the views and passes them in one long positional argument list. This
 * constructor keeps 27 of them as final fields; the rest are accepted and dropped. The viewModel
 * field is the only mutable member and starts out null, and no binding logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.playing.PlayingViewModel;
import mtp.media.karaoke.addon.kenburn.KenBurnsView;

public abstract class PlayerScreenBinding extends ViewDataBinding {
    /**
     * The view fields are public and final: callers read them directly but cannot swap a view
     * after construction.
     */
    public final AppCompatImageView backButton;
    public final ConstraintLayout controlsLayout;
    public final TextView albumText;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView remainingText;
    public final TextView hintText;
    public final AppCompatImageView moreButton;
    public final View dividerView;
    public final View shadowView;
    public final TextView subtitleText;
    public final TextView commentCountText;
    public final FloatingActionButton playFab;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it; code
     * reading it must allow for null.
     */
    public PlayingViewModel viewModel;
    public final View overlayView;
    public final AppCompatImageView shareButton;
    public final TextView timeText;
    public final ImageView thumbImage;
    public final TextView likeCountText;
    public final TextView scoreText;
    public final ImageView coverImage;
    public final TextView lyricsText;
    public final TextView titleText;
    public final TextView levelText;
    public final TextView elapsedText;
    public final TextView playCountText;
    public final View separatorView;
    public final TextView artistText;
    public final TextView durationText;

    /**
     * Arguments are positional, so a subclass must pass each view in exactly this slot. Many
     * neighbouring slots share a type such as TextView or ImageView, so two swapped arguments
     * still compile and silently point fields like titleText and subtitleText at the wrong views.
     * Parameters such as textView4 or linearLayout5 have no matching field and are discarded after
     * the call.
     */
    public PlayerScreenBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, AppBarLayout appBarLayout, AppCompatImageView backButton, AppCompatImageView shareButton, ImageView imageView, TextView scoreText, TextView titleText, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, RelativeLayout relativeLayout, LinearLayout linearLayout3, FloatingActionButton playFab, LinearLayout linearLayout4, TextView subtitleText, ImageView coverImage, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, TextView textView4, ConstraintLayout controlsLayout, TextView timeText, ConstraintLayout constraintLayout3, View dividerView, CollapsingToolbarLayout collapsingToolbarLayout, View shadowView, CoordinatorLayout coordinatorLayout, RelativeLayout relativeLayout2, TextView durationText, TextView textView7, View overlayView, LottieAnimationView lottieAnimationView, CardView cardView, TextView elapsedText, TextView lyricsText, RelativeLayout relativeLayout3, TextView textView10, ConstraintLayout constraintLayout4, ImageView thumbImage, KenBurnsView kenBurnsView, LinearLayout linearLayout9, RelativeLayout relativeLayout4, TextView remainingText, TextView playCountText, TextView textView13, TextView artistText, LinearLayout linearLayout10, LinearLayout linearLayout11, ProgressBar progressBar, TextView albumText, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager2, ProgressBar progressBar2, AppCompatImageView appCompatImageView3, RecyclerView recyclerView, SeekBar seekBar, RelativeLayout relativeLayout5, AppCompatImageView appCompatImageView4, TextView textView16, AppCompatImageView appCompatImageView5, TextView textView17, View separatorView, TextView likeCountText, TextView textView19, TextView commentCountText, TextView textView21, TextView levelText, LinearLayout linearLayout12, AppCompatImageView moreButton, TextView hintText, VideoView videoView, EditText editText) {
        // The superclass call must come first in Java, before any field is set; the int argument
        // is passed through unchanged.
        super(obj, view, i);
        // Each final field must be assigned exactly once in this constructor or the class fails to
        // compile. Adding a view field therefore means adding both a parameter and an assignment.
        // The order of these assignments has no effect.
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.playFab = playFab;
        this.timeText = timeText;
        this.coverImage = coverImage;
        this.controlsLayout = controlsLayout;
        this.durationText = durationText;
        this.dividerView = dividerView;
        this.shadowView = shadowView;
        this.coordinatorLayout = coordinatorLayout;
        this.lyricsText = lyricsText;
        this.overlayView = overlayView;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.thumbImage = thumbImage;
        this.artistText = artistText;
        this.albumText = albumText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.separatorView = separatorView;
        this.scoreText = scoreText;
        this.levelText = levelText;
        this.playCountText = playCountText;
        this.moreButton = moreButton;
        this.hintText = hintText;
    }
}
