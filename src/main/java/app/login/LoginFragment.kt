/*
 * Login dialog that signs a user in with Facebook or Google. Each path builds a string map of
 * profile fields plus the device's unique id and hands it to the view model, and userLiveData then
 * closes the dialog. The Facebook button either reuses a live token or starts LoginManager. Its
 * result comes back through onActivityResult to callbackManager, then to FacebookLoginCallback and
 * fetchFacebookProfile. The Google button either reuses a stored account or launches a sign-in
 * intent with request code 2, whose result onActivityResult turns into a loginWithGoogle call.
 * callbackManager is assigned only by the Facebook click, so that click must come before any
 * result that is not code 2.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Tasks
import mtp.media.karaoke.R
import app.cache.dao.showToast
import mtp.media.karaoke.data.model.Link
import mtp.media.karaoke.data.model.User
import app.databinding.DialogButtonsBindingBase
import app.ui.base.BaseFragment
import app.util.DeviceUtils
import mtp.media.karaoke.util.LinkSpan
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Login screen with Facebook and Google sign-in. When userLiveData delivers a non-null user it
 * dismisses itself and reports tab to the host.
 */
class LoginFragment : BaseFragment<DialogButtonsBindingBase, LoginViewModel>() {
    /**
     * Resolved through Koin on first access; NONE skips lazy's locking.
     */
    override val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoginViewModel>() }
    override val layoutId = R.layout.login_fragment
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Defaults to 2 until onCreate reads the argument; a negative value stops onTabSelected from
     * being sent after login.
     */
    private var tab = 2

    /**
     * The host activity must implement this, as onAttach enforces.
     */
    interface OnFragmentInteractionListener {
        fun onTabSelected(tab: Int)
    }

    companion object {
        /**
         * The tab is stored under "tab" for onCreate to read back; for example, newInstance(-1)
         * logs in without reporting a tab.
         */
        fun newInstance(tab: Int): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putInt("tab", tab)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A new instance is created on each Facebook click that starts a full login flow.
     */
    private lateinit var callbackManager: CallbackManager

    /**
     * Code 2 is the request code the Google button launches with; every other code is passed to
     * the Facebook callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2) {
            // A missing intent, or one without an account, yields a result with no account. That
            // result carries the returned status, or Status.RESULT_INTERNAL_ERROR when none is present.
            val result = if (data == null) {
                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val status = data.getParcelableExtra<Status>("googleSignInStatus")
                val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                if (signInAccount == null) {
                    GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                } else {
                    GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
                }
            }

            // Wrapping the outcome in a Task lets getResult below either return the account or
            // throw an ApiException built from the failure status.
            val account = result.signInAccount
            val task = if (result.status.isSuccess && account != null) {
                Tasks.forResult(account)
            } else {
                Tasks.forException(ApiExceptionUtil.fromStatus(result.status))
            }

            // Reading a failed task throws. The catch logs it, so a failed Google sign-in ends
            // without a login call or toast.
            try {
                loginWithGoogle(task.getResult(ApiException::class.java) as GoogleSignInAccount?)
            } catch (e: ApiException) {
                Log.w("LoginFragment", "signInResult:failed code=${e.statusCode}", e)
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without the interface fails at once with a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle without "tab" sets tab to 0, because getInt defaults to 0.
        arguments?.let {
            tab = it.getInt("tab")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference drops the link to the detached host.
        listener = null
    }

    /**
     * Fetches the signed-in user's profile with an asynchronous Graph "me" request. If the
     * response has an error, nothing is sent and no toast is shown. Missing text fields become ""
     * through optString. A missing picture URL becomes the text "null", because opt returns null
     * and toString is then called on it.
     */
    fun fetchFacebookProfile(accessToken: AccessToken?) {
        val callback = object : GraphRequest.GraphJSONObjectCallback {
            override fun onCompleted(meJson: JSONObject, response: GraphResponse) {
                if (response.error == null) {
                    val map = HashMap<String, String>()
                    map["fb_user_id"] = meJson.optString("id")
                    map["full_name"] = meJson.optString("name")
                    map["email"] = meJson.optString("email")
                    val pictureObject = meJson.optJSONObject("picture")
                    map["avatar"] = pictureObject?.optJSONObject("data")?.opt("url").toString()
                    // requireContext throws if the fragment has detached by the time the response
                    // arrives.
                    map["unique_id"] = DeviceUtils.getUniqueId(requireContext())
                    viewModel.loginWithFacebook(map)
                    // This toast appears as soon as the map is handed to the view model, before
                    // userLiveData reports a user.
                    activity?.showToast(R.string.msg_login_success)
                }
            }
        }
        val req = GraphRequest.newMeRequest(accessToken, callback)
        val parameters = Bundle()
        // These fields match the keys read in the callback above.
        parameters.putString("fields", "id,name,email,picture")
        req.parameters = parameters
        req.executeAsync()
    }

    /**
     * A null account is ignored. Null id, name or email values are sent as the text "null", while
     * avatar is added only when photoUrl is non-null.
     */
    fun loginWithGoogle(account: GoogleSignInAccount?) {
        if (account != null) {
            val map = HashMap<String, String>()
            map["gg_user_id"] = account.id.toString()
            map["full_name"] = account.displayName.toString()
            map["email"] = account.email.toString()
            account.photoUrl?.let {
                map["avatar"] = it.toString()
            }
            map["unique_id"] = DeviceUtils.getUniqueId(requireContext())
            val s = map.toString()

            // The map uses the key gg_user_id, where the Facebook path uses fb_user_id. It is sent
            // through a different view model method.
            viewModel.fetchUserAsyncWithCoroutine(map)
            activity?.showToast(R.string.msg_login_success)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops after the view is destroyed.
        // Null emissions are ignored.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer<User> {
            if (it != null) {
                dismiss()
                if (tab >= 0) {
                    listener?.onTabSelected(tab)
                }
            }
        })
        // Each link's text must appear in txt_login_policy. Otherwise indexOf returns -1 and
        // setSpan rejects the negative start.
        val listLink = mutableListOf<Link>().apply {
            this.add(Link(getString(R.string.txt_terms_of_use), "https://www.company-site.example/terms"))
            this.add(Link(getString(R.string.txt_privace_policy), "https://www.company-site.example/privacy"))
        }
        requireView().findViewById<TextView>(R.id.txtPolicy)!!.apply {
            val styledText = getString(R.string.txt_login_policy)
            val spannableString = SpannableStringBuilder(styledText)
            listLink.forEach {
                val start = styledText.indexOf(it.text)
                // For example, text "Terms" found at index 10 gives a span from 10 to 15.
                val end = start + it.text.length
                // With INCLUSIVE_EXCLUSIVE, text inserted at a link's start joins the span, but
                // text inserted at its end does not.
                spannableString.setSpan(LinkSpan(it.url), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // One zero-width space is added per link at the end of the whole text. Each lies
                // past the spans' exclusive ends, so it is not part of any link.
                spannableString.append("\u200B")
            }
            text = spannableString
        }
        // Without a movement method, the TextView does not pass taps to the spans.
        requireView().findViewById<TextView>(R.id.txtPolicy)!!.movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<Button>(R.id.btnLoginFb)!!.setOnClickListener {
            val accessToken = AccessToken.getCurrentAccessToken()
            // A current token that has not expired is reused directly. Otherwise a full login
            // flow starts.
            if (accessToken != null && !accessToken.isExpired) {
                fetchFacebookProfile(accessToken)
            } else {
                // The callback is registered after the login is launched. This still works because
                // the result only arrives later, through onActivityResult.
                callbackManager = CallbackManager.Factory.create()
                val loginManager = LoginManager.getInstance()
                val currentActivity = activity
                // The returned email and public profile cover the fields the Graph request asks
                // for.
                val permissions = setOf("email", "public_profile")
                // Only read permissions may be requested here: a publish or manage permission
                // makes LoginManager throw before anything is launched.
                loginManager.logInWithReadPermissions(currentActivity, permissions)
                val facebookCallback = FacebookLoginCallback(this)
                loginManager.registerCallback(callbackManager, facebookCallback)
            }
        }
        requireView().findViewById<Button>(R.id.btnLoginGoogle)!!.setOnClickListener {
            activity?.let {
                val signInStore = Storage.getInstance(it)
                // The store is read under its own lock; when an account is saved, the sign-in
                // screen is skipped entirely.
                val googleSignInAccount = synchronized(signInStore) { signInStore.savedDefaultGoogleSignInAccount }
                if (googleSignInAccount != null) {
                    loginWithGoogle(googleSignInAccount)
                } else {
                    val apiOptions = GoogleSignInOptions.DEFAULT_SIGN_IN
                    val optionsBuilder = GoogleSignInOptions.Builder(apiOptions)
                    // Build a GoogleSignInOptions object with the selected options
                    optionsBuilder.requestEmail()
                    val options = optionsBuilder.build()
                    val googleSignInClient = GoogleSignIn.getClient(it, options)
                    // The client picks the sign-in intent that this device supports.
                    val signInIntent: Intent = googleSignInClient.signInIntent
                    // The intent is started from the host activity with code 2, the value
                    // onActivityResult checks for.
                    it.startActivityForResult(signInIntent, 2)
                }
            }
        }
    }
}
