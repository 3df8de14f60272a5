package app.media.playback

abstract class BasePlayer : c.a.a.b.b.a<TrackItem>, c.a.a.a.i.d, c.a.a.a.i.b, c.a.a.a.i.c,
  c.a.a.a.i.e, c.a.a.a.i.a {
  /**
   * Set only in a(); subclasses clear it when a new item is loaded.
   */
  protected var prepared = false
  protected var bufferPercent = 0
  protected var listener: c.a.a.b.e.a<TrackItem>? = null

  override fun a() {
    prepared = true
    listener?.b(this)
  }

  override fun c(listener: c.a.a.b.e.a<TrackItem>) {
    this.listener = listener
  }

  override fun e(percent: Int) {
    bufferPercent = percent
    listener?.d(this, percent)
  }

  /**
   * Returns false when no listener is set or the listener does not return true.
   */
  override fun f(ex: Exception?): Boolean {
    return listener?.c(this) == true
  }

  override fun g() {
    listener?.a(this)
  }

  override fun s() {
    listener?.e(this)
  }
}
