/*
 * Wraps a single mutable enabled flag.
 */
package app.state

class ToggleState(var enabled: Boolean)
