// Stand-in for mobile-ffmpeg's Config: the output of the last command and the statistics callback.
package com.arthenica.mobileffmpeg;

public class Config {

    private static volatile String lastCommandOutput = "";
    private static volatile StatisticsCallback statisticsCallback;

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static void setLastCommandOutput(String output) {
        lastCommandOutput = output;
    }

    static StatisticsCallback getStatisticsCallback() {
        return statisticsCallback;
    }
}
