/*
 * Not a fun interface, so Kotlin callers implement it with an object expression.
 */
package app.callback

interface RefreshListener {

  fun onRefresh()
}
