/*
 * Holds three run flags for a task along with its TaskInfo.
 */
package app.download;

public class TaskState {

    public boolean running;
    public boolean paused;
    public boolean canceled;

    public TaskInfo info;
}
