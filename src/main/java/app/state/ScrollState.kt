/*
 * Holds mutable scroll values; nothing here keeps offset, atTop and lastIndex consistent.
 */
package app.state

class ScrollState(
  var offset: Int,
  var atTop: Boolean,
  var lastIndex: Int
)
