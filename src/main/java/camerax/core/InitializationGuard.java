package camerax.core;

/**
 * Creates the "not initialized" error when the class loads; the instance is not kept.
 */
public final class InitializationGuard {
    static {
        // Only constructed here; nothing is thrown when the class loads.
        new IllegalStateException("CameraX is not initialized.");
    }
}
