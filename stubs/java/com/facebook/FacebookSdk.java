// Stand-in for the Facebook SDK's FacebookSdk (the served 9.1.0 talks to graph.facebook.com, which
// cannot be reached here): the logging behaviours and the request-code offset of the SDK's
// activities. The stand-in needs no initialisation.
package com.facebook;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.of(LoggingBehavior.DEVELOPER_ERRORS);
    private static final int CALLBACK_REQUEST_CODE_OFFSET = 0xface;

    private FacebookSdk() {}

    public static Set<LoggingBehavior> getLoggingBehaviors() {
        return Collections.unmodifiableSet(loggingBehaviors);
    }

    public static int getCallbackRequestCodeOffset() {
        return CALLBACK_REQUEST_CODE_OFFSET;
    }
}
