// Stand-in for the app's own game backend, which can't be had: a small in-memory HTTP server that answers every
// path of the app's Retrofit interfaces (usr/, search/, fun/, epi/, google/, fcm/) from its state and the request,
// plus an S3-style object store under s3/ and Google's token and People API endpoints under oauth/. State is seeded from seed.json beside this file. For tests and local runs
// only: it binds 127.0.0.1 on a free port.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** An HTTP error with its status code. */
class HttpError(val status: Int, message: String) : RuntimeException(message)

/** One call: the decoded query, the body, and the caller (from the `token` header), if signed in. */
class Req(val q: Map<String, String>, val body: String, val usr: Long?) {
    val json: JsonElement by lazy { if (body.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(body) }
    val o: JsonObject get() = json.takeIf { it.isJsonObject }?.asJsonObject ?: throw HttpError(400, "a JSON object body is needed")
    fun me(): Long = usr ?: throw HttpError(401, "no valid token header")
    fun s(name: String): String = q[name] ?: throw HttpError(400, "query $name is missing")
    fun l(name: String): Long = s(name).toLongOrNull() ?: throw HttpError(400, "query $name is not a number")
    fun i(name: String): Int = l(name).toInt()
    fun b(name: String): Boolean = s(name).let { it == "true" || it == "1" }
}

/** Raw text (not JSON-encoded) answer, for the scalars converter. */
class Text(val text: String)

class GameServer private constructor(seed: JsonObject) {
    val store = Store(seed)
    /** Messages posted to fcm/send: {"tokens": [...], "message": {...}}, oldest first. */
    val sentMessages: MutableList<JsonObject> = CopyOnWriteArrayList()
    /** The S3-style objects, by "<bucket path>/<key>". */
    val objects: MutableMap<String, ByteArray> = ConcurrentHashMap()
    private val routes = Routes(store).all
    private lateinit var http: HttpServer
    lateinit var baseUrl: String
        private set

    private fun bind(): GameServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex -> try { serve(ex) } finally { ex.close() } }
        http.start()
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return this
    }

    fun stop() = http.stop(0)

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        try {
            if (path.startsWith("s3/")) return s3(ex, path.removePrefix("s3/"))
            if (path.startsWith("oauth/")) return oauth(ex, path.removePrefix("oauth/"))
            if (ex.requestMethod != "POST") throw HttpError(405, "POST only")
            val q = parseQuery(ex.requestURI.rawQuery)
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            if (path == "fcm/send") {
                val tokens = q["tokens"]?.let { t -> if (t.trimStart().startsWith("[")) JsonParser.parseString(t) else gson.toJsonTree(t.split(',').filter { it.isNotBlank() }) }
                sentMessages += JsonObject().apply { add("tokens", tokens ?: JsonNull.INSTANCE); add("message", JsonParser.parseString(body.ifBlank { "{}" })) }
                return send(ex, 200, "{\"name\":\"messages/${sentMessages.size}\"}")
            }
            val handler = routes[path] ?: throw HttpError(404, "no such path: $path")
            val usr = ex.requestHeaders.getFirst("token")?.let { store.sessions[it] }
            val out = synchronized(store) { handler(Req(q, body, usr)) }
            when (out) {
                null, Unit -> send(ex, 200, "")
                is Text -> send(ex, 200, out.text, "text/plain; charset=utf-8")
                is JsonElement -> send(ex, 200, out.toString())
                else -> send(ex, 200, gson.toJson(out))
            }
        } catch (e: HttpError) {
            send(ex, e.status, "{\"error\":${gson.toJson(e.message)}}")
        } catch (e: RuntimeException) {
            send(ex, 400, "{\"error\":${gson.toJson(e.toString())}}")
        }
    }

    private fun s3(ex: HttpExchange, key: String) {
        when (ex.requestMethod) {
            "PUT" -> { objects[key] = ex.requestBody.readBytes(); send(ex, 200, "") }
            "GET" -> objects[key]?.let { bytes ->
                ex.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.write(bytes)
            } ?: send(ex, 404, "NoSuchKey")
            "DELETE" -> { objects.remove(key); ex.sendResponseHeaders(204, -1) }
            else -> send(ex, 405, "")
        }
    }

    /** Bearer tokens handed out by oauth/token, with the auth code each was bought with. */
    private val bearers = ConcurrentHashMap<String, String>()

    /**
     * Stand-in for Google's OAuth token and People API endpoints (age verification): an auth code buys a bearer
     * token (token), and with it a person is read (people/<account id>). The stand-in's Google accounts are its
     * users, the account id being the user's key; the birthday and locale come from the user's birth and nation.
     */
    private fun oauth(ex: HttpExchange, path: String) {
        if (path == "token") {
            val code = parseQuery(ex.requestBody.readBytes().toString(Charsets.UTF_8))["code"]
            if (code.isNullOrBlank()) return send(ex, 400, "{\"error\":\"invalid_grant\"}")
            val token = "bearer-" + UUID.randomUUID()
            bearers[token] = code
            return send(ex, 200, "{\"access_token\":\"$token\",\"token_type\":\"Bearer\",\"expires_in\":3600}")
        }
        if (!bearers.containsKey(ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ").orEmpty())) return send(ex, 401, "{\"error\":\"unauthenticated\"}")
        val id = path.removePrefix("people/")
        val usr = synchronized(store) { id.toLongOrNull()?.let { store.users[it] } } ?: return send(ex, 404, "{\"error\":\"no person $id\"}")
        val person = JsonObject().apply { addProperty("resourceName", "people/$id") }
        usr.get("birth")?.takeIf { !it.isJsonNull }?.let { LocalDate.ofEpochDay(it.asLong) }?.let { d ->
            person.add("birthdays", gson.toJsonTree(listOf(mapOf("date" to mapOf("year" to d.year, "month" to d.monthValue, "day" to d.dayOfMonth)))))
        }
        usr.get("nation")?.takeIf { !it.isJsonNull }?.let { person.add("locales", gson.toJsonTree(listOf(mapOf("value" to it.asString)))) }
        send(ex, 200, person.toString())
    }

    private fun send(ex: HttpExchange, status: Int, text: String, type: String = "application/json; charset=utf-8") {
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().create()

        /** Starts a server on 127.0.0.1, on a free port, seeded from [seedFile]. */
        @JvmStatic
        @JvmOverloads
        fun start(seedFile: File = findSeed()): GameServer =
            GameServer(JsonParser.parseString(seedFile.readText()).asJsonObject).bind()

        /** Starts a server and points the app at it (System property `pinto.server`). */
        @JvmStatic
        fun startForApp(): GameServer = start().also { System.setProperty("pinto.server", it.baseUrl) }

        /** System property `pinto.seed` if set, else stubs/server/seed.json from the project root (tests run in maven/app). */
        fun findSeed(): File {
            System.getProperty("pinto.seed")?.let { return File(it) }
            return listOf("../../stubs/server/seed.json", "stubs/server/seed.json").map(::File).firstOrNull { it.isFile }
                ?: throw IllegalStateException("seed.json not found: set the pinto.seed property")
        }

        fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val k = it.substringBefore('=')
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }
}
