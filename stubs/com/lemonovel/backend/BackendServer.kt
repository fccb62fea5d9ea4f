// Stands in for the app's backend: the REST API behind kb.ApiService and the other service interfaces.
package com.lemonovel.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiError(val status: Int, val code: Int, message: String) : RuntimeException(message)

class Request(
    val server: BackendServer,
    val path: Map<String, String>,
    val query: Map<String, List<String>>,
    val form: Map<String, List<String>>,
    val body: Any?,
    val token: String?,
    val headers: Map<String, List<String>> = emptyMap()
) {
    val state get() = server.state
    val session: Session? get() = token?.let { state.sessions[it] }

    /** The session's user; 401 with code 5003 without a valid session. */
    fun user(): User = session?.let { state.users[it.userId] } ?: throw ApiError(401, 5003, "login expired")

    fun param(name: String): String? = path[name] ?: form[name]?.firstOrNull() ?: query[name]?.firstOrNull()
    fun string(name: String): String = param(name) ?: throw ApiError(400, 400, "missing $name")
    fun int(name: String): Int = string(name).toIntOrNull() ?: throw ApiError(400, 400, "bad $name")
    fun long(name: String): Long = string(name).toLongOrNull() ?: throw ApiError(400, 400, "bad $name")
    fun ints(name: String): List<Int> = (query[name] ?: form[name] ?: emptyList()).map { it.toIntOrNull() ?: throw ApiError(400, 400, "bad $name") }
}

class BackendServer private constructor(port: Int, var state: State) {
    private class Route(val verb: String, val parts: List<String>, val handler: (Request) -> Any?)

    private val routes = mutableListOf<Route>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        sessionRoutes()
        launchRoutes()
        storeRoutes()
        searchRoutes()
        paymentRoutes()
        bookRoutes()
        authRoutes()
        mineRoutes()
        readerRoutes()
        unlockRoutes()
        profileRoutes()
        adsRoutes()
        libraryRoutes()
        http.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.start()
    }

    /** Adds a route; [pattern] is relative to the base URL, `{name}` segments become path params. */
    fun route(verb: String, pattern: String, handler: (Request) -> Any?) {
        routes += Route(verb, pattern.trim('/').split('/'), handler)
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val (status, result) = try {
            val parts = ex.requestURI.rawPath.trim('/').split('/').map { decode(it) }
            val (route, params) = routes.filter { it.verb == ex.requestMethod && it.parts.size == parts.size }
                .mapNotNull { r -> match(r.parts, parts)?.let { r to it } }
                .minByOrNull { it.second.size } ?: throw ApiError(404, 404, "no route ${ex.requestMethod} ${ex.requestURI.path}")
            val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            val form = if (type.startsWith("application/x-www-form-urlencoded")) parseForm(raw)
                else if (type.startsWith("multipart/")) parseMultipart(type, raw) else emptyMap()
            val body = if (type.startsWith("application/json") && raw.isNotBlank()) json.fromJson(raw) else null
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val request = Request(this, params, parseForm(ex.requestURI.rawQuery.orEmpty()), form, body, token, ex.requestHeaders)
            200 to synchronized(state) { route.handler(request) }
        } catch (e: ApiError) {
            e.status to mapOf("code" to e.code, "message" to e.message)
        } catch (e: Exception) {
            500 to mapOf("code" to 500, "message" to e.toString())
        }
        val bytes = json.toJson(result).toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun match(pattern: List<String>, parts: List<String>): Map<String, String>? {
        val params = HashMap<String, String>()
        pattern.forEachIndexed { i, p ->
            if (p.startsWith("{")) params[p.trim('{', '}')] = parts[i] else if (p != parts[i]) return null
        }
        return params
    }

    companion object {
        val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

        fun ok(): Map<String, Any> = mapOf("code" to 0, "desc" to "ok")

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

        private fun parseForm(raw: String): Map<String, List<String>> = raw.split('&').filter { it.isNotEmpty() }
            .map { it.substringBefore('=').let(::decode) to decode(it.substringAfter('=', "")) }
            .groupBy({ it.first }, { it.second })

        /** Starts the backend on 127.0.0.1; port 0 takes a free port. */
        fun start(port: Int = 0, seed: State = State.load()): BackendServer = BackendServer(port, seed)

        @JvmStatic
        fun main(args: Array<String>) {
            println(start(args.firstOrNull()?.toInt() ?: 8080).baseUrl)
        }
    }
}
