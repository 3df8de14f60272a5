/*
 * Abstract binding base for a paged gift list layout with a page indicator, a spinner and a
 * recycler view. The constructor passes the binding component, root and observer slot count to
 * ViewDataBinding and exposes the progress bar and empty-state text as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.GiftViewModel;
import mtp.media.karaoke.addon.snaprecycleview.view.indicator.CircleRecyclerPageIndicator;

public abstract class BaseIndicatorBinding extends ViewDataBinding {

    public BaseIndicatorBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, TextView textView1, TextView textView2, TextView textEmpty, LinearLayout linearLayout, LinearLayout linearLayout1, CircleRecyclerPageIndicator circleRecyclerPageIndicator, ProgressBar progressBar, RecyclerView recyclerView, ImageView imageView, Spinner spinner, RelativeLayout relativeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.textEmpty = textEmpty;
        this.progressBar = progressBar;
    }

    public final ProgressBar progressBar;
    public final TextView textEmpty;
    /**
     * Plain mutable field: assigning it directly runs no setter logic and schedules no rebind.
     */
    public GiftViewModel viewModel;
}
