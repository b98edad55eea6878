// The game server stand-in's paths (see GameServer.kt): "<interface base>/<method name>", each answering from the
// Store and the request with the JSON the app's Retrofit method expects. Result codes: 1 done, 100 done (where
// the app checks for 100), -100 failed, -200 not enough gems.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID

class Routes(private val s: Store) {
    val all = LinkedHashMap<String, (Req) -> Any?>()
    private fun on(path: String, h: (Req) -> Any?) { all[path] = h }

    private fun don(result: Int, tokens: List<String> = emptyList()) = obj("result" to result, "tokens" to tokens)
    private fun fcm(comKey: Long, tokens: List<String>) = obj("fcmTokens" to tokens, "data" to obj("comKey" to comKey))
    private fun keys(text: String) = if (text.trimStart().startsWith("[")) JsonParser.parseString(text).asJsonArray.longs() else text.split(',').mapNotNull { it.trim().toLongOrNull() }

    init { usr(); search(); play(); make(); shop(); board(); comments(); money() }

    // ---- usr/ ------------------------------------------------------------------------------------------
    /** The e-mail (or uid) in a sign-in token: an unsigned JWT's "email"/"sub" claim, or the token itself. */
    private fun identity(token: String): String = token.split('.').takeIf { it.size >= 2 }?.let {
        runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(it[1].trimEnd('=')))).asJsonObject }.getOrNull()
            ?.let { c -> c.str("email") ?: c.str("sub") }
    } ?: token

    private fun login(usr: Long, info: JsonObject): JsonObject {
        info.str("fcmToken")?.let { s.devices.getOrPut(usr) { LinkedHashSet() } += it }
        val token = "session-" + UUID.randomUUID()
        s.sessions[token] = usr
        return obj("usrModel" to s.usrModel(usr), "homeList" to home(usr), "token" to token)
    }

    private fun home(usr: Long?): JsonArray {
        val adult = usr?.let { s.users[it]?.int("birth") != null } ?: false
        val games = s.publicGames(adult)
        return arr(listOf(
            games.sortedByDescending { s.relLast(it) },
            games.sortedByDescending { it.int("viewCnt") ?: 0 },
            games.sortedByDescending { g -> s.gameLikes.count { it.second == g.lng("gameKey") } },
        ).map { l -> arr(l.map(s::gameListDTO)) })
    }

    private fun usr() {
        on("usr/로그인") { r ->
            val id = identity(r.o.str("token") ?: throw HttpError(401, "no sign-in token"))
            val usr = s.users.values.firstOrNull { it.str("email") == id }?.lng("usrKey") ?: s.key().also { k ->
                s.users[k] = obj("usrKey" to k, "email" to id, "name" to id.substringBefore('@'), "highness" to 0, "gem" to 0, "bio" to "",
                    "nation" to null, "birth" to null, "keys" to listOf("stand-in-s3-account", "stand-in-s3-secret", "stand-in-fcm-key"), "storeSzMax" to 104857600L, "storeSz" to 0L, "ad" to true)
            }
            login(usr, r.o)
        }
        on("usr/자동로그인") { r ->
            if (r.usr != null) login(r.usr, r.o) else all["usr/로그인"]!!(r)
        }
        on("usr/로그아웃") { r ->
            r.o.str("fcmToken")?.let { s.devices[r.me()]?.remove(it) }
            s.sessions.values.removeIf { it == r.me() }
            null
        }
        on("usr/사용자_인증") { r ->
            s.user(r.me()).apply { add("birth", r.o.get("birth")); r.o.str("nation")?.let { addProperty("nation", it) } }
            null
        }
        on("usr/팔로우") { r ->
            val pair = r.me() to r.l("makerKey")
            s.user(pair.second)
            if (r.b("isFollow")) s.follows += pair else s.follows -= pair
            1
        }
        on("usr/프로필_수정") { r ->
            val p = r.json.asJsonArray.map { it.asString }
            s.user(r.me()).apply { p.getOrNull(0)?.let { addProperty("name", it) }; p.getOrNull(1)?.let { addProperty("bio", it) } }
            1
        }
        on("usr/만들기_정보_가져오기") { r ->
            val me = r.me()
            val have = r.json.takeIf { it.isJsonArray }?.asJsonArray?.longs()?.toSet() ?: emptySet()
            obj(
                "gameListMake" to s.games.values.filter { it.lng("makerKey") == me && it.bool("_archived") != true }.map(s::gameListMake),
                "resList" to s.resources.values.filter { it.lng("usrKey") == me && it.bool("_kept") != true && it.lng("resKey") !in have }
                    .map { obj("resKey" to it.lng("resKey"), "cat" to it.int("cat"), "title" to it.str("title"), "sz" to it.lng("sz"), "time" to it.lng("time")) },
                "proKeys" to (s.owned[me]?.keys ?: emptySet()),
                "bbsCnt" to s.posts.values.count { it.lng("usrKey") == me },
                "ticketBuys" to s.ticketBuys.filter { it.lng("usrKey") == me }.map { obj("workKey" to it.lng("workKey"), "num" to it.int("num"), "type" to it.int("type"), "logTime" to it.lng("logTime")) },
                "ticketUses" to s.ticketUses.filter { it.lng("usrKey") == me }.map { obj("epiKey" to it.lng("epiKey"), "type" to it.int("type"), "logTime" to it.lng("logTime")) },
            )
        }
    }

    // ---- search/ (reads) -------------------------------------------------------------------------------
    private fun search() {
        on("search/선택_게임") { r ->
            val g = s.game(r.l("workKey"))
            g.addProperty("viewCnt", (g.int("viewCnt") ?: 0) + 1)
            // The app's model always has a save: a guest (deep link, no sign-in) gets the one of user 0.
            val u = r.usr ?: 0L
            val save = s.saves.values.lastOrNull { it.lng("_usr") == u && it.lng("_game") == g.lng("gameKey") } ?: newSave(u, g.lng("gameKey")!!)
            obj("first" to s.gameModel(g, r.usr), "second" to pub(save))
        }
        on("search/게임_부르기_메이커") { r -> s.gameMaker(s.myGame(r.l("workKey"), r.me())) }
        on("search/대여권_사용_확인") { r ->
            val e = r.o.lng("epiKey")
            if (s.ticketUses.any { it.lng("usrKey") == r.me() && it.lng("epiKey") == e }) 1 else 0
        }
        on("search/스탯_칩_목록") { r -> s.chips.filter { it.value.lng("usrKey") == r.me() }.map { (k, c) -> longArrayOf(k, c.lng("value")!!, c.lng("statKey") ?: -10000L) } }
        on("search/홈_목록_가져오기") { r -> home(r.usr) }
        on("search/플라자_더보기") { r ->
            val l = home(r.usr).get(r.o.int("type") ?: 0).asJsonArray.map { it.asJsonObject.lng("workKey")!! }
            s.page(l.map { s.gameList(s.games[it]!!) }, r.o.int("idx") ?: 0)
        }
        on("search/검색_게임및_작가") { r ->
            val kw = r.o.str("keyword").orEmpty().lowercase()
            val onlyEnded = r.o.bool("isEnd") == true
            val ages = r.o.arrOf("ageRange").map { it.asBoolean }
            val games = s.publicGames().filter { g ->
                (g.str("title")!!.lowercase().contains(kw) || g.arrOf("tag").any { it.asString.lowercase().contains(kw) }) &&
                    (!onlyEnded || g.bool("isEnd") == true) && ages.getOrElse(if (s.isAdult(g)) 1 else 0) { true }
            }
            val makers = s.users.values.filter { u -> s.games.values.any { it.lng("makerKey") == u.lng("usrKey") } && u.str("name")!!.lowercase().contains(kw) }
            obj("gameList" to obj("first" to games.size, "second" to games.map(s::gameList)),
                "makerList" to obj("first" to makers.size, "second" to makers.map { obj("makerKey" to it.lng("usrKey"), "maker" to it.str("name"), "makerBio" to it.str("bio")) }))
        }
        on("search/목록_좋아요_게임") { r -> likedList(r, s.gameLikes) }
        on("search/목록_책갈피_게임") { r -> likedList(r, s.bookmarks) }
        on("search/보관_목록_불러오기_게임") { r -> s.games.values.filter { it.lng("makerKey") == r.me() && it.bool("_archived") == true }.map(s::gameListMake) }
        on("search/리소스_보관_목록_불러오기") { r ->
            s.page(s.resources.values.filter { it.lng("usrKey") == r.me() && it.bool("_kept") == true && it.int("cat") == r.i("resType") }
                .map { obj("resKey" to it.lng("resKey"), "title" to it.str("title"), "sz" to it.lng("sz"), "time" to it.lng("time")) }, r.i("idx"))
        }
        on("search/메이커_정보_가져오기") { r ->
            val m = r.o.lng("makerKey")!!
            val u = s.user(m)
            val adult = r.o.bool("isAdult") == true
            obj("name" to u.str("name"), "highness" to u.int("highness"), "bio" to u.str("bio"), "relation" to s.relation(r.usr, m),
                "cntFollow" to s.follows.count { it.first == m }, "cntFollower" to s.follows.count { it.second == m },
                "gameList" to s.publicGames(adult).filter { it.lng("makerKey") == m }.map { g ->
                    obj("gameKey" to g.lng("gameKey"), "title" to g.str("title"), "epiNum" to s.released(g).size, "ageGrade" to g.int("ageGrade"),
                        "isEnd" to (g.bool("isEnd") == true), "relLast" to s.relLast(g))
                })
        }
        // isFollow is the follow screen's tab: 0 the maker's followings, 1 their followers.
        on("search/팔로우_목록") { r ->
            val m = r.l("makerKey")
            (if (r.i("isFollow") == 0) s.follows.filter { it.first == m }.map { it.second } else s.follows.filter { it.second == m }.map { it.first })
                .map { s.followList(it, r.usr) }
        }
    }

    private fun likedList(r: Req, set: Set<Pair<Long, Long>>) = s.page(set.filter { it.first == r.me() }.mapNotNull { s.games[it.second] }
        .filter { r.i("isAdult") == 1 || !s.isAdult(it) }.map(s::gameListDTO), r.i("idx"))

    private fun newSave(usr: Long, game: Long) = s.key().let { k ->
        obj("varKey" to k, "nowEpi" to 0, "gameOver" to 0, "progress" to listOf(intArrayOf(1, 0)), "selected" to emptyList<Long>(), "_usr" to usr, "_game" to game)
            .also { s.saves[k] = it }
    }

    private fun save(r: Req, varKey: Long) = s.saves[varKey]?.takeIf { it.lng("_usr") == r.me() } ?: throw HttpError(404, "no save $varKey")

    // ---- fun/: playing ---------------------------------------------------------------------------------
    /** The choice [key] in the episode's scenes, or null. */
    private fun findChoice(epiKey: Long, key: Long): JsonObject? = s.episodes[epiKey]?.let { JsonParser.parseString(it).asJsonObject }?.entrySet()
        ?.flatMap { it.value.asJsonObject.arrOf("modelPages") }?.firstNotNullOfOrNull { p -> p.asJsonObject.getAsJsonObject("choice")?.getAsJsonObject(key.toString()) }

    private fun play() {
        on("fun/선택지_선택") { r ->
            val sv = save(r, r.o.lng("varKey")!!)
            val choiceKey = r.o.lng("choiceKey")!!
            val epiKey = r.o.lng("epiKey")!!
            val choice = findChoice(epiKey, choiceKey) ?: throw HttpError(404, "no choice $choiceKey in episode $epiKey")
            val maker = s.gameOfEpi(epiKey)!!.lng("makerKey")
            val selected = sv.arrOf("selected")
            val gem = if (selected.longs().contains(choiceKey)) 0 else choice.int("gem") ?: 0
            if (!s.pay(r.me(), gem, maker)) return@on don(-200)
            if (!selected.longs().contains(choiceKey)) selected.add(choiceKey)
            sv.add("selected", selected)
            r.o.str("scenePage")?.let { sv.add("progress", JsonParser.parseString(it)) }
            sv.addProperty("nowEpi", epiKey)
            don(100, if (gem > 0) s.tokensOf(maker) else emptyList())
        }
        on("fun/저장_게임") { r -> save(r, r.l("varKey")).apply { addProperty("nowEpi", r.l("epiKey")); add("progress", JsonParser.parseString(r.s("scenePage"))) }; 1 }
        on("fun/종료_에피소드") { r -> save(r, r.l("varKey")).apply { addProperty("nowEpi", r.l("epiKey")); add("progress", json(listOf(intArrayOf(1, 0)))) }; 1 }
        on("fun/종료_에피소드_연재대기") { r -> save(r, r.l("varKey")).add("progress", JsonParser.parseString(r.s("progress"))); 1 }
        on("fun/종료_게임") { r -> save(r, r.l("varKey")).addProperty("gameOver", 1); 1 }
        on("fun/게임_다시하기") { r -> s.game(r.l("gameKey")); newSave(r.me(), r.l("gameKey")).lng("varKey") }
        on("fun/이벤트_감상") { r ->
            val ev = r.l("eventKey")
            val sv = s.saves.values.lastOrNull { it.lng("_usr") == r.me() && s.games[it.lng("_game")]?.getAsJsonObject("event")?.has(ev.toString()) == true }
                ?: throw HttpError(404, "no save of a game with event $ev")
            sv.arrOf("_events").let { if (!it.longs().contains(ev)) it.add(ev); sv.add("_events", it) }
            1
        }
        on("fun/스탯_증감") { r ->
            val sv = save(r, r.o.lng("varKey")!!)
            val stats = sv.objOf("_stats")
            r.o.arrOf("statChipKeySet").longs().forEach { k ->
                val c = s.chips[k] ?: throw HttpError(404, "no stat chip $k")
                val stat = (c.lng("statKey") ?: -10000L).toString()
                stats.addProperty(stat, (stats.lng(stat) ?: 0) + c.lng("value")!!)
            }
            r.o.str("scenePage")?.let { sv.add("progress", JsonParser.parseString(it)) }
            1
        }
        on("fun/좋아요_게임") { r ->
            val p = r.me() to s.game(r.l("gameKey")).lng("gameKey")!!
            if (r.b("like")) s.gameLikes += p else s.gameLikes -= p
            if (r.b("bookmark")) s.bookmarks += p else s.bookmarks -= p
            1
        }
        on("fun/게임_공유") { r -> s.game(r.l("workKey")); s.shares.merge(r.l("workKey"), 1, Int::plus) }
        on("fun/소장권_구입") { r ->
            val g = s.game(r.o.lng("workKey")!!)
            val own = r.o.bool("isOwn") == true
            val num = r.o.int("num") ?: 1
            val cost = num * ((if (own) g.int("price") else g.int("priceRental")) ?: 0)
            if (num < 1 || !s.pay(r.me(), cost, g.lng("makerKey"))) return@on -200L
            val t = now()
            s.ticketBuys += obj("usrKey" to r.me(), "workKey" to g.lng("gameKey"), "num" to num, "type" to if (own) 1 else 0, "logTime" to t, "left" to num)
            t
        }
        on("fun/소장권_사용") { r ->
            val e = r.o.lng("epiKey")!!
            val type = r.o.int("type") ?: 1
            val g = s.gameOfEpi(e) ?: throw HttpError(404, "no episode $e")
            val buy = s.ticketBuys.firstOrNull { it.lng("usrKey") == r.me() && it.lng("workKey") == g.lng("gameKey") && it.int("type") == type && (it.int("left") ?: 0) > 0 }
                ?: return@on -100
            buy.addProperty("left", buy.int("left")!! - 1)
            s.ticketUses += obj("usrKey" to r.me(), "epiKey" to e, "type" to type, "logTime" to now())
            1
        }
    }

    // ---- fun/: making, epi/ ----------------------------------------------------------------------------
    private fun myEpi(r: Req, e: Long) = s.epi(e).also { s.myGame(s.gameOfEpi(e)!!.lng("gameKey")!!, r.me()) }

    private fun make() {
        on("fun/게임_생성") { r ->
            val m = r.o
            val k = m.lng("gameKey")?.takeIf { it > 0 }
            val g = k?.let { s.myGame(it, r.me()) } ?: s.key().let { nk ->
                obj("gameKey" to nk, "makerKey" to r.me(), "epis" to JsonArray(), "cast" to JsonObject(), "event" to JsonObject(), "stat" to JsonObject(),
                    "viewCnt" to 0, "isEnd" to false, "contentType" to 0, "freeWaitLast" to 0, "noticeCnt" to 0).also { s.games[nk] = it }
            }
            listOf("title", "note", "tag", "themeMusic", "price", "priceRental", "freeWait", "ageGrade", "exOpt", "lang").forEach { f -> m.get(f)?.let { g.add(f, it) } }
            g.addProperty("lastEdit", now())
            g.lng("gameKey")
        }
        on("fun/게임_보관") { r -> s.myGame(r.l("gameKey"), r.me()).addProperty("_archived", true); 1 }
        on("fun/게임_보관_취소") { r -> s.myGame(r.l("gameKey"), r.me()).remove("_archived"); 1 }
        on("fun/게임_완결") { r -> s.myGame(r.o.lng("workKey")!!, r.me()).addProperty("isEnd", (r.o.int("isEnd") ?: 1) == 1); 1 }
        on("fun/에피_생성") { r ->
            val g = s.myGame(r.o.lng("gameKey", "workKey")!!, r.me())
            s.key().also { k ->
                g.arrOf("epis").add(obj("epiKey" to k, "title" to (r.o.str("title") ?: ""), "comCnt" to 0, "lastRel" to -1, "lastEdit" to now(), "pageSz" to 1, "isFree" to r.o.int("isFree")))
            }
        }
        on("fun/에피_수정") { r -> myEpi(r, r.o.lng("epiKey")!!).apply { r.o.str("title")?.let { addProperty("title", it) }; add("isFree", r.o.get("isFree")); addProperty("lastEdit", now()) }; 1 }
        on("fun/에피소드_릴리즈") { r ->
            val e = myEpi(r, r.l("epiKey"))
            if (s.episodes[r.l("epiKey")].isNullOrBlank()) -100 else { e.addProperty("lastRel", now()); 100 }
        }
        on("fun/에피_보관") { r ->
            val e = r.l("epiKey")
            myEpi(r, e)
            s.gameOfEpi(e)!!.arrOf("epis").let { a -> a.remove(a.first { it.asJsonObject.lng("epiKey") == e }) }
            1
        }
        on("epi/에피_업로드") { r ->
            val e = myEpi(r, r.l("epiKey"))
            JsonParser.parseString(r.body).asJsonObject // must be the scenes' JSON
            s.episodes[r.l("epiKey")] = r.body
            e.addProperty("pageSz", r.i("pageSz")); e.addProperty("lastEdit", now())
            -100
        }
        on("epi/에피_다운로드") { r -> s.epi(r.l("epiKey")); Text(s.episodes[r.l("epiKey")] ?: "") }
        on("fun/캐스트_생성") { r -> cast(r, s.myGame(r.l("gameKey"), r.me()), s.key()) }
        on("fun/캐스트_수정") { r ->
            val k = r.l("castKey")
            // An update answers the keys of the new stats alone: the caller knows the cast's key.
            cast(r, s.games.values.firstOrNull { it.objOf("cast").has(k.toString()) }?.also { s.myGame(it.lng("gameKey")!!, r.me()) } ?: throw HttpError(404, "no cast $k"), k).drop(1).toLongArray()
        }
        on("fun/캐스트_삭제") { r ->
            keys(r.s("casts")).count { k -> s.games.values.filter { it.lng("makerKey") == r.me() }.any { it.objOf("cast").remove(k.toString()) != null } }
        }
        on("fun/선택지_업로드") { r ->
            // [choiceKey, epiKey, gem, pay]: a paid upload (pay > 0) is charged first and refused without the gems.
            val pay = r.json.asJsonArray.longs().getOrNull(3) ?: 0L
            if (pay > 0 && !s.pay(r.me(), pay.toInt())) return@on -200
            s.key().also { s.choices[it] = obj("usrKey" to r.me(), "choice" to r.json) }
        }
        on("fun/선택지_삭제") { r -> if (s.choices[r.l("choiceKey")]?.lng("usrKey") == r.me()) { s.choices.remove(r.l("choiceKey")); 1 } else -100 }
        on("fun/이벤트_업로드") { r ->
            val g = s.myGame(r.o.lng("workKey")!!, r.me())
            val k = r.o.lng("eventKey")?.takeIf { it > 0 } ?: s.key()
            g.objOf("event").add(k.toString(), obj("title" to r.o.str("title"), "res" to r.o.lng("resKey"), "date" to now()))
            k
        }
        on("fun/이벤트_삭제") { r -> r.json.asJsonArray.longs().count { k -> s.games.values.filter { it.lng("makerKey") == r.me() }.any { it.objOf("event").remove(k.toString()) != null } } }
        on("fun/스탯_칩_만들기") { r -> s.key().also { s.chips[it] = obj("usrKey" to r.me(), "value" to r.l("chipValue"), "statKey" to null) } }
        on("fun/스탯_칩_삭제") { r -> if (s.chips[r.l("statEditKey")]?.lng("usrKey") == r.me()) { s.chips.remove(r.l("statEditKey")); 1 } else -100 }
        on("fun/스탯_칩_사용") { r -> chip(r, r.l("statEditKey")).addProperty("statKey", r.l("statKey")); 1 }
        on("fun/스탯_칩_변경") { r ->
            chip(r, r.l("removeStatEditKey")).add("statKey", null)
            chip(r, r.l("newStatEditKey")).addProperty("statKey", r.l("statKey")); 1
        }
    }

    private fun chip(r: Req, k: Long) = s.chips[k]?.takeIf { it.lng("usrKey") == r.me() } ?: throw HttpError(404, "no stat chip $k")

    /** Applies a ModelCastUp to game [g] under cast key [k]; answers [k, keys of the new stats]. */
    private fun cast(r: Req, g: JsonObject, k: Long): LongArray {
        val m = r.o
        g.objOf("cast").add(k.toString(), m.getAsJsonObject("cast"))
        val stats = g.objOf("stat")
        m.arrOf("removeStat").longs().forEach { stats.remove(it.toString()) }
        m.getAsJsonObject("editStat")?.entrySet()?.forEach { (sk, v) -> stats.add(sk, v) }
        val added = m.arrOf("newStat").map { st -> s.key().also { stats.add(it.toString(), st.asJsonObject.apply { addProperty("castKey", k) }) } }
        g.addProperty("lastEdit", now())
        return (listOf(k) + added).toLongArray()
    }

    // ---- fun/: resources and shop, search/ shop reads --------------------------------------------------
    private fun shop() {
        on("fun/리소스_업로드_키생성") { r ->
            val u = s.user(r.me())
            val sz = r.o.lng("sz", "size", "resSz") ?: 0
            if ((u.lng("storeSz") ?: 0) + sz > (u.lng("storeSzMax") ?: 0)) return@on -222L // the app reads -222 as "storage full"
            u.addProperty("storeSz", (u.lng("storeSz") ?: 0) + sz)
            s.key().also { s.resources[it] = obj("resKey" to it, "cat" to r.o.int("resType", "cat", "type"), "title" to r.o.str("title"), "sz" to sz, "time" to now(), "usrKey" to r.me()) }
        }
        on("fun/리소스_보관") { r -> myRes(r).addProperty("_kept", true); 1 }
        on("fun/리소스_보관_해제") { r -> myRes(r).remove("_kept"); 1 }
        on("fun/용량_구입") { r ->
            val gem = r.i("gem")
            if (gem <= 0 || !s.pay(r.me(), gem)) return@on -200
            s.user(r.me()).apply { addProperty("storeSzMax", lng("storeSzMax")!! + gem * (s.prices.lng("gemPerStorageMiB") ?: 1) * 1_048_576L) }
            1
        }
        on("fun/광고_차단_구입") { r ->
            if (s.user(r.me()).bool("ad") == false) return@on 1
            if (!s.pay(r.me(), s.prices.int("adFree") ?: 100)) return@on -200
            s.user(r.me()).addProperty("ad", false); 1
        }
        on("fun/상점_판매하기") { r ->
            val m = r.o
            val mine = m.arrOf("res").longs().all { s.resources[it]?.lng("usrKey") == r.me() }
            if (!mine) throw HttpError(403, "selling resources that are not yours")
            s.key().also { k ->
                s.pros[k] = obj("proKey" to k, "cat" to m.int("cat"), "title" to m.str("title"), "price" to m.int("price"), "note" to m.str("note"),
                    "makerKey" to r.me(), "lastTime" to now(), "res" to m.arrOf("res"), "tag" to m.arrOf("tag"), "ageGrade" to m.int("ageGrade"))
            }
        }
        on("fun/상점_아이템_구매하기") { r ->
            val p = s.pros[r.o.lng("proKey")]?.takeIf { it.bool("_deleted") != true } ?: throw HttpError(404, "no shop item")
            val k = p.lng("proKey")!!
            val mine = s.owned.getOrPut(r.me()) { LinkedHashMap() }
            if (k in mine || p.lng("makerKey") == r.me()) return@on don(-100)
            val price = p.int("price") ?: 0
            if (!s.pay(r.me(), price, p.lng("makerKey"))) return@on don(-200)
            mine[k] = now()
            don(100, if (price > 0) s.tokensOf(p.lng("makerKey")) else emptyList())
        }
        on("fun/상점_아이템_삭제") { r ->
            val p = s.pros[r.l("proKey")]?.takeIf { it.lng("makerKey") == r.me() } ?: return@on -100
            p.addProperty("_deleted", true); 1
        }
        on("fun/상점_아이템_찜하기") { r ->
            val pair = r.me() to (s.pros[r.l("proKey")]?.lng("proKey") ?: throw HttpError(404, "no shop item"))
            if (r.b("type")) s.proLikes += pair else s.proLikes -= pair
            s.proLikes.count { it.second == pair.second }
        }
        on("search/상점_아이템_불러오기") { r -> shopSearch(r).let { obj("total" to it.size, "modelProList" to s.page(it, pageOf(r))) } }
        on("search/상점_아이템_더_불러오기") { r -> s.page(shopSearch(r), pageOf(r)) }
        on("search/상점_아이템_낱개") { r -> s.proModel(s.pros[r.l("proKey")] ?: throw HttpError(404, "no shop item"), r.usr) }
        on("search/구매목록_불러오기") { r ->
            val mine = s.owned[r.me()] ?: emptyMap()
            myPros(r, s.pros.values.filter { it.lng("proKey") in mine }.sortedByDescending { mine[it.lng("proKey")] })
        }
        on("search/판매목록_불러오기") { r -> myPros(r, s.pros.values.filter { it.lng("makerKey") == r.me() }) }
        on("search/찜목록_불러오기") { r -> myPros(r, s.proLikes.filter { it.first == r.me() }.mapNotNull { s.pros[it.second] }) }
    }

    private fun myRes(r: Req) = s.resources[r.l("resKey")]?.takeIf { it.lng("usrKey") == r.me() } ?: throw HttpError(404, "no resource ${r.q["resKey"]}")
    private fun myPros(r: Req, l: List<JsonObject>) = s.page(l.filter { r.i("cat") < 0 || it.int("cat") == r.i("cat") }.map { s.proModel(it, r.usr) }, r.i("idx"))
    private fun pageOf(r: Req) = r.o.int("page", "idx", "pageIndex") ?: 0

    /** ModelProKeyword: a keyword, a price filter (type), a category (maxCount; absent or negative: all), whether adult items show. */
    private fun shopSearch(r: Req): List<JsonObject> {
        val m = r.o
        val kw = m.str("keyword", "text").orEmpty().lowercase()
        val cat = m.int("maxCount", "categoryIndex", "cat", "category") ?: -1
        val adult = m.bool("showAdult", "showAdultGame", "isAdult") == true
        val price = m.int("type") ?: 0 // FreeType: 0 newest (all), 1 free, 2 paid
        return s.pros.values.filter { p ->
            p.bool("_deleted") != true && (cat < 0 || p.int("cat") == cat) && (adult || (p.int("ageGrade") ?: 0) <= 2) &&
                (price == 0 || (price == 1) == ((p.int("price") ?: 0) == 0)) &&
                (kw.isEmpty() || p.str("title")!!.lowercase().contains(kw) || p.arrOf("tag").any { it.asString.lowercase().contains(kw) })
        }.sortedByDescending { it.lng("lastTime") }.map { s.proModel(it, r.usr) }
    }

    // ---- board ------------------------------------------------------------------------------------------
    private fun board() {
        on("fun/게시글_피드") { r ->
            val m = r.o
            val k = m.lng("bbsIdxModify", "bbsKey")?.takeIf { it > 0 }
            val p = k?.let { s.posts[it]?.takeIf { p -> p.lng("usrKey") == r.me() } ?: throw HttpError(404, "no post of yours $it") }
                ?: s.key().let { nk -> obj("bbsKey" to nk, "usrKey" to r.me(), "time" to now(), "attKey" to JsonArray()).also { s.posts[nk] = it } }
            val att = p.arrOf("attKey")
            val removed = m.arrOf("removeKeys").longs().toSet()
            val newKeys = m.arrOf("listMediaIdxes").map { s.key() }
            p.add("attKey", arr(att.longs().filter { it !in removed } + newKeys))
            p.addProperty("workKey", m.lng("workKey") ?: -10000L)
            p.addProperty("note", m.str("note") ?: "")
            p.add("tag", m.arrOf("tags", "tag"))
            p.addProperty("isAdult", m.int("isAdult") ?: 0)
            listOf(p.lng("bbsKey")!!) + newKeys
        }
        on("fun/게시글_삭제") { r -> if (s.posts[r.l("bbsKey")]?.lng("usrKey") == r.me()) { s.posts.remove(r.l("bbsKey")); 1 } else -100 }
        on("fun/게시글_좋아요") { r ->
            val lists = r.json.asJsonArray.map { it.asJsonArray.longs() }
            lists.forEachIndexed { i, keys ->
                keys.mapNotNull { s.posts[it] }.forEach { p ->
                    val likes = p.arrOf("_likes").longs().toMutableSet()
                    if (i == 0) likes -= r.me() else likes += r.me()
                    p.add("_likes", arr(likes))
                }
            }
            1
        }
        on("search/게시글_목록") { r ->
            val m = r.o
            val maker = m.lng("makerKey", "usrKey")?.takeIf { it > 0 }
            val work = m.lng("workKey")?.takeIf { it > 0 }
            val adult = m.bool("isAdult") == true
            val list = s.posts.values.filter { p -> (maker == null || p.lng("usrKey") == maker) && (work == null || p.lng("workKey") == work) && (adult || (p.int("isAdult") ?: 0) == 0) }
                .sortedByDescending { it.lng("time") }
            val last = m.lng("lastKey")?.takeIf { it > 0 } // the last post already shown: the next page starts after it
            s.page(list.dropWhile { last != null && it.lng("bbsKey") != last }.drop(if (last != null) 1 else 0).map { s.post(it, r.usr) }, 0)
        }
        on("fun/신고") { r -> s.reports += r.o.deepCopy().apply { addProperty("_by", r.me()); addProperty("_time", now()) }; 100 }
    }

    // ---- comments (game and board) ------------------------------------------------------------------------
    private fun comments() {
        for ((kind, sfx) in listOf("game" to "", "bbs" to "_게시판")) {
            on("fun/댓글_작성$sfx") { r ->
                val m = r.o
                val target = if (kind == "game") s.game(m.lng("workKey")!!).lng("gameKey")!! else (s.posts[m.lng("bbsKey")]?.lng("bbsKey") ?: throw HttpError(404, "no post"))
                val k = s.key()
                s.comments[k] = obj("comKey" to k, "kind" to kind, "target" to target, "epiKey" to (m.lng("epiKey") ?: -10000L), "parent" to 0, "usrKey" to r.me(),
                    "note" to m.str("note"), "dateTime" to now(), "spoil" to m.int("spoiler", "spoil"), "isEdit" to 0)
                val owner = if (kind == "game") s.games[target]?.lng("makerKey") else s.posts[target]?.lng("usrKey")
                fcm(k, if (owner == r.me()) emptyList() else s.tokensOf(owner))
            }
            on("fun/대댓글_작성$sfx") { r ->
                val m = r.o
                val parent = s.comments[m.lng("comKeyFrom", "comKey")]?.takeIf { it.str("kind") == kind && it.bool("_deleted") != true } ?: throw HttpError(404, "no comment to reply to")
                val k = s.key()
                s.comments[k] = obj("comKey" to k, "kind" to kind, "target" to parent.lng("target"), "epiKey" to parent.lng("epiKey"), "parent" to parent.lng("comKey"),
                    "usrKey" to r.me(), "note" to m.str("note"), "dateTime" to now(), "spoil" to m.int("spoil", "spoiler"), "isEdit" to 0)
                fcm(k, if (parent.lng("usrKey") == r.me()) emptyList() else s.tokensOf(parent.lng("usrKey")))
            }
            on("fun/댓글_수정$sfx") { r -> myComment(r, r.o.lng("comKey")!!, kind).apply { addProperty("note", r.o.str("note")); add("spoil", r.o.get("spoil")); addProperty("isEdit", 1) }; 1 }
            on("fun/댓글_삭제$sfx") { r -> myComment(r, r.l("comKey"), kind).addProperty("_deleted", true); 1 }
            on("fun/대댓글_삭제$sfx") { r -> myComment(r, r.l("comKey"), kind).addProperty("_deleted", true); 1 }
            on("fun/좋아요_댓글$sfx") { r ->
                r.json.asJsonArray.map { it.asJsonObject }.forEach { b ->
                    val p = r.me() to b.lng("key")!!
                    if (b.bool("type") == true) s.comLikes += p else s.comLikes -= p
                }
                1
            }
            on("search/댓글_목록_불러오기$sfx") { r ->
                val m = r.o
                val target = if (kind == "game") m.lng("workKey") else m.lng("bbsKey")
                val epi = m.lng("epiKey")?.takeIf { it > 0 }
                s.slice(s.liveComments(kind, target ?: -1).filter { it.lng("parent") == 0L && (epi == null || it.lng("epiKey") == epi) }
                    .sortedByDescending { it.lng("dateTime") }.map { s.comment(it, r.usr) }, m.int("idx") ?: 0)
            }
            on("search/대댓글_목록_불러오기$sfx") { r ->
                val parent = r.o.lng("comKey")
                s.slice(s.comments.values.filter { it.lng("parent") == parent && it.str("kind") == kind && it.bool("_deleted") != true }
                    .sortedBy { it.lng("dateTime") }.map { s.comment(it, r.usr).apply { remove("replyCnt"); remove("replyMaker"); remove("epiName") } }, r.o.int("idx") ?: 0)
            }
        }
    }

    private fun myComment(r: Req, k: Long, kind: String) =
        s.comments[k]?.takeIf { it.lng("usrKey") == r.me() && it.str("kind") == kind && it.bool("_deleted") != true } ?: throw HttpError(404, "no comment of yours $k")

    // ---- donations and gems ----------------------------------------------------------------------------------
    private fun money() {
        on("fun/후원하기") { r ->
            val m = r.o
            val maker = s.user(m.lng("makerKey")!!).lng("usrKey")!!
            val gem = m.int("gem") ?: 0
            if (gem <= 0 || maker == r.me()) return@on don(-100)
            if (!s.pay(r.me(), gem, maker)) return@on don(-200)
            s.donations += obj("workKey" to m.lng("workKey"), "epiKey" to m.lng("epiKey"), "makerKey" to maker, "usrKey" to r.me(), "gem" to gem,
                "talk" to (m.str("talk") ?: ""), "donTime" to now())
            don(100, s.tokensOf(maker))
        }
        on("search/후원_목록_불러오기") { r -> s.donations.filter { it.lng("usrKey") == r.me() || it.lng("makerKey") == r.me() }.sortedByDescending { it.lng("donTime") }.map(s::donationList) }
        on("search/후원_순위_불러오기") { r ->
            val key = r.o.lng("key")
            val field = if ((r.o.int("rankType") ?: 0) == 0) "workKey" else "makerKey"
            s.donations.filter { it.lng(field) == key }.groupBy { it.lng("usrKey")!! }.map { (u, l) -> obj("usrKey" to u, "usrName" to s.name(u), "gem" to l.sumOf { it.int("gem")!! }) }
                .sortedByDescending { it.int("gem") }
        }
        on("google/젬_상점_목록_이벤트") { _ -> s.gemShopEvents.filter { (it.asJsonObject.lng("timeLimit") ?: Long.MAX_VALUE) > now() } }
        on("google/젬_구입") { r ->
            val gems = r.o.arrOf("first").longs().sumOf { s.gemProducts.getOrNull(it.toInt()) ?: throw HttpError(400, "unknown product $it") }.toInt()
            val token = r.o.str("second") ?: throw HttpError(400, "no purchase token")
            val u = s.user(r.me())
            if (!s.purchaseTokens.add(token)) return@on intArrayOf(0, s.gem(r.me()))
            u.addProperty("gem", s.gem(r.me()) + gems)
            intArrayOf(gems, s.gem(r.me()))
        }
    }
}
