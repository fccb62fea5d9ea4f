// Stand-in for group.deny.snsauth.AuthManager (the maker's wrapper over Google, Facebook, LINE, Apple sign-in): cancelled unless a test set an account.
package group.deny.snsauth

import androidx.fragment.app.FragmentManager

data class AuthResult(val type: AuthType, val token: String)

class AuthManager(fragmentManager: FragmentManager, builder: Builder) {

    class Builder(fragmentManager: FragmentManager) {
        var googleClientId: String = ""
        var lineChannelId: String = ""
    }

    var onLoginSuccess: ((AuthResult) -> Unit)? = null
    var onLoginFailure: ((AuthType, String) -> Unit)? = null
    var onLoginStateChanged: ((Boolean) -> Unit)? = null

    fun auth(type: AuthType) {
        val token = testAccounts[type]
        if (token == null) onLoginFailure?.invoke(type, "cancelled") else onLoginSuccess?.invoke(AuthResult(type, token))
    }

    fun login() = auth(AuthType.AUTH_TYPE_GOOGLE)

    fun loginWithFacebook() = auth(AuthType.AUTH_TYPE_FACEBOOK)

    fun loginWithApple() = auth(AuthType.AUTH_TYPE_APPLE)

    companion object {
        private val testAccounts = HashMap<AuthType, String>()

        /** A test's account for [type]; null signs it out again. */
        @JvmStatic
        fun setTestAccount(type: AuthType, token: String?) {
            if (token == null) testAccounts.remove(type) else testAccounts[type] = token
        }
    }
}
