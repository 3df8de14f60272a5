/*
 * Logging backend that writes messages to android.util.Log under the tag passed at construction
 * and drops anything at Level.OFF. The second method appends the throwable's stack trace after a
 * newline. c turns the level's int value into a Log priority.
 */
package i1.b.a.r;

import android.util.Log;

import i1.b.a.g;

import java.util.logging.Level;

public class a implements g {
    public static final boolean a_4;
    public final String b;

    // Detects whether android.util.Log is available at runtime.
    static {
        boolean z = false;
        try {
            Class.forName("android.util.Log");
            z = true;
        } catch (ClassNotFoundException e) {}
        a_4 = z;
    }

    public a(String b) {
        this.b = b;
    }

    @Override
    public void a(Level level, String s) {
        if (level != Level.OFF) {
            Log.println(c(level), b, s);
        }
    }

    @Override
    public void b(Level level, String s, Throwable e) {
        if (level != Level.OFF) {
            Log.println(c(level), b, new StringBuilder().append(s).append("\n").append(Log.getStackTraceString(e)).toString());
        }
    }

    // Maps a java.util.logging level to an android.util.Log priority.
    public final int c(Level level) {
        int intValue = level.intValue();
        // Worked thresholds: FINER (400) gives 2, FINE (500) gives 3, INFO (800) gives 4, WARNING
        // (900) gives 5, and SEVERE (1000) or higher gives 6.
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        }
        if (intValue < 900) {
            return 4;
        }
        if (intValue < 1000) {
            return 5;
        }
        return 6;
    }
}
