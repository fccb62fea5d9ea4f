// Stand-in for the Facebook SDK's LoginClient: only its completion listener, which the app's listeners implement without members.
package com.facebook.login

class LoginClient {
    interface c_2
}
