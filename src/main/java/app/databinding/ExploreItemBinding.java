/*
 * Abstract binding for an explore list item. mExplore holds the Explore being shown, and the
 * container, dim overlay, progress bar and recording list are kept as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mtp.media.karaoke.data.model.Explore;

public abstract class ExploreItemBinding extends ViewDataBinding {
   /**
    * Assigned through setVariable in the subclass. The subclass reads its name when it binds.
    */
   public Explore mExplore;
   public final LinearLayout container;
   public final View dim;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerRecording;

   public ExploreItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, View dim, ProgressBar progressBar, RecyclerView recyclerRecording) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
      this.dim = dim;
      this.progressBar = progressBar;
      this.recyclerRecording = recyclerRecording;
   }
}
