package app.download;

/**
 * Completion callback
 */
public interface CompletionCallback {

    /**
     * Complete callback function
     */
    void onComplete();
}
