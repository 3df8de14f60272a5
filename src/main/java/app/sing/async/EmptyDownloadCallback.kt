package app.sing.async

/** Callback không làm gì. */
internal object EmptyDownloadCallback : c.j.d {

    /**
     * Holds no state, so this single object can be shared by every caller.
     */
    override fun a() {

    }

}
