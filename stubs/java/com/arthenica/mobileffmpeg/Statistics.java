// Stand-in for mobile-ffmpeg's Statistics: the progress of one FFmpeg run, read from its "time=" output.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final long executionId;
    private final int time;

    public Statistics(long executionId, int time) {
        this.executionId = executionId;
        this.time = time;
    }

    public long getExecutionId() {
        return executionId;
    }

    /** Media time processed so far, in milliseconds. */
    public int getTime() {
        return time;
    }
}
