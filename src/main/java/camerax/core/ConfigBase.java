/*
 * Declares an empty abstract base class with no fields or methods.
 */
package camerax.core;

public abstract class ConfigBase { }
