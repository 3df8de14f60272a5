/*
 * Abstract data-binding base for an item layout bound to a Task. It holds a title TextView, a
 * status image, a nested RecyclerView and the item's RelativeLayout, all set once by the
 * constructor, plus the task variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TaskItemBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView statusImage;
    public final androidx.recyclerview.widget.RecyclerView taskList;
    public final android.widget.RelativeLayout itemLayout;
    // variables
    public mtp.media.karaoke.data.model.Task task;


    /**
     * Each kept view reference is assigned after the ViewDataBinding constructor has run.
     */
    public TaskItemBinding(Object bindingComponent, View root, int localBindingConfig
        , android.widget.TextView titleText
        , androidx.appcompat.widget.AppCompatImageView statusImage
        , android.widget.LinearLayout layout2
        , androidx.recyclerview.widget.RecyclerView taskList
        , android.widget.RelativeLayout itemLayout
        ) {
        super(bindingComponent, root, localBindingConfig);
        this.titleText = titleText;
        this.statusImage = statusImage;
        this.taskList = taskList;
        this.itemLayout = itemLayout;
    }
}
