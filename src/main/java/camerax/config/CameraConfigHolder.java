/*
 * Holds one shared instance of an interface g implementation, exposed as INSTANCE.
 */
package camerax.config;

import z0.e.b.h.g;

public final class CameraConfigHolder implements g {

    public static final CameraConfigHolder INSTANCE = new CameraConfigHolder();
}
