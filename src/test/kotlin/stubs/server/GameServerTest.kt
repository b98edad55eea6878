package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class GameServerTest {
    private lateinit var server: GameServer

    @Before fun start() { server = GameServer.start() }
    @After fun stop() = server.stop()

    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, String> {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("token", it) }
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        // Answers of 400 and up are read from errorStream, which can be null, giving an empty
        // body.
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { String(it.readBytes()) } ?: ""
        return c.responseCode to text
    }

    private fun post(path: String, body: String = "", token: String? = null): JsonElement =
        call("POST", enc(path), body, token).let { (code, text) -> assertEquals(text, 200, code); JsonParser.parseString(text.ifBlank { "null" }) }

    /**
     * Each path segment is encoded on its own so the slashes stay, and '+' becomes %20. The query
     * is kept as it is, so its values must already be encoded, as in the fcm/send call.
     */
    private fun enc(path: String) = path.split('?').let { p ->
        p[0].split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") } + (p.getOrNull(1)?.let { "?$it" } ?: "")
    }

    @Test fun loginThenCommentIsListed() {
        val login = post("usr/로그인", """{"token":"seed@pinto.test","fcmToken":"phone-1","lang":"kor"}""").asJsonObject
        val token = login["token"].asString
        assertEquals(500, login["usrModel"].asJsonObject["gem"].asInt)
        val write = post("fun/댓글_작성", """{"note":"Hello lighthouse","workKey":100,"epiKey":110,"makerKey":2,"spoiler":0}""", token).asJsonObject
        assertEquals(listOf("device-maker"), write["fcmTokens"].asJsonArray.map { it.asString })
        val comKey = write["data"].asJsonObject["comKey"].asLong
        val list = post("search/댓글_목록_불러오기", """{"workKey":100,"makerKey":2,"epiKey":110}""", token).asJsonArray
        assertTrue(list.any { it.asJsonObject["comKey"].asLong == comKey && it.asJsonObject["note"].asString == "Hello lighthouse" })
        // a paid choice moves gems from the player to the maker
        val pick = post("search/선택_게임?workKey=100", token = token).asJsonObject
        val varKey = pick["second"].asJsonObject["varKey"].asLong
        val don = post("fun/선택지_선택", """{"varKey":$varKey,"choiceKey":502,"epiKey":110,"scenePage":"[[1,2]]"}""", token).asJsonObject
        assertEquals(100, don["result"].asInt)
        // The gems go from 500 at login to 470 after the paid choice, so the choice cost 30.
        assertEquals(470, post("usr/자동로그인", "{}", token).asJsonObject["usrModel"].asJsonObject["gem"].asInt)
        // The call carries no token, so deleting is refused with 401.
        assertEquals(401, call("POST", enc("fun/댓글_삭제?comKey=$comKey")).first)
        assertEquals(404, call("POST", "nowhere").first)
    }

    @Test fun s3RoundTripAndFcmRecorded() {
        assertEquals(200, call("PUT", "s3/s3pinto/%EA%B2%8C%EC%9E%84_%EB%A1%9C%EA%B3%A0/42_logo.webp", "png-bytes").first)
        assertEquals(200 to "png-bytes", call("GET", "s3/s3pinto/%EA%B2%8C%EC%9E%84_%EB%A1%9C%EA%B3%A0/42_logo.webp"))
        // The same key, given raw and encoded through enc, reaches the object stored under the
        // pre-encoded path.
        assertEquals(204, call("DELETE", "s3/s3pinto/게임_로고/42_logo.webp".let(::enc)).first)
        assertEquals(404, call("GET", "s3/s3pinto/%EA%B2%8C%EC%9E%84_%EB%A1%9C%EA%B3%A0/42_logo.webp").first)
        post("fcm/send?tokens=" + URLEncoder.encode("""["device-maker"]""", "UTF-8"), """{"data":{"type":"후원","content":"{}"}}""")
        // single() also asserts that exactly one message was recorded.
        val sent = server.sentMessages.single()
        assertEquals("device-maker", sent["tokens"].asJsonArray[0].asString)
        assertEquals("후원", sent["message"].asJsonObject["data"].asJsonObject["type"].asString)
    }
}
