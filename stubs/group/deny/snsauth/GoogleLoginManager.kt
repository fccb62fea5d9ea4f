// Stand-in for group.deny.snsauth.GoogleLoginManager (the maker's Google Sign-In helper): holds the sign-in launcher.
package group.deny.snsauth

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class GoogleLoginManager {
    var signInLauncher: ActivityResultLauncher<Intent>? = null
}
