package camerax.core;

import android.os.Build;

public final class LogTagUtils {
    /**
     * A null tag throws NullPointerException, because length() is read first.
     */
    public static String truncateTag(String tag) {
        // Tags longer than 23 characters are cut below API level 24.
        return 23 < tag.length()
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                ? tag.substring(0, 23) : tag;
    }
}
