package app.media

import c.n.b.b.a2.h0
import c.n.b.b.a2.m

interface SourceFactory {

    /**
     * The listener is supplied on every call, so each source may report elsewhere.
     */
    fun createSource(url: String, transferListener: h0): m.a

}
