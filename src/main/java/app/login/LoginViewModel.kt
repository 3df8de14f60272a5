package app.login

import app.remote.service.UserService
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseViewModel
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mtp.media.karaoke.data.model.User
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginViewModel(val userRepository: UserService) : BaseViewModel() {
    val userLiveData = MutableLiveData<User>().apply {
        this.value = null
    }

    /**
     * Stores the user and its access token as JSON, then publishes the user.
     */
    suspend fun onLoadSuccess(user: User?) {
        // Runs on the main thread. A null user stores and publishes nothing; a user without a
        // token still replaces the stored user but keeps the previous token.
        withContext(Dispatchers.Main) {
            if (user != null) {
                val json = GsonBuilder().create().toJson(user)
                PrefsHolder.preferences.edit().putString("current_user", json).apply()
            }
            user?.accessToken?.let {
                val json = GsonBuilder().create().toJson(it)
                PrefsHolder.preferences.edit().putString("access_token", json).apply()
            }
            user?.let { userLiveData.value = it }
        }
    }

    /** Google sign-in: sends the account to the server in this view model's scope. */
    fun fetchUserAsyncWithCoroutine(params: HashMap<String, String>) {
        viewModelScope.launch { loginWithGoogle(params) }
    }

    /** Facebook login: sends the profile to the server; the user it returns is stored as above. */
    fun loginWithFacebook(params: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                onLoadSuccess(userRepository.getUserInfo(params).results)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

}
