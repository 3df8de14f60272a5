package app.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import app.cache.dao.showToastText

/**
 * Forwards login outcomes to the fragment. A non-null success passes its access token to
 * fetchFacebookProfile.
 */
class FacebookLoginCallback(private val fragment: LoginFragment) : FacebookCallback<LoginResult> {
    override fun onSuccess(loginResult: LoginResult?) {
        loginResult?.let {
            fragment.fetchFacebookProfile(it.accessToken)
        }
    }

    override fun onCancel() {
        fragment.activity?.showToastText("Facebook login cancelled")
    }

    override fun onError(exception: FacebookException?) {
        fragment.activity?.showToastText("Facebook login failed: $exception")
    }
}
