/*
 * Holds one shared f.a implementation, reached through the static INSTANCE field.
 */
package camerax.config;

import z0.e.b.h.f;

public final class CameraInfoFactory implements f.a {

    public static final CameraInfoFactory INSTANCE = new CameraInfoFactory();
}
