// Stand-in for mobile-ffmpeg's FFmpeg (not served; it bundles native FFmpeg): executeAsync runs the
// machine's ffmpeg binary (system property mobileffmpeg.binary, default "ffmpeg" on the PATH) with the
// same arguments on a background thread (execute: on the calling thread), reports each "time=" of
// its progress to the statistics callback, keeps its output for Config.getLastCommandOutput and
// hands the real return code to the callback on the main looper.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);
    private static final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "mobile-ffmpeg");
        thread.setDaemon(true);
        return thread;
    });
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /** Runs the command on the calling thread and returns its return code. */
    public static int execute(String command) {
        return run(executionIds.getAndIncrement(), parseArguments(command));
    }

    public static long executeAsync(String command, ExecuteCallback callback) {
        return executeAsync(parseArguments(command), callback);
    }

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = executionIds.getAndIncrement();
        executor.execute(() -> {
            int returnCode = run(executionId, arguments);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.apply(executionId, returnCode));
            }
        });
        return executionId;
    }

    private static int run(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("mobileffmpeg.binary", "ffmpeg"));
        command.add("-nostdin");
        for (String argument : arguments) command.add(argument);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int returnCode;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            InputStream in = new BufferedInputStream(process.getInputStream());
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                output.write(b);
                if (b == '\r' || b == '\n') {
                    onLine(executionId, line.toString(StandardCharsets.UTF_8.name()));
                    line.reset();
                } else {
                    line.write(b);
                }
            }
            onLine(executionId, line.toString(StandardCharsets.UTF_8.name()));
            returnCode = process.waitFor();
        } catch (Exception e) {
            output.write('\n');
            byte[] message = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            output.write(message, 0, message.length);
            returnCode = 1;
        }
        Config.setLastCommandOutput(new String(output.toByteArray(), StandardCharsets.UTF_8));
        return returnCode;
    }

    private static void onLine(long executionId, String line) {
        StatisticsCallback callback = Config.getStatisticsCallback();
        if (callback == null) return;
        Matcher m = TIME.matcher(line);
        if (!line.contains("size=") || !m.find() || !m.group(1).isEmpty()) return;
        double seconds = Integer.parseInt(m.group(2)) * 3600.0 + Integer.parseInt(m.group(3)) * 60.0 + Double.parseDouble(m.group(4));
        callback.apply(new Statistics(executionId, (int) Math.round(seconds * 1000)));
    }

    /** Splits a command line on spaces; single or double quotes keep spaces inside one argument and are dropped. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArgument = false;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else current.append(c);
            } else if (c == '\'' || c == '"') {
                quote = c;
                inArgument = true;
            } else if (Character.isWhitespace(c)) {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) arguments.add(current.toString());
        return arguments.toArray(new String[0]);
    }
}
