package app.playing

/**
 * A no-op listener; the result of the finished review flow is discarded here.
 */
val ReviewFlowEmptyListener = object : c.n.b.f.a.h.a<Void> {
    override fun a(it: c.n.b.f.a.h.e<Void>) {}
}
