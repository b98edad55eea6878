// The game server stand-in's state (see GameServer.kt): plain maps of Gson JSON objects, seeded from seed.json.
// Records keep the field names of the app's models; fields only the server needs start with '_' and are dropped
// from answers by pub().
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

// ---- small JSON helpers ----------------------------------------------------------------------------------

fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    else -> GameServer.gson.toJsonTree(v)
}

fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply { fields.forEach { (k, v) -> add(k, json(v)) } }

fun arr(items: Iterable<Any?>) = JsonArray().apply { items.forEach { add(json(it)) } }

private fun JsonObject.prim(names: Array<out String>): JsonPrimitive? =
    names.firstNotNullOfOrNull { n -> get(n)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive }

/** The first of [names] present, as a Long (booleans are 1/0). */
fun JsonObject.lng(vararg names: String): Long? = prim(names)?.let { p ->
    if (p.isBoolean) (if (p.asBoolean) 1L else 0L) else p.asString.toDoubleOrNull()?.toLong()
}

fun JsonObject.int(vararg names: String): Int? = lng(*names)?.toInt()
fun JsonObject.str(vararg names: String): String? = prim(names)?.asString
fun JsonObject.bool(vararg names: String): Boolean? = prim(names)?.let { if (it.isBoolean) it.asBoolean else it.asString.let { s -> s == "true" || (s.toDoubleOrNull() ?: 0.0) != 0.0 } }
fun JsonObject.arrOf(vararg names: String): JsonArray = names.firstNotNullOfOrNull { n -> get(n)?.takeIf { it.isJsonArray }?.asJsonArray } ?: JsonArray()
fun JsonObject.objOf(name: String): JsonObject = get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject().also { add(name, it) }
fun JsonArray.longs(): List<Long> = mapNotNull { e -> e.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toLong() }

/** A copy without the server-only '_' fields. */
fun pub(o: JsonObject): JsonObject = JsonObject().apply { o.entrySet().filter { !it.key.startsWith("_") }.forEach { add(it.key, it.value.deepCopy()) } }

fun now() = System.currentTimeMillis()

// ---- the state --------------------------------------------------------------------------------------------

class Store(seed: JsonObject) {
    private var lastKey = 10_000L
    fun key() = ++lastKey

    /** UsrModel fields plus "email". */
    val users = LinkedHashMap<Long, JsonObject>()
    val devices = HashMap<Long, MutableSet<String>>()
    /** session token -> usrKey */
    val sessions = HashMap<String, Long>()
    /** GameModel fields (epis as EpiModel) plus "_archived". */
    val games = LinkedHashMap<Long, JsonObject>()
    /** epiKey -> the episode's scenes, as the app's JSON text (Map<Int, ModelScene>). */
    val episodes = HashMap<Long, String>()
    /** varKey -> ModelSaveDTO fields plus "_usr", "_game", "_stats", "_events". */
    val saves = LinkedHashMap<Long, JsonObject>()
    val gameLikes = HashSet<Pair<Long, Long>>()
    val bookmarks = HashSet<Pair<Long, Long>>()
    val shares = HashMap<Long, Int>()
    /** ModelPro fields (res as resource keys) plus "_deleted". */
    val pros = LinkedHashMap<Long, JsonObject>()
    /** usrKey -> proKey -> buy time */
    val owned = HashMap<Long, LinkedHashMap<Long, Long>>()
    val proLikes = LinkedHashSet<Pair<Long, Long>>()
    /** EntityResMaker fields plus "usrKey", "_kept". */
    val resources = LinkedHashMap<Long, JsonObject>()
    /** ModelBbs fields plus "_likes" (usr keys). */
    val posts = LinkedHashMap<Long, JsonObject>()
    /** {comKey, kind: game|bbs, target, epiKey, parent, usrKey, note, dateTime, spoil, isEdit} plus "_deleted". */
    val comments = LinkedHashMap<Long, JsonObject>()
    val comLikes = HashSet<Pair<Long, Long>>()
    /** (follower, followed) */
    val follows = LinkedHashSet<Pair<Long, Long>>()
    val donations = ArrayList<JsonObject>()
    val reports = ArrayList<JsonObject>()
    /** stat chips: chipKey -> {usrKey, value, statKey} */
    val chips = LinkedHashMap<Long, JsonObject>()
    /** uploaded choice arrays: choiceKey -> {usrKey, choice} */
    val choices = LinkedHashMap<Long, JsonObject>()
    val ticketBuys = ArrayList<JsonObject>()
    val ticketUses = ArrayList<JsonObject>()
    val purchaseTokens = HashSet<String>()
    val gemShopEvents: JsonArray = seed.arrOf("gemShopEvents")
    /** gems each store product gives, by the product's index (the app's Product order) */
    val gemProducts: List<Long> = seed.arrOf("gemProducts").longs()
    val prices: JsonObject = seed.objOf("prices")

    init {
        seed.arrOf("users").forEach { u -> u.asJsonObject.let { users[it.lng("usrKey")!!] = it } }
        seed.objOf("fcmTokens").entrySet().forEach { (k, v) -> devices[k.toLong()] = v.asJsonArray.map { it.asString }.toMutableSet() }
        seed.arrOf("follows").forEach { p -> p.asJsonArray.longs().let { follows += it[0] to it[1] } }
        seed.arrOf("games").forEach { g -> g.asJsonObject.let { games[it.lng("gameKey")!!] = it } }
        seed.objOf("chips").entrySet().forEach { (k, v) -> chips[k.toLong()] = v.asJsonObject }
        seed.objOf("episodes").entrySet().forEach { (k, v) -> episodes[k.toLong()] = v.toString() }
        seed.arrOf("resources").forEach { r -> r.asJsonObject.let { resources[it.lng("resKey")!!] = it } }
        seed.arrOf("pros").forEach { p -> p.asJsonObject.let { pros[it.lng("proKey")!!] = it } }
        seed.arrOf("owned").forEach { o -> o.asJsonArray.longs().let { owned.getOrPut(it[0]) { LinkedHashMap() }[it[1]] = it[2] } }
        seed.arrOf("posts").forEach { p -> p.asJsonObject.let { posts[it.lng("bbsKey")!!] = it } }
        seed.arrOf("comments").forEach { c -> c.asJsonObject.let { comments[it.lng("comKey")!!] = it } }
        seed.arrOf("donations").forEach { donations += it.asJsonObject }
    }

    // ---- lookups ----
    fun user(k: Long) = users[k] ?: throw HttpError(404, "no user $k")
    fun game(k: Long) = games[k]?.takeIf { it.bool("_archived") != true } ?: throw HttpError(404, "no game $k")
    fun anyGame(k: Long) = games[k] ?: throw HttpError(404, "no game $k")
    fun myGame(k: Long, usr: Long) = anyGame(k).also { if (it.lng("makerKey") != usr) throw HttpError(403, "not your game") }
    fun gameOfEpi(epiKey: Long) = games.values.firstOrNull { g -> g.arrOf("epis").any { it.asJsonObject.lng("epiKey") == epiKey } }
    fun epi(epiKey: Long) = gameOfEpi(epiKey)?.arrOf("epis")?.map { it.asJsonObject }?.first { it.lng("epiKey") == epiKey }
        ?: throw HttpError(404, "no episode $epiKey")
    fun name(usr: Long?) = usr?.let { users[it]?.str("name") } ?: ""
    fun tokensOf(usr: Long?) = usr?.let { devices[it]?.toList() } ?: emptyList()
    fun gem(usr: Long) = user(usr).int("gem") ?: 0

    /** Moves [amount] gems from [from] to [to] (to may be null: spent). False when [from] has too few. */
    fun pay(from: Long, amount: Int, to: Long? = null): Boolean {
        if (amount < 0 || gem(from) < amount) return false
        user(from).addProperty("gem", gem(from) - amount)
        to?.let { user(it).addProperty("gem", gem(it) + amount) }
        return true
    }

    fun released(g: JsonObject) = g.arrOf("epis").map { it.asJsonObject }.filter { (it.lng("lastRel") ?: -1) > 0 }
    fun relLast(g: JsonObject) = released(g).maxOfOrNull { it.lng("lastRel")!! } ?: 0L
    fun isAdult(g: JsonObject) = (g.int("ageGrade") ?: 0) > 2
    fun publicGames(adult: Boolean = true) = games.values.filter { it.bool("_archived") != true && released(it).isNotEmpty() && (adult || !isAdult(it)) }
    fun liveComments(kind: String, target: Long) = comments.values.filter { it.str("kind") == kind && it.lng("target") == target && it.bool("_deleted") != true }

    // ---- projections in the app's model shapes ----
    fun usrModel(usr: Long) = pub(user(usr)).apply {
        remove("email")
        addProperty("followCnt", follows.count { it.first == usr })
        addProperty("followerCnt", follows.count { it.second == usr })
    }

    fun epiModel(e: JsonObject, g: JsonObject) = pub(e).apply {
        addProperty("comCnt", liveComments("game", g.lng("gameKey")!!).count { it.lng("epiKey") == e.lng("epiKey") && it.lng("parent") == 0L })
    }

    /** GameModel; players see only released episodes, the maker sees all. */
    fun gameModel(g: JsonObject, usr: Long?): JsonObject {
        val k = g.lng("gameKey")!!
        val mine = usr != null && g.lng("makerKey") == usr
        return pub(g).apply {
            addProperty("maker", name(g.lng("makerKey")))
            add("epis", arr((if (mine) g.arrOf("epis").map { it.asJsonObject } else released(g).sortedByDescending { it.lng("epiKey") }).map { epiModel(it, g) }))
            addProperty("bravoCnt", gameLikes.count { it.second == k })
            addProperty("bravoYn", usr != null && (usr to k) in gameLikes)
            addProperty("bookmarkCnt", bookmarks.count { it.second == k })
            addProperty("bookmarkYn", usr != null && (usr to k) in bookmarks)
            addProperty("commentCnt", liveComments("game", k).size)
            addProperty("noticeCnt", posts.values.count { it.lng("workKey") == k })
            val mineTickets = ticketBuys.filter { it.lng("usrKey") == usr && it.lng("workKey") == k }
            addProperty("ticket", mineTickets.filter { it.int("type") == 1 }.sumOf { it.int("left") ?: 0 })
            addProperty("ticketRental", mineTickets.filter { it.int("type") == 0 }.sumOf { it.int("left") ?: 0 })
        }
    }

    fun gameMaker(g: JsonObject) = gameModel(g, g.lng("makerKey")).apply {
        listOf("gameKey", "maker", "title", "bravoCnt", "bravoYn", "viewCnt", "commentCnt", "lastEdit", "isEnd", "ticket",
            "ticketRental", "freeWaitLast", "bookmarkCnt", "bookmarkYn").forEach { remove(it) }
    }

    fun gameListDTO(g: JsonObject) = obj("workKey" to g.lng("gameKey"), "title" to g.str("title"), "relLast" to relLast(g), "makerKey" to g.lng("makerKey"))
    fun gameList(g: JsonObject) = obj("workKey" to g.lng("gameKey"), "title" to g.str("title"), "relLast" to relLast(g), "isAdult" to isAdult(g), "addTime" to g.lng("lastEdit"))
    fun gameListMake(g: JsonObject) = obj("key" to g.lng("gameKey"), "title" to g.str("title"), "commentCnt" to liveComments("game", g.lng("gameKey")!!).size,
        "viewCnt" to (g.int("viewCnt") ?: 0), "lastEdit" to g.lng("lastEdit"), "isEnd" to if (g.bool("isEnd") == true) 1 else 0)

    fun proRes(resKey: Long, usr: Long?) = resources[resKey]?.let { r ->
        obj("key" to resKey, "isHave" to (usr != null && (r.lng("usrKey") == usr || owned[usr].orEmpty().keys.any { k -> pros[k]?.arrOf("res")?.longs()?.contains(resKey) == true })), "title" to r.str("title"), "size" to r.lng("sz"))
    } ?: obj("key" to resKey, "isHave" to false, "title" to "", "size" to 0)

    /** ModelPro, with the fields of the list/my-list models (resKey, resCnt, status, buyCnt, buyTime) alongside. */
    fun proModel(p: JsonObject, usr: Long?): JsonObject {
        val k = p.lng("proKey")!!
        val res = p.arrOf("res").longs()
        return pub(p).apply {
            addProperty("maker", name(p.lng("makerKey")))
            addProperty("buyCnt", owned.values.count { k in it })
            addProperty("like", usr != null && (usr to k) in proLikes)
            add("res", arr(res.map { proRes(it, usr) }))
            addProperty("resKey", res.firstOrNull() ?: -10000L)
            addProperty("resCnt", res.size)
            addProperty("status", if (p.bool("_deleted") == true) 1 else 0) // the app reads 0 as on sale
            addProperty("buyTime", usr?.let { owned[it]?.get(k) } ?: 0L)
        }
    }

    fun comment(c: JsonObject, usr: Long?): JsonObject {
        val k = c.lng("comKey")!!
        val ownerOf = if (c.str("kind") == "game") games[c.lng("target")]?.lng("makerKey") else posts[c.lng("target")]?.lng("usrKey")
        val replies = comments.values.filter { it.lng("parent") == k && it.bool("_deleted") != true }
        return obj(
            "comKey" to k, "note" to c.str("note"), "usrKey" to c.lng("usrKey"), "usrName" to name(c.lng("usrKey")),
            "dateTime" to c.lng("dateTime"), "bravoCnt" to comLikes.count { it.second == k },
            "bravoYn" to if (usr != null && (usr to k) in comLikes) 1 else 0,
            "bravoMaker" to if (ownerOf != null && (ownerOf to k) in comLikes) 1 else 0,
            "replyCnt" to replies.size, "replyMaker" to if (replies.any { it.lng("usrKey") == ownerOf }) 1 else 0,
            "isEdit" to (c.int("isEdit") ?: 0), "spoil" to c.int("spoil"),
            "epiName" to c.lng("epiKey")?.let { e -> gameOfEpi(e)?.let { epi(e).str("title") } },
        )
    }

    fun post(p: JsonObject, usr: Long?): JsonObject {
        val k = p.lng("bbsKey")!!
        val likes = p.arrOf("_likes").longs()
        val work = p.lng("workKey")?.let { games[it] }
        return pub(p).apply {
            addProperty("usrName", name(p.lng("usrKey")))
            addProperty("bravoCnt", likes.size)
            addProperty("bravoYn", if (usr != null && usr in likes) 1 else 0)
            addProperty("comCnt", liveComments("bbs", k).size)
            addProperty("workTitle", work?.str("title"))
        }
    }

    fun donationList(d: JsonObject) = obj("workKey" to d.lng("workKey"), "usrKey" to d.lng("usrKey"), "usrName" to name(d.lng("usrKey")),
        "gem" to d.int("gem"), "talk" to d.str("talk"), "donTime" to d.lng("donTime"))

    fun followList(maker: Long, viewer: Long?) = obj("makerKey" to maker, "name" to name(maker), "bio" to (users[maker]?.str("bio") ?: ""),
        "relation" to relation(viewer, maker))

    /** 0 none, 1 viewer follows maker, 2 maker follows viewer, 3 both, 4 the viewer themself. */
    fun relation(viewer: Long?, maker: Long): Int = when {
        viewer == null -> 0
        viewer == maker -> 4
        else -> (if ((viewer to maker) in follows) 1 else 0) + (if ((maker to viewer) in follows) 2 else 0)
    }

    fun page(list: List<JsonElement>, idx: Int, size: Int = 20) = arr(list.drop(idx.coerceAtLeast(0) * size).take(size))
    /** Comments and replies are asked for by offset, fifteen at a time. */
    fun slice(list: List<JsonElement>, from: Int, size: Int = 15) = arr(list.drop(from.coerceAtLeast(0)).take(size))
}
