// Stand-in for the YouTube extractor library's YouTubeExtractor (it scraped YouTube, which is not
// reachable here): extract() asks the stand-in API server for the stream of the video,
// GET <karaoke.api_url>/youtube/stream?id=<videoId> answering {"url": "...", "duration": seconds},
// on a background thread, then calls onExtractionComplete on the main thread with the stream as
// itag 140 (m4a audio), or onExtractionFailed when the server has no stream for the video.
package karaoke.app.core.media.youtube;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class YouTubeExtractor {
    public static final int ITAG_M4A_AUDIO = 140;
    private static final OkHttpClient client = new OkHttpClient();

    protected final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public YouTubeExtractor(Context context) {
        this.context = context;
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    protected void onExtractionFailed() {}

    /** Extracts the streams of a video given by its id or a watch / youtu.be link. */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        String videoId = videoId(youtubeLink);
        Thread thread = new Thread(() -> {
            YtFile file = null;
            long length = 0;
            String base = System.getProperty("karaoke.api_url", "https://api.songapp.example/");
            HttpUrl url = HttpUrl.parse(base.endsWith("/") ? base + "youtube/stream" : base + "/youtube/stream");
            if (url != null && videoId != null) {
                Request request = new Request.Builder().url(url.newBuilder().addQueryParameter("id", videoId).build()).build();
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        JsonElement stream = json.get("url");
                        JsonElement duration = json.get("duration");
                        if (stream != null && !stream.isJsonNull()) file = new YtFile(ITAG_M4A_AUDIO, stream.getAsString());
                        if (duration != null && !duration.isJsonNull()) length = duration.getAsLong();
                    }
                } catch (Exception ignored) {
                    // no stream: reported as a failed extraction below
                }
            }
            YtFile found = file;
            long foundLength = length;
            main.post(() -> {
                if (found == null) {
                    onExtractionFailed();
                } else {
                    SparseArray<YtFile> files = new SparseArray<>();
                    files.put(found.getItag(), found);
                    onExtractionComplete(files, new VideoMeta(videoId, foundLength));
                }
            });
        }, "youtube-extractor-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private static String videoId(String link) {
        if (link == null) return null;
        int v = link.indexOf("v=");
        if (v >= 0) {
            String id = link.substring(v + 2);
            int end = id.indexOf('&');
            return end >= 0 ? id.substring(0, end) : id;
        }
        return link.substring(link.lastIndexOf('/') + 1);
    }
}
