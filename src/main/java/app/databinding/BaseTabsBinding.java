/*
 * Abstract binding base for the song player layout: of the many views a subclass passes in, it
 * keeps the root layout, dim view and icon view as final fields. The public viewModel field is
 * written by SongPlayerBinding.setVariable and read there, when bindings run, to load the song
 * thumbnail into iconView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import mtp.media.karaoke.addon.seekbar.CustomSeekBar;
import app.sing.async.SingViewModel;

public abstract class BaseTabsBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final View dimView;
    public final AppCompatImageView iconView;
    /**
     * Starts null; SongPlayerBinding treats null as having no song.
     */
    public SingViewModel viewModel;

    public BaseTabsBinding(Object bindingComponent, View root, int localFieldCount, TextView btnDuetA, TextView btnDuetAB, TextView btnDuetB, TextView btnStart, ConstraintLayout rootLayout, View dimView, LinearLayout linearLayout2, CustomSeekBar seekBar, RelativeLayout seekBarContainer, AppCompatImageView iconView, Toolbar toolbar, TextView txtCurrentTime, TextView txtTotalTime, YouTubePlayerView youTubePlayerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.dimView = dimView;
        this.iconView = iconView;
    }
}
