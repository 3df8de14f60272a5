package app.download.executor;

/**
 * 任务分发
 */
public interface TaskDispatcher {
}
