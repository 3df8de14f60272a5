/*
 * Wraps a single mutable visible flag.
 */
package app.state

class VisibilityState(var visible: Boolean)
