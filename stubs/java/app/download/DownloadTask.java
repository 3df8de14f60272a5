// Stand-in for the downloader library's download listener (its pieces live in app.download under new
// names): run() is called on the main thread once the file is complete in its folder, onError() when
// the download failed.
package app.download;

public interface DownloadTask {
    void run();

    void onError(TaskInfo error);
}
