// Stand-in for mobile-ffmpeg's StatisticsCallback: progress of a running FFmpeg command.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics newStatistics);
}
