package app.download.executor;

import java.util.concurrent.FutureTask;

import app.download.task.PriorityTask;
import camerax.core.EnumValueHelpers;

public class PriorityFuture extends FutureTask<PriorityTask> implements Comparable {

    public final PriorityTask task;

    public PriorityFuture(PriorityTask task) {
        super(task, null);
        this.task = task;
    }

    @Override
    public int compareTo(Object other) {
        PriorityFuture o = (PriorityFuture) other;
        // With equal priority, the lower sequence runs first. Sequences 3 and 5 give -2, so 3
        // leads. Otherwise, the larger priority runs first.
        return task.priority == o.task.priority
                ? task.sequence - o.task.sequence
                : EnumValueHelpers.toOrdinal(o.task.priority) - EnumValueHelpers.toOrdinal(task.priority);
    }

}
