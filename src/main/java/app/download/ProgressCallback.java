package app.download;

/**
 * Progress callback
 */
public interface ProgressCallback {

    /**
     * Progress callback function
     * @param progress Download progress
     */

    void onProgress(Progress progress);
}
