// Part of the android-youtube-player stand-in (no class of the real library): a YouTubePlayer that
// "plays" a video by counting its duration on the main looper. The duration comes from the stand-in
// API server (GET <karaoke.api_url>/youtube/stream?id=<videoId>, field "duration" in seconds; the
// system property youtube.default_duration when the answer has none). It reports ready once, the
// duration, the states of the library (cued, buffering, playing, paused, ended) and the current
// second every TICK_MS while playing.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class TimerYouTubePlayer implements YouTubePlayer {
    static final long TICK_MS = 250;
    private static final OkHttpClient client = new OkHttpClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerListener> listeners = new CopyOnWriteArrayList<>();
    private boolean ready;
    private String videoId;
    private int loadGeneration;
    private float duration = -1;
    private float second;
    private long playStartedAt;
    private float playStartedSecond;
    private int volume = 100;
    private PlayerState state = PlayerState.UNSTARTED;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.PLAYING) return;
            second = Math.min(duration, playStartedSecond + (SystemClock.uptimeMillis() - playStartedAt) / 1000f);
            for (YouTubePlayerListener l : listeners) l.onCurrentSecond(TimerYouTubePlayer.this, second);
            if (second >= duration) {
                setState(PlayerState.ENDED);
            } else {
                main.postDelayed(this, TICK_MS);
            }
        }
    };

    /** Becomes ready on the next turn of the main looper. */
    void initialize() {
        main.post(() -> {
            ready = true;
            for (YouTubePlayerListener l : listeners) l.onReady(this);
        });
    }

    @Override
    public boolean addListener(YouTubePlayerListener listener) {
        if (listeners.contains(listener)) return false;
        listeners.add(listener);
        if (ready) main.post(() -> listener.onReady(this));
        return true;
    }

    @Override
    public boolean removeListener(YouTubePlayerListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        load(videoId, startSeconds, true);
    }

    @Override
    public void cueVideo(String videoId, float startSeconds) {
        load(videoId, startSeconds, false);
    }

    private void load(String id, float startSeconds, boolean autoPlay) {
        main.removeCallbacks(tick);
        int generation = ++loadGeneration;
        videoId = id;
        duration = -1;
        second = Math.max(0, startSeconds);
        setState(PlayerState.UNSTARTED);
        Thread thread = new Thread(() -> {
            Float found = lookUpDuration(id);
            main.post(() -> {
                // A failed lookup leaves the player UNSTARTED with no event at all, unlike the
                // library's player, which reports onError for a video it cannot play; play and
                // seekTo stay no-ops while the duration is -1.
                if (generation != loadGeneration || found == null) return;
                duration = found;
                second = Math.min(second, duration);
                for (YouTubePlayerListener l : listeners) l.onVideoDuration(this, duration);
                if (autoPlay) {
                    setState(PlayerState.BUFFERING);
                    play();
                } else {
                    setState(PlayerState.VIDEO_CUED);
                }
            });
        }, "youtube-player-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void play() {
        if (duration < 0 || state == PlayerState.PLAYING) return;
        if (state == PlayerState.ENDED) second = 0;
        playStartedAt = SystemClock.uptimeMillis();
        playStartedSecond = second;
        setState(PlayerState.PLAYING);
        main.removeCallbacks(tick);
        main.post(tick);
    }

    @Override
    public void pause() {
        if (state != PlayerState.PLAYING) return;
        main.removeCallbacks(tick);
        second = Math.min(duration, playStartedSecond + (SystemClock.uptimeMillis() - playStartedAt) / 1000f);
        setState(PlayerState.PAUSED);
    }

    @Override
    public void setVolume(int volumePercent) {
        // The volume is only clamped to 0 to 100 and stored; nothing reads it, whereas the
        // library's setVolume changes the player's sound.
        volume = Math.max(0, Math.min(100, volumePercent));
    }

    @Override
    public void seekTo(float time) {
        if (duration < 0) return;
        second = Math.max(0, Math.min(duration, time));
        playStartedAt = SystemClock.uptimeMillis();
        playStartedSecond = second;
        for (YouTubePlayerListener l : listeners) l.onCurrentSecond(this, second);
        if (state == PlayerState.ENDED && second < duration) setState(PlayerState.PAUSED);
    }

    float getCurrentSecond() { return second; }

    float getDuration() { return duration; }

    PlayerState getState() { return state; }

    void release() {
        loadGeneration++;
        main.removeCallbacks(tick);
        listeners.clear();
    }

    private void setState(PlayerState newState) {
        state = newState;
        for (YouTubePlayerListener l : listeners) l.onStateChange(this, newState);
    }

    /** The video's duration in seconds, or null when the server does not know the video. */
    private static Float lookUpDuration(String videoId) {
        String base = System.getProperty("karaoke.api_url", "https://api.songapp.example/");
        HttpUrl url = HttpUrl.parse(base.endsWith("/") ? base + "youtube/stream" : base + "/youtube/stream");
        if (url == null || videoId == null) return null;
        Request request = new Request.Builder().url(url.newBuilder().addQueryParameter("id", videoId).build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) return null;
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonElement duration = json.get("duration");
            if (duration != null && !duration.isJsonNull()) return duration.getAsFloat();
            // An answer without a duration falls back to the youtube.default_duration property
            // (180 when unset), where the library takes the length from the video itself.
            return Float.parseFloat(System.getProperty("youtube.default_duration", "180"));
        } catch (Exception e) {
            return null;
        }
    }
}
