package camerax.core;

/**
 * An item held by a {@link ConfigSet}.
 */
public interface ConfigItem { }
