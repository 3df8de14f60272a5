/*
 * Single-method no-argument callback; Java callers can still implement it with a lambda.
 */
package app.callback

interface ReloadListener {

  fun onReload()
}
