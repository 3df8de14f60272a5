/*
 * Holds a byte count and a total for a transfer, as passed to ProgressCallback.
 */
package app.download;

import java.io.Serializable;

public class Progress implements Serializable {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        // For example, 512 of 1024 bytes prints as Progress{currentBytes=512, totalBytes=1024}.
        StringBuilder sb = new StringBuilder("Progress{");
        sb.append("currentBytes=").append(currentBytes);
        sb.append(", totalBytes=").append(totalBytes);
        sb.append('}');
        return sb.toString();
    }
}
