package app.login

import c.l.h
import c.l.j_2
import c.l.l0.v
import mtp.media.karaoke.cache.dao.showToastText

/**
 * Forwards login outcomes to the fragment. A non-null success passes its a to
 * fetchFacebookProfile.
 */
class FacebookLoginCallback(private val fragment: LoginFragment) : h<v> {
    override fun a(loginResult: v?) {
        loginResult?.let {
            fragment.fetchFacebookProfile(it.a)
        }
    }

    override fun b() {
        fragment.activity?.showToastText("Facebook login cancelled")
    }

    override fun c(exception: j_2?) {
        fragment.activity?.showToastText("Facebook login failed: $exception")
    }
}
