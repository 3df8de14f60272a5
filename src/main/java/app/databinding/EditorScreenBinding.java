/*
 * Abstract binding for an editor screen layout. The constructor receives every bound view of the
 * layout. It keeps six of them as public final fields: the back button, the frame layout, the
 * title and subtitle texts, the play image and the view v. The remaining views are only passed
 * through the constructor and are not stored. mViewModel holds the SingViewModel that a subclass
 * binds, and localFieldCount is handed to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import app.sing.async.SingViewModel;

public abstract class EditorScreenBinding extends ViewDataBinding {
   /**
    * The SingViewModel whose state a concrete subclass pushes into these views.
    */
   public SingViewModel mViewModel;
   public final AppCompatImageView backButton;
   public final FrameLayout frameLayout;
   public final TextView titleText;
   public final TextView subtitleText;
   public final AppCompatImageView tvPlay;
   public final View v;

   /**
    * Parameter order must match the order in which a subclass passes its views. Only the six views
    * assigned below become reachable through this class.
    */
   public EditorScreenBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, AppCompatImageView backButton, ImageView coverImage, RelativeLayout bottomLayout, TextView btEditLyric, LinearLayout container, FrameLayout frameLayout, TextView titleText, ImageView ivAddFavorite, ImageView ivEdit, ImageView ivMinus, LinearLayout lyricLayout, LinearLayout lyricLayoutEdit, RelativeLayout lyricLayoutStore, LinearLayout parentLayout, LottieAnimationView progressBar, EditText searchEt, TextView subtitleText, RecyclerView lyricRecycler, AppCompatImageView tvPlay, Toolbar toolbar, View v, TextView versions, TextView writer, TextView writerLyric, TextView writerTextStore, RelativeLayout writerTextStoreLayout) {
      super(bindingComponent, root, localFieldCount);
      this.backButton = backButton;
      this.frameLayout = frameLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.tvPlay = tvPlay;
      this.v = v;
   }
}
