// Stand-in for the YouTube extractor library's YtFile: one stream of a video (itag and URL).
package karaoke.app.core.media.youtube;

public class YtFile {
    private final int itag;
    private final String url;

    public YtFile(int itag, String url) {
        this.itag = itag;
        this.url = url;
    }

    public int getItag() { return itag; }

    public String getUrl() { return url; }
}
