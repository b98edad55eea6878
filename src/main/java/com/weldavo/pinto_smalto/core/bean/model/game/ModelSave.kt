/*
 * ModelSave tracks a player's place in an episode and holds that episode's scenes, keyed by int.
 * The place is a stack of [sceneKey, pageIndex] pairs in progress: the last pair is the current
 * position, moving to a new scene pushes a pair, and removeScenePage pops one to go back. The
 * page-editing methods insert or remove ModelPage entries in the current scene and keep the page
 * index in step. getPreview replays each page's opt map to build a running preview state.
 * setNowEpi and setEpisode fetch episode JSON through RepoUpdate and replace episode inside the
 * callback before notifying the caller.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo
import com.weldavo.pinto_smalto.core.companion.findEnumOpt
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate
import com.weldavo.pinto_smalto.core.enums.EpiType
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.anim.MotionType

import kotlinx.serialization.decodeFromString

/**
 * The default progress pair [1, 0] is scene 1, page 0, which matches the default episode key 1.
 * When nowEpi is -10000L, both loaders set an empty episode map.
 */
data class ModelSave(
    var varKey : Long,
    var nowEpi : Long = -10000L,
    var gameOver : EpiType = EpiType.일반,
    var progress: ArrayList<IntArray> = arrayListOf(intArrayOf(1, 0)),
    val selected: List<Long> = listOf(),
    var episode: HashMap<Int, ModelScene> = hashMapOf(1 to ModelScene()),
){

    /**
     * These accessors read progress.last(), which throws if progress is empty. setEpisode refills
     * an empty progress list for that reason.
     */
    fun nowSceneKey() : Int { return progress.last()[0] }
    fun nowPage() : Int { return progress.last()[1] }
    fun scenePage() : IntArray { return progress.last() }

    fun currentScene() : ModelScene? = episode[nowSceneKey()]
    /**
     * The !! throws when the current scene key has no entry in episode.
     */
    fun currentPageModels() : ArrayList<ModelPage> { return currentScene()!!.modelPages }

    fun currentPageModel() : ModelPage {
        return if(currentPageModels().size > 0) {
            currentPageModels()[nowPage()]
        } else {
            currentPageModels()[0]
        }
    }

    fun currentOptModel() : HashMap<Int, String> = currentPageModel().opt
    fun isNowScene( sceneKey: Int ) = nowSceneKey() == sceneKey
    /**
     * With three pages, lastIndex is 2, so page 2 or higher counts as last. By default the current
     * page is checked.
     */
    fun isLastPage( nowPage : Int = this.nowPage() ) = nowPage >= currentPageModels().lastIndex
    /**
     * True when only one progress pair remains, so there is no earlier scene to pop back to.
     */
    fun isLastScenePage() : Boolean = progress.size == 1
    fun isEndEpisode() : Boolean = isLastPage() && isLastScenePage()
    /**
     * Checks whether any choice on any page in any scene moves to sceneKey. return@forEach only
     * skips one iteration, so the connected flag is what cuts short the rest of the scan.
     */
    fun isConnectedScene( sceneKey : Int ) : Boolean {
        var connected = false
        episode.values.forEach { scene ->
            if(connected) return@forEach //이미 찾았으면 나머지는 건너뜀
            scene.modelPages.forEach{ page ->
                if(connected) return@forEach
                page.choice.values.forEach {
                    if(connected) return@forEach
                    if(it.move == sceneKey) { connected = true }
                }
            }
        }
        return connected
    }


    /**
     * Produces one preview per page of the current scene. Each preview carries the previous page's
     * state unless the page has an Opt.초기화 key. A page's motion is committed on the next page's
     * preview and then reset. For example, 모션 [a, b] on page 0 gives
     * commitMotion(MotionType.of(a)) on body1 of page 1.
     */
    fun getPreview( gameModel: GameModel ) : List<PreviewVo> {
        val previews = arrayListOf<PreviewVo>()
        var last = PreviewVo()
        var xLaff = MotionType.없음
        var yLaff = MotionType.없음
        currentScene()?.modelPages?.forEach {
            last = if(it.opt.containsKey(Opt.초기화.ordinal))
                PreviewVo() else last.nextPreview()
            last.body1.commitMotion(xLaff) //commit
            xLaff = MotionType.없음
            last.body2.commitMotion(yLaff)
            yLaff = MotionType.없음

            it.opt.forEach {e ->
                log("${findEnumOpt(e.key).name} : ${e.value}","옵트")
                when(findEnumOpt(e.key)){
                    Opt.모션-> {
                        val ls = jsonMachine.decodeFromString<IntArray>(e.value)
                        xLaff = MotionType.of(ls[0])
                        yLaff = MotionType.of(ls[1])
                    }
                    Opt.배경-> {
                        // Setting a background clears any event key.
                        last.bgrKey = jsonMachine.decodeFromString<Long>(e.value)
                        last.eventKey = -10000L
                    }
                    Opt.이벤트-> {
                        last.eventKey = jsonMachine.decodeFromString<Long>(e.value)
                    }
                    Opt.캐릭터_좌 -> {
                        val ls = jsonMachine.decodeFromString<LongArray>(e.value)
                        // A different cast id resets that body with a new CastModel. The same cast
                        // only changes res.
                        val isChanged = last.body1.cast != ls[0]
                        last.body1.cast = ls[0]
                        last.body1.res = ls[1]
                        if(isChanged) last.body1.update(CastModel())
                    }
                    Opt.캐릭터_우 -> {
                        val ls = jsonMachine.decodeFromString<LongArray>(e.value)
                        val isChanged = last.body2.cast != ls[0]
                        last.body2.cast = ls[0]
                        last.body2.res = ls[1]
                        if(isChanged) last.body2.update(CastModel())
                    }
                    Opt.음악-> {
                        last.music = jsonMachine.decodeFromString<Long>(e.value)
                    }
                    else->{}
                }
            }
            previews.add(last)
        }
        previews.forEachIndexed { i: Int, previewVo: PreviewVo ->
            log(previewVo,"프리뷰#만들기${i+1}/${previews.size}")
        }
        return previews
    }

    /**
     * Kotlin's data class copy is shallow, so the bodies are copied too. Without that, editing the
     * next preview would change earlier entries in the list.
     */
    private fun PreviewVo.nextPreview()
        = this.copy().apply {
            body1 = body1.copy()
            body2 = body2.copy()
        }

    /**
     * Progress is reset before the download starts. A blank JSON result yields a single empty
     * scene 1.
     */
    fun setNowEpi( epiKey: Long, repo: RepoUpdate, onSetFinish: () -> Unit ) {
        nowEpi = epiKey
        progress = arrayListOf(intArrayOf(1, 0))
        repo.downloadEpisode(epiKey){ json ->
            episode = when (nowEpi) {
                -10000L -> hashMapOf()
                else -> {
                    if (json.isBlank()) hashMapOf(1 to ModelScene())
                    else jsonMachine.decodeFromString(json)
                }
            }
            onSetFinish()
        }
    }

    fun setEpisode( gm: GameModel, repo: RepoUpdate, onSetFinish: (Boolean) -> Unit ) {
        fun setEpi( update : RepoUpdate, epiKey: Long ) {
            update.downloadEpisode(epiKey){ json ->
                episode = when (nowEpi) {
                    -10000L -> hashMapOf()
                    else -> {
                        if (json.isBlank()) hashMapOf(1 to ModelScene())
                        else jsonMachine.decodeFromString(json)
                    }
                }
                onSetFinish(true)
            }
        }

        // If nowEpi is below 1, the key of the last entry in gm.epis is used, or 0 when that list
        // is empty.
        val nextEpi = if(nowEpi < 1L) gm.epis.lastOrNull()?.epiKey ?: 0L else nowEpi
        when(gameOver){
            EpiType.일반 -> {
                if(progress.isEmpty()) progress.add(intArrayOf(1,0))
                setEpi(repo,nextEpi)
            }
            // A game over reports false without loading anything.
            EpiType.게임오버 -> onSetFinish(false)
            else ->{}
        }
    }



    fun pageSz() : Int {
        return episode.values.sumBy { it.modelPages.size }
    }
    /**
     * Inserts the new page right after the current one and moves to it: from page 2, a new page
     * goes at index 3 and progress points to 3.
     */
    fun addPage(){
        val page = progress.last()[1]
        progress.last()[1] = page + 1
        currentPageModels().add(page + 1, ModelPage())
    }
    fun removePage(page: Int){
        if(canRemovePage(page)){
            // The check runs before removal. With three pages, removing page 2 moves the position
            // to 1. Otherwise the index stays the same and now points at the following page.
            progress.last()[1] = if(isLastPage(page)) page - 1 else page
            currentPageModels().removeAt(page)
        }
    }
    fun canRemovePage( page: Int ) = currentPageModels().size > 1 && page in 0..currentPageModels().lastIndex
    
    fun setPage(page: Int): ModelPage {
        if(nowPage() == page ) return currentPageModel()
        progress.last()[1] = page
        return currentPageModel() //page out of boundary 방어 안함. 죽을것임.
    }

    fun goToNextPage(){
        // scenePage returns the stored array itself, so this increments progress in place.
        scenePage()[1]++
    }

    private fun newSceneKey() : Int = episode.keys.max() + 1
    /**
     * A scene can be removed only if it is not the current scene and no choice moves to it.
     */
    fun canRemoveScene( sceneKey: Int ) : Boolean = !(nowSceneKey() == sceneKey || isConnectedScene(sceneKey))
    fun makeScene( sceneKey: Int = newSceneKey(), sceneTitle: String)
            : Pair<Int, ModelScene>?
    {
        if(sceneTitle.isBlank()) return null
        // Blank or duplicate titles return null and leave episode unchanged.
        if( episode.values.any { it.title == sceneTitle } ) return null
        val scene = ModelScene(sceneTitle)
        episode[sceneKey] = scene
        return Pair(sceneKey,scene)
    }
    fun removeScene(sceneKey: Int){
        if( episode.containsKey(sceneKey) ) { episode.remove(sceneKey) }
    }
    fun removeScenePage(){
        progress.removeAt(progress.lastIndex)
    }

    fun goToNextScene( move: Int ){
        progress.add(intArrayOf(move,0))
    }

    /**
     * Each progress pair is rebuilt as a new array and each scene gets its own deepCopy. This
     * keeps page moves on the copy from shifting the original's position.
     */
    fun deepCopy() = copy(
        episode = hashMapOf<Int,ModelScene>().let { me ->
            episode.forEach {
                me[it.key] = it.value.deepCopy()
            }
            return@let me
        },
        progress = arrayListOf<IntArray>().let { me ->
            progress.forEach {
                me.add(intArrayOf(it[0],it[1]))
            }
            return@let me
        },
        selected = selected.toList()
    )




}
