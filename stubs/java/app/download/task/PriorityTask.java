// Stand-in for the downloader library's download runnable (its pieces live in app.download under new
// names): fetches the request's URL with OkHttp into "<file>.temp" in the folder, reporting progress
// whenever the whole percent changes, then renames it to the file name; the callbacks run on the
// main-thread executor. priority and sequence order it in executor.PriorityThreadPool.
package app.download.task;

import app.download.CompletionCallback;
import app.download.DownloadRequest;
import app.download.DownloadTask;
import app.download.Downloader;
import app.download.Progress;
import app.download.ProgressCallback;
import app.download.TaskInfo;
import app.download.TaskState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PriorityTask implements Runnable {
    private static final AtomicInteger sequences = new AtomicInteger();

    public final int priority;
    public final int sequence;
    public final DownloadRequest request;

    public PriorityTask(DownloadRequest request) {
        this.request = request;
        this.priority = request.priority;
        this.sequence = sequences.incrementAndGet();
    }

    @Override
    public void run() {
        Executor main = Downloader.getExecutor().mainExecutor;
        TaskState state = download(main);
        DownloadTask task = request.downloadTask;
        main.execute(() -> {
            if (state.info != null) {
                if (task != null) task.onError(state.info);
                return;
            }
            CompletionCallback completion = request.completionCallback;
            if (completion != null) completion.onComplete();
            if (task != null) task.run();
        });
    }

    private TaskState download(Executor main) {
        TaskState state = new TaskState();
        state.running = true;
        File dir = new File(request.dirPath);
        File temp = new File(dir, request.fileName + ".temp");
        Request httpRequest = new Request.Builder().url(request.url).build();
        try (Response response = Downloader.getClient().newCall(httpRequest).execute()) {
            if (!response.isSuccessful()) {
                state.info = error("HTTP " + response.code() + " " + response.message(), response);
                return state;
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            long current = 0;
            long lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long percent = total > 0 ? current * 100 / total : -1;
                    ProgressCallback callback = request.progressCallback;
                    if (callback != null && total > 0 && percent != lastPercent) {
                        lastPercent = percent;
                        Progress progress = new Progress(current, total);
                        main.execute(() -> callback.onProgress(progress));
                    }
                }
            }
            File target = new File(dir, request.fileName);
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
        } catch (IOException | IllegalArgumentException e) {
            temp.delete();
            state.info = error(String.valueOf(e.getMessage()), null);
        } finally {
            state.running = false;
        }
        return state;
    }

    private static TaskInfo error(String label, Response response) {
        TaskInfo info = new TaskInfo();
        info.label = label;
        info.headers = response != null ? response.headers().toMultimap() : null;
        return info;
    }
}
