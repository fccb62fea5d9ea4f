// Stand-in for group.deny.snsauth.AuthType (the maker's sign-in wrapper): the sign-in services.
package group.deny.snsauth

enum class AuthType { AUTH_TYPE_GOOGLE, AUTH_TYPE_FACEBOOK, AUTH_TYPE_LINE, AUTH_TYPE_APPLE }
