package app.download.record;

/**
 * 下载标记
 */
public class TaskMarker {
}
