/*
 * Holds one shared ExecutorSource, which ServiceComponent wraps as its thread-pool provider.
 */
package app.chunk;

public final class ExecutorHolder {

    public static final ExecutorSource executor = new ExecutorSource((byte[]) null);
}
