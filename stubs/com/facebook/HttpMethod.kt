// Stand-in for the Facebook SDK's HttpMethod.
package com.facebook

enum class HttpMethod { GET, POST, DELETE }
