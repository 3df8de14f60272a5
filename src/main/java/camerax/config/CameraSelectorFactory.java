/*
 * Holds one shared n.a implementation, reached through the static INSTANCE field.
 */
package camerax.config;

import z0.e.b.h.n;

public final class CameraSelectorFactory implements n.a {

    public static final CameraSelectorFactory INSTANCE = new CameraSelectorFactory();
}
