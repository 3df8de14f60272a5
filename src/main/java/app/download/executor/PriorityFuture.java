package app.download.executor;

import java.util.concurrent.FutureTask;

import app.download.task.PriorityTask;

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
        // leads. Otherwise, the larger d value runs first.
        return task.priority == o.task.priority
                ? task.sequence - o.task.sequence
                : z0.e.b.f.d(o.task.priority) - z0.e.b.f.d(task.priority);
    }

}
