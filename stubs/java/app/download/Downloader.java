// Stand-in for the downloader library's entry point (its pieces live in app.download under new
// names): download(url, folder, file name) makes a request; DownloadRequest.start runs it over OkHttp
// on the pool of executor.TaskExecutor and reports on its main-thread executor.
package app.download;

import app.download.executor.TaskExecutor;
import okhttp3.OkHttpClient;

public final class Downloader {
    private static TaskExecutor executor;
    private static OkHttpClient client;

    private Downloader() {}

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }

    public static synchronized TaskExecutor getExecutor() {
        if (executor == null) executor = new TaskExecutor();
        return executor;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
