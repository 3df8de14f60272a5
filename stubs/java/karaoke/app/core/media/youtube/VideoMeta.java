// Stand-in for the YouTube extractor library's VideoMeta: the id and length (seconds, 0 if unknown)
// of the extracted video.
package karaoke.app.core.media.youtube;

public class VideoMeta {
    private final String videoId;
    private final long videoLength;

    public VideoMeta(String videoId, long videoLength) {
        this.videoId = videoId;
        this.videoLength = videoLength;
    }

    public String getVideoId() { return videoId; }

    public long getVideoLength() { return videoLength; }
}
