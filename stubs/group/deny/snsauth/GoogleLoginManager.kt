// Stand-in for group.deny.snsauth.GoogleLoginManager (the maker's Google Sign-In helper): holds the sign-in launcher and client.
package group.deny.snsauth

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class GoogleLoginManager {
    val mGoogleSignInClient = SignInClient()

    var signInLauncher: ActivityResultLauncher<Intent>? = null

    class SignInClient {
        fun a(): Intent = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
    }
}
