package app.sing.async

/**
 * A single stateless object serves every caller as a no-op.
 */
object EmptyCallback : c.j.d {
    override fun a() {}
}
