package app.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import c.l.k0.g0
import c.l.l0.p
import c.l.l0.q
import c.l.l0.t
import c.l.r
import c.l.s
import c.l.w
import c.n.b.d.b.a.d.d.j_2
import c.n.b.d.j.k.s8
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import mtp.media.karaoke.R
import mtp.media.karaoke.cache.dao.showToast
import mtp.media.karaoke.data.model.Link
import mtp.media.karaoke.data.model.User
import app.databinding.DialogButtonsBindingBase
import app.ui.base.BaseFragment
import app.util.DeviceUtils
import mtp.media.karaoke.util.LinkSpan
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import z0.r.u
import java.util.Collections
import java.util.UUID

/**
 * Login screen with Facebook and Google sign-in. When userLiveData delivers a non-null user it
 * calls X0 and reports tab to the host.
 */
class LoginFragment : BaseFragment<DialogButtonsBindingBase, LoginViewModel>() {
    override val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoginViewModel>() }
    override val layoutId = R.layout.login_fragment
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Tab reported to the host after login. It defaults to 2 when no arguments are set, and a
     * negative value suppresses the callback.
     */
    private var tab = 2

    interface OnFragmentInteractionListener {
        fun onTabSelected(tab: Int)
    }

    companion object {
        /**
         * The tab is stored under "tab" so it survives recreation and is read back in onCreate.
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
     * This is assigned only by the Facebook button's login path. Any result whose request code is
     * not 2 reads it, so it must be set before such a result arrives.
     */
    private lateinit var callbackManager: c.l.f

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 2 matches the startActivityForResult call of the Google button. Every other code
        // goes to the Facebook callback manager.
        if (requestCode == 2) {
            // A missing intent, or one without an account, yields a result with no account. That
            // result carries the returned status, or Status.h when none is present.
            val result = if (data == null) {
                c.n.b.d.b.a.d.c_2(null, Status.h)
            } else {
                val status = data.getParcelableExtra<Status>("googleSignInStatus")
                val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                if (signInAccount == null) {
                    c.n.b.d.b.a.d.c_2(null, status ?: Status.h)
                } else {
                    c.n.b.d.b.a.d.c_2(signInAccount, Status.f)
                }
            }

            val account = result.g
            // Only a successful status with an account gives a completed task. Otherwise the
            // status becomes a failed task.
            val task = if (result.f.H() && account != null) {
                s8.e(account)
            } else {
                s8.d(c.n.b.d.f.q.b.a(result.f))
            }

            // Reading a failed task throws. The catch swallows it, so a failed Google sign-in ends
            // without a login call or toast.
            try {
                loginWithGoogle(task.k(c.n.b.d.f.o.b::class.java) as GoogleSignInAccount?)
            } catch (e: c.n.b.d.f.o.b) {
                "signInResult:failed code=${e.f.l_2}"
            }
        } else {
            (callbackManager as c.l.k0.e).a(requestCode, resultCode, data)
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener. Attaching to any other context fails
     * at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tab = it.getInt("tab")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Cleared so that no tab callback reaches a detached host.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Asks for the token's user profile. Only a response without an error reaches the view model;
     * on error nothing happens and no toast is shown.
     */
    fun fetchFacebookProfile(accessToken: c.l.a?) {
        val callback = object : s.d {
            override fun a(meJson: JSONObject, response: w) {
                if (response.d_4 == null) {
                    val map = HashMap<String, String>()
                    map["fb_user_id"] = meJson.optString("id")
                    map["full_name"] = meJson.optString("name")
                    map["email"] = meJson.optString("email")
                    val pictureObject = meJson.optJSONObject("picture")
                    // A missing picture or url becomes the text "null", because toString is called
                    // on a null value.
                    map["avatar"] = pictureObject?.optJSONObject("data")?.opt("url").toString()
                    map["unique_id"] = DeviceUtils.getUniqueId(context)
                    viewModel.loginWithFacebook(map)
                    activity?.showToast(R.string.msg_login_success)
                }
            }
        }
        val req = s(accessToken, "me", null, null, r(callback))
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email,picture")
        // Limits the response to the four fields the callback reads.
        req.i = parameters
        req.e()
    }

    /**
     * A null account is ignored. Null id, name or email values are sent as the text "null", while
     * avatar is added only when l_2 is non-null.
     */
    fun loginWithGoogle(account: GoogleSignInAccount?) {
        if (account != null) {
            val map = HashMap<String, String>()
            map["gg_user_id"] = account.h.toString()
            map["full_name"] = account.k.toString()
            map["email"] = account.j.toString()
            account.l_2?.let {
                map["avatar"] = it.toString()
            }
            map["unique_id"] = DeviceUtils.getUniqueId(context)
            val s = map.toString()

            viewModel.fetchUserAsyncWithCoroutine(map)
            activity?.showToast(R.string.msg_login_success)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so it is removed with the view. Null users
        // are ignored.
        viewModel.userLiveData.e(viewLifecycleOwner, u<User> {
            if (it != null) {
                X0()
                if (tab >= 0) {
                    listener?.onTabSelected(tab)
                }
            }
        })
        val listLink = mutableListOf<Link>().apply {
            this.add(Link(getString(R.string.txt_terms_of_use), "https://www.company-site.example/terms"))
            this.add(Link(getString(R.string.txt_privace_policy), "https://www.company-site.example/privacy"))
        }
        requireView().findViewById<TextView>(R.id.txtPolicy).apply {
            val styledText = getString(R.string.txt_login_policy)
            val spannableString = SpannableStringBuilder(styledText)
            // Each link text must appear verbatim in the policy string, otherwise indexOf gives -1
            // and setSpan throws. Only the first occurrence is linked.
            listLink.forEach {
                val start = styledText.indexOf(it.text)
                val end = start + it.text.length
                spannableString.setSpan(LinkSpan(it.url), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // This is appended at the end of the text, after all spans, so it does not shift
                // their offsets.
                spannableString.append("\u200B")
            }
            text = spannableString
        }
        // Without this movement method the LinkSpans would not receive clicks.
        requireView().findViewById<TextView>(R.id.txtPolicy).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<Button>(R.id.btnLoginFb).setOnClickListener {
            val accessToken = c.l.a.b()
            // A current token for which d() is false is reused directly. Otherwise a full login
            // flow starts.
            if (accessToken != null && !accessToken.d()) {
                fetchFacebookProfile(accessToken)
            } else {
                callbackManager = c.l.k0.e()
                val loginManager = t.a()
                val currentActivity = activity
                val permissions = setOf("email", "public_profile")
                // Only read permissions may be requested here
                for (permission in permissions) {
                    // Any permission flagged by t.b aborts the click before anything is launched.
                    if (t.b(permission)) {
                        throw c.l.j_2(
                            String.format(
                                "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                permission
                            )
                        )
                    }
                }
                val readPermissions = Collections.unmodifiableSet(HashSet(permissions))
                g0.h()
                val request = c.l.l0.n.d(
                    1,
                    readPermissions,
                    c.l.l0.b.FRIENDS,
                    "rerequest",
                    c.l.n.c_4,
                    UUID.randomUUID().toString()
                )
                request.k = c.l.a.c()
                g0.f(currentActivity, "activity")
                val loginLogger: p? = c.l.i0.a.a(currentActivity)
                if (loginLogger != null) {
                    val loggingBundle = p.b(request.j)
                    try {
                        val extras = JSONObject()
                        extras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                        extras.put("request_code", c.l.l0.n.i())
                        extras.put("permissions", TextUtils.join(",", request.g))
                        extras.put("default_audience", request.h.toString())
                        extras.put("isReauthorize", request.k)
                        val facebookVersion = loginLogger.c
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion)
                        }
                        loggingBundle.putString("6_extras", extras.toString())
                    } catch (e: JSONException) {
                    }
                    if (c.l.n.a()) {
                        loginLogger.a.a_4.f("fb_mobile_login_start", null, loggingBundle)
                    }
                }
                // The same key, z0.e.b.f.g(1), is used again when the login callback is registered
                // below.
                c.l.k0.e.b(z0.e.b.f.g(1), c.l.l0.s(loginManager))
                val intent = Intent()
                g0.h()
                intent.setClass(c.l.n.i, FacebookActivity::class.java)
                intent.action = z0.e.b.f.l(request.f_3)
                val requestBundle = Bundle()
                requestBundle.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
                // This stays false when no activity resolves or the launch throws
                // ActivityNotFoundException. The failure is then reported to the login manager and
                // rethrown.
                var started = false
                g0.h()
                if (c.l.n.i.packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        currentActivity!!.startActivityForResult(intent, c.l.l0.n.i())
                        started = true
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                if (!started) {
                    val exception = c.l.j_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                    loginManager.c(currentActivity, c.l.l0.n.e.b.ERROR, null, exception, false, request)
                    throw exception
                }
                // The login callback is registered only after a successful launch.
                val callbackLoginManager = t.a()
                val registeredManager = callbackManager
                val facebookCallback = FacebookLoginCallback(this)
                if (registeredManager !is c.l.k0.e) {
                    throw c.l.j_2("Unexpected CallbackManager, please use the provided Factory.")
                }
                val loginCallback = q(callbackLoginManager, facebookCallback)
                g0.f(loginCallback, "callback")
                registeredManager.b.put(z0.e.b.f.g(1), loginCallback)
            }
        }
        requireView().findViewById<Button>(R.id.btnLoginGoogle).setOnClickListener {
            activity?.let {
                val signInStore = c.n.b.d.b.a.d.d.p.b(it)
                // A stored account is read under the store's lock and reused without showing the
                // sign-in UI.
                val googleSignInAccount = synchronized(signInStore) { signInStore.c_4 }
                if (googleSignInAccount != null) {
                    loginWithGoogle(googleSignInAccount)
                } else {
                    val apiOptions = GoogleSignInOptions.k
                    val optionsBuilder = GoogleSignInOptions.a(apiOptions)
                    // Build a GoogleSignInOptions object with the selected options
                    optionsBuilder.a.add(GoogleSignInOptions.g)
                    val options = optionsBuilder.a()
                    val googleSignInClient = c.n.b.d.b.a.d.a(it, options)
                    val clientContext = googleSignInClient.a_4
                    val signInIntent: Intent
                    // The index is d() minus one. Mapped values 1 and 2 pick their own variants,
                    // and anything else falls to the last branch.
                    when (c.n.b.d.b.a.d.i.a_4[googleSignInClient.d() - 1]) {
                        1 -> {
                            val clientOptions = googleSignInClient.c_4
                            j_2.a.a("getFallbackSignInIntent()")
                            signInIntent = j_2.a(clientContext, clientOptions)
                            signInIntent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                        }
                        2 -> {
                            signInIntent = j_2.a(clientContext, googleSignInClient.c_4)
                        }
                        else -> {
                            val clientOptions = googleSignInClient.c_4
                            j_2.a.a("getNoImplementationSignInIntent()")
                            signInIntent = j_2.a(clientContext, clientOptions)
                            signInIntent.action = "com.google.android.gms.auth.NO_IMPL"
                        }
                    }
                    // Code 2 must match the check in onActivityResult.
                    it.startActivityForResult(signInIntent, 2)
                }
            }
        }
    }
}
