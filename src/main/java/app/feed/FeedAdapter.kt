/*
 * An empty BaseViewModel subclass that serves as FeedFragment's screen view model.
 */
package app.feed

import app.ui.base.BaseViewModel

class FeedAdapter : BaseViewModel()
