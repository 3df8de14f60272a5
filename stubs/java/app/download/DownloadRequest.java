// Stand-in for the downloader library's download request and its builder (its pieces live in
// app.download under new names): one file from a URL into a folder, with a progress callback
// (while the size is known), a completion callback and the DownloadTask told of the end.
package app.download;

import app.download.task.PriorityTask;

import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    /** Priority codes, as PriorityTask compares them: a higher code runs first. */
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MEDIUM = 2;
    public static final int PRIORITY_HIGH = 3;
    public static final int PRIORITY_IMMEDIATE = 4;

    private static final AtomicInteger ids = new AtomicInteger();

    public final String url;
    public final String dirPath;
    public final String fileName;
    public final int priority;
    public final int downloadId = ids.incrementAndGet();
    public ProgressCallback progressCallback;
    public CompletionCallback completionCallback;
    public DownloadTask downloadTask;

    private DownloadRequest(Builder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        priority = builder.priority;
    }

    /** Starts the download on the executor's pool; returns the download id. */
    public int start(DownloadTask task) {
        downloadTask = task;
        Downloader.getExecutor().poolExecutor.submit(new PriorityTask(this));
        return downloadId;
    }

    public static class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private int priority = PRIORITY_MEDIUM;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
