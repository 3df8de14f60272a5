/*
 * Passes the Task bound to a task row to the TaskAdapter's item click listener when invoked. Kinds
 * 0 and 1 behave the same, and other kinds throw a NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.TaskItemBinding;
import mtp.media.karaoke.ui.screen.profile.task.TaskAdapter;

import mtp.media.karaoke.data.model.Task;

public final class TaskSelectHandler extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    /**
     * A TaskItemBinding read at call time, so the task bound most recently is the one passed on.
     */
    public final Object binding;
    /**
     * Cast to TaskAdapter on each call to fetch the listener.
     */
    public final Object owner;

    public TaskSelectHandler(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.binding = obj;
        this.owner = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Task task = ((TaskItemBinding) this.binding).task;
            // Nothing happens when no task is bound, so the listener is never handed null.
            if (task != null) {
                Function1<Task, Unit> listener = ((TaskAdapter) this.owner).getItemClickListener();
                Intrinsics.checkNotNullExpressionValue(task, "this");
                listener.invoke(task);
            }
            return Unit.INSTANCE;
        }
        Task task2 = ((TaskItemBinding) this.binding).task;
        if (task2 != null) {
            Function1<Task, Unit> listener2 = ((TaskAdapter) this.owner).getItemClickListener();
            Intrinsics.checkNotNullExpressionValue(task2, "this");
            listener2.invoke(task2);
        }
        return Unit.INSTANCE;
    }
}
