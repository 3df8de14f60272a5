/*
 * Treats enum constants as 1-based int codes, where 0 stands for a missing value and makes the
 * helpers throw NullPointerException. Switch-based helpers turn a code into a name, flag, style,
 * scale or boolean property, and the *FromName methods turn a name back into its code. Two arrays
 * of codes are built lazily under the class lock and handed out only as copies. featureFromCode
 * searches the 16 feature codes by their toFlags result, and featureCodeWithBase places a feature
 * code above the FacebookSdk callback request code offset.
 */
package camerax.core;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Validate;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class EnumValueHelpers {

    public static int[] enumCache1;
    public static int[] enumCache2;
    public static int[] enumCache3;
    public static int[] enumCache4;
    public static int[] enumCache5;
    public static int[] enumCache6;
    public static int[] enumCache7;
    public static int[] enumCache8;
    public static int[] enumCache9;
    /**
     * Null until getSizeOptionValues first runs, then holds the codes 1 to 5.
     */
    public static int[] sizeOptionValueCache;
    public static int[] enumCache11;
    public static int[] enumCache12;
    public static int[] enumCache13;
    public static int[] enumCache14;
    public static int[] enumCache15;
    public static int[] enumCache16;
    public static int[] enumCache17;
    public static int[] enumCache18;
    public static int[] enumCache19;
    public static int[] enumCache20;
    public static int[] enumCache21;
    public static int[] enumCache22;
    public static int[] enumCache23;
    public static int[] enumCache24;
    public static int[] enumCache25;
    public static int[] enumCache26;
    public static int[] enumCache27;
    public static int[] enumCache28;
    public static int[] enumCache29;
    public static int[] enumCache30;
    public static int[] enumCache31;
    public static int[] enumCache32;
    public static int[] enumCache33;
    public static int[] enumCache34;
    public static int[] enumCache35;
    public static int[] enumCache36;
    public static int[] enumCache37;
    public static int[] enumCache38;
    public static int[] enumCache39;
    public static int[] enumCache40;
    public static int[] enumCache41;
    public static int[] enumCache42;
    public static int[] enumCache43;
    public static int[] enumCache44;
    public static int[] enumCache45;
    public static int[] enumCache46;
    public static int[] enumCache47;
    public static int[] enumCache48;
    public static int[] enumCache49;
    public static int[] enumCache50;
    public static int[] enumCache51;
    public static int[] enumCache52;
    public static int[] enumCache53;
    public static int[] enumCache54;
    public static int[] enumCache55;
    public static int[] enumCache56;
    public static int[] enumCache57;
    public static int[] enumCache58;
    /**
     * Null until getFeatureValues first runs, then holds the codes 1 to 16 that featureFromCode
     * scans.
     */
    public static int[] featureValueCache;
    public static int[] enumCache60;
    public static int[] enumCache61;
    public static int[] enumCache62;

    /**
     * Returns a clone, so callers can change the array without changing the shared cache.
     */
    public static int[] copyFeatureValues() {
        return (int[]) getFeatureValues().clone();
    }

    // LoginBehavior
    public static int loginBehaviorValueOf(String name) {
        // For example, "WEB_ONLY" gives 4; null and unknown names throw, as loginBehaviorFromName
        // does.
        return loginBehaviorFromName(name);
    }

    /**
     * For example, "NUMERIC" gives 4 and "AUTO" gives 1.
     */
    public static int compactionValueOf(String name) {
        return compactionFromName(name);
    }

    /**
     * Gives a fresh {1, 2, 3, 4, 5} on each call, so edits never reach the cache.
     */
    public static int[] copySizeOptionValues() {
        return (int[]) getSizeOptionValues().clone();
    }

    /**
     * Both getters are static synchronized and share the class lock, so the null check and the
     * assignment run as one step and only one array is ever stored.
     */
    public static synchronized int[] getFeatureValues() {
        if (featureValueCache == null) {
            featureValueCache = createOneBasedArray(16);
        }
        return featureValueCache;
    }

    public static synchronized int[] getSizeOptionValues() {
        if (sizeOptionValueCache == null) {
            sizeOptionValueCache = createOneBasedArray(5);
        }
        return sizeOptionValueCache;
    }

    /**
     * A code of 0 counts as a null constant and throws, even when value is also 0.
     */
    public static boolean matches(int cacheValue, int value) {
        if (cacheValue == 0) {
            throw new NullPointerException();
        }
        return cacheValue == value;
    }

    /**
     * Shifts a 1-based code to a 0-based ordinal: code 3 gives 2, and code 0 throws.
     */
    public static int toOrdinal(int cacheValue) {
        if (cacheValue == 0) {
            throw new NullPointerException();
        }
        return cacheValue - 1;
    }

    /**
     * Size 4 gives {1, 2, 3, 4}. Size 0 gives an empty array, and a negative size throws
     * NegativeArraySizeException.
     */
    public static int[] createOneBasedArray(int size) {
        int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = i + 1;
        }
        return array;
    }

    /**
     * Only the 0 check is made; any other value, in range or not, passes.
     */
    public static void checkNotZero(int cacheValue) {
        if (cacheValue == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Validate.sdkInitialized() runs before the code is checked, so it still runs when 0 is passed.
     * For example, code 3 returns the SDK's callback request code offset + 2.
     */
    public static int featureCodeWithBase(int cacheValue) {
        // Reading the logging behaviours makes sure FacebookSdk is initialized.
        Set<LoggingBehavior> valueSet = FacebookSdk.getLoggingBehaviors();
        Validate.sdkInitialized();
        // Code 1 maps to the offset itself, and each higher code adds its ordinal, so the 16
        // feature codes get consecutive request codes.
        return FacebookSdk.getCallbackRequestCodeOffset() + toOrdinal(cacheValue);
    }

    /**
     * The parameter is compared against toFlags results, not codes: 65792 is toFlags(4), so it
     * returns 4. A value that matches nothing also returns 1, the same as an input of -1.
     */
    public static int featureFromCode(int cacheValue) {
        int[] featureValues = copyFeatureValues();
        // The bound 16 equals the length of the array that getFeatureValues builds; the toFlags
        // results are all distinct, so at most one entry matches.
        for (int i = 0; i < 16; i++) {
            int currentValue = featureValues[i];
            if (toFlags(currentValue) == cacheValue) return currentValue;
        }
        return 1;
    }

    public static String featureName(int cacheValue) {
        // The switch works on the ordinal, so code 2 gives "CoreKit" and code 16 gives
        // "PlacesKit". Code 1 (ordinal 0) and codes above 16 fall through to "unknown", and code 0
        // throws from toOrdinal.
        switch(toOrdinal(cacheValue)) {
            case 1: return "CoreKit";
            case 2: return "AppEvents";
            case 3: return "CodelessEvents";
            case 4: return "RestrictiveDataFiltering";
            case 5: return "AAM";
            case 6: return "PrivacyProtection";
            case 7: return "SuggestedEvents";
            case 8: return "PIIFiltering";
            case 9: return "EventDeactivation";
            case 10: return "Instrument";
            case 11: return "CrashReport";
            case 12: return "ErrorReport";
            case 13: return "LoginKit";
            case 14: return "ShareKit";
            case 15: return "PlacesKit";
            default: return "unknown";
        }
    }

    /**
     * Any non-null string, even an empty one, gives 4; only null gives 1.
     */
    public static int nameFlag(String param) {
        return param != null ? 4 : 1;
    }

    /**
     * Only codes 1 to 6 have names; every other value, 0 included, throws.
     */
    public static String triggerName(int cacheValue) {
        switch (cacheValue) {
            case 1: return "EXPLICIT";
            case 2: return "TIMER";
            case 3: return "SESSION_CHANGE";
            case 4: return "PERSISTED_EVENTS";
            case 5: return "EVENT_THRESHOLD";
            case 6: return "EAGER_FLUSHING_EVENT";
            default: throw new NullPointerException();
        }
    }

    // LoginBehavior
    public static String loginBehaviorName(int cacheValue) {
        // Inverse of loginBehaviorFromName:
        // loginBehaviorName(loginBehaviorFromName("DEVICE_AUTH")) gives back "DEVICE_AUTH" through
        // code 7.
        switch(cacheValue) {
            case 1: return "NATIVE_WITH_FALLBACK";
            case 2: return "NATIVE_ONLY";
            case 3: return "KATANA_ONLY";
            case 4: return "WEB_ONLY";
            case 5: return "WEB_VIEW_ONLY";
            case 6: return "DIALOG_ONLY";
            case 7: return "DEVICE_AUTH";
            default: throw new NullPointerException();
        }
    }

    /**
     * Only codes 1 and 2 are valid; any other value throws.
     */
    public static String mediaTypeName(int cacheValue) {
        switch(cacheValue) {
            case 1: return "PHOTO";
            case 2: return "VIDEO";
            default: throw new NullPointerException();
        }
    }

    /**
     * The same 1-to-7 code order is used by isCompressed, isUncompressedOnly and toExtension, so
     * the three must change together.
     */
    public static String audioFormatName(int cacheValue) {
        switch(cacheValue) {
            case 1: return "AAC";
            case 2: return "MP3";
            case 3: return "M4A";
            case 4: return "WMA";
            case 5: return "WAV";
            case 6: return "MP4";
            case 7: return "FLAC";
            default: throw new NullPointerException();
        }
    }

    /**
     * True only for codes 1, 4 and 6; codes outside 1 to 7 throw.
     */
    public static boolean isCompressed(int cacheValue) {
        switch(cacheValue) {
            case 1: return true;
            case 2: return false;
            case 3: return false;
            case 4: return true;
            case 5: return false;
            case 6: return true;
            case 7: return false;
            default: throw new NullPointerException();
        }
    }

    /**
     * Only code 7 gives true; codes outside 1 to 7 throw.
     */
    public static boolean isUncompressedOnly(int cacheValue) {
        switch(cacheValue) {
            case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return false;
            case 5: return false;
            case 6: return false;
            case 7: return true;
            default: throw new NullPointerException();
        }
    }

    /**
     * True for codes 1, 2 and 6, false for 3, 4, 5 and 7.
     */
    public static boolean allowsNative(int cacheValue) {
        switch(cacheValue) {
            case 1: return true;
            case 2: return true;
            case 3: return false;
            case 4: return false;
            case 5: return false;
            case 6: return true;
            case 7: return false;
            default: throw new NullPointerException();
        }
    }

    /**
     * True only for codes 1 and 2 among the seven valid codes.
     */
    public static boolean allowsWeb(int cacheValue) {
        switch(cacheValue) {
            case 1: return true;
            case 2: return true;
            case 3: return false;
            case 4: return false;
            case 5: return false;
            case 6: return false;
            case 7: return false;
            default: throw new NullPointerException();
        }
    }

    /**
     * True for codes 1, 2, 3 and 6, false for 4, 5 and 7.
     */
    public static boolean allowsDialog(int cacheValue) {
        switch(cacheValue) {
            case 1: return true;
            case 2: return true;
            case 3: return true;
            case 4: return false;
            case 5: return false;
            case 6: return true;
            case 7: return false;
            default: throw new NullPointerException();
        }
    }

    /**
     * True for codes 1, 4, 5 and 6, false for 2, 3 and 7.
     */
    public static boolean requiresAuth(int cacheValue) {
        switch(cacheValue) {
            case 1: return true;
            case 2: return false;
            case 3: return false;
            case 4: return true;
            case 5: return true;
            case 6: return true;
            case 7: return false;
            default: throw new NullPointerException();
        }
    }

    /**
     * Maps each of the 16 feature codes to a distinct int, which lets featureFromCode invert it.
     * Code 1 gives -1 and code 2 gives 0; codes outside 1 to 16 throw.
     */
    public static int toFlags(int cacheValue) {
        if (cacheValue == 1) return -1;
        if (cacheValue == 2) return 0;
        if (cacheValue == 3) return 65536;
        if (cacheValue == 4) return 65792;
        if (cacheValue == 5) return 66048;
        if (cacheValue == 6) return 66304;
        if (cacheValue == 7) return 66560;
        if (cacheValue == 8) return 66561;
        if (cacheValue == 9) return 66562;
        if (cacheValue == 10) return 66816;
        if (cacheValue == 11) return 131072;
        if (cacheValue == 12) return 131328;
        if (cacheValue == 13) return 131584;
        if (cacheValue == 14) return 16777216;
        if (cacheValue == 15) return 33554432;
        if (cacheValue == 16) return 50331648;
        throw new NullPointerException();
    }

    /**
     * Returns codes 1 to 4 unchanged, so its only effect is to throw for any other value.
     */
    public static int toStyle(int cacheValue) {
        if (cacheValue == 1) return 1;
        if (cacheValue == 2) return 2;
        if (cacheValue == 3) return 3;
        if (cacheValue == 4) return 4;
        throw new NullPointerException();
    }

    /**
     * Scales rise with the code: 1 gives one third (as the nearest float), 3 gives 1.0 and 5 gives
     * 3.0.
     */
    public static float toScale(int cacheValue) {
        if (cacheValue == 1) return 0.33333334f;
        if (cacheValue == 2) return 0.5f;
        if (cacheValue == 3) return 1.0f;
        if (cacheValue == 4) return 2.0f;
        if (cacheValue == 5) return 3.0f;
        throw new NullPointerException();
    }

    public static String toExtension(int cacheValue) {
        // For example, code 7 gives ".flac"; an invalid code throws from audioFormatName before
        // anything is built.
        return new StringBuilder(".").append(audioFormatName(cacheValue).toLowerCase()).toString();
    }

    // LoginBehavior
    public static int loginBehaviorFromName(String string) {
        // Null throws before any comparison. Matching is exact and case-sensitive, so "web_only"
        // ends in IllegalArgumentException.
        Objects.requireNonNull(string, "Name is null");
        if (string.equals("NATIVE_WITH_FALLBACK")) return 1;
        if (string.equals("NATIVE_ONLY")) return 2;
        if (string.equals("KATANA_ONLY")) return 3;
        if (string.equals("WEB_ONLY")) return 4;
        if (string.equals("WEB_VIEW_ONLY")) return 5;
        if (string.equals("DIALOG_ONLY")) return 6;
        if (string.equals("DEVICE_AUTH")) return 7;
        // The unknown name is appended to the message, so the rejected input shows up in the
        // error.
        throw new IllegalArgumentException("No enum constant com.facebook.login.LoginBehavior.".concat(string));
    }

    public static int compactionFromName(String s) {
        // Same scheme as loginBehaviorFromName: null throws NullPointerException, and names
        // outside the four listed throw IllegalArgumentException.
        Objects.requireNonNull(s, "Name is null");
        if (s.equals("AUTO")) return 1;
        if (s.equals("TEXT")) return 2;
        if (s.equals("BYTE")) return 3;
        if (s.equals("NUMERIC")) return 4;
        throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(s));
    }

}
