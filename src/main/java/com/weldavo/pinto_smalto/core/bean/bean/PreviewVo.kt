/*
 * Holds a preview's chosen background, event, two bodies and music as ids, with -10000L meaning
 * unset. Setters pick the target field by Opt. getGamerScreen and getMakerScreen turn the state
 * into a GameScreen. They differ only in whether each body is paired with its cast model from the
 * GameModel.
 */
package com.weldavo.pinto_smalto.core.bean.bean

import com.weldavo.pinto_smalto.core.bean.bean.screen.Background
import com.weldavo.pinto_smalto.core.bean.bean.screen.Bodies
import com.weldavo.pinto_smalto.core.bean.bean.screen.Body
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreen
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelEvent
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.Opt

import java.util.HashMap

data class PreviewVo(

    var bgrKey: Long = -10000L,
    var eventKey: Long = -10000L,
    var body1: PreBodyBean = PreBodyBean(),
    var body2: PreBodyBean = PreBodyBean(),

    var music: Long = -10000L
)
{
    /**
     * body1 and body2 are assigned by reference, so a body mutated through either PreviewVo
     * changes in both.
     */
    constructor(previewVo: PreviewVo): this()
    {
        bgrKey = previewVo.bgrKey
        eventKey = previewVo.eventKey
        body1 = previewVo.body1
        body2 = previewVo.body2
        music = previewVo.music
    }

    /**
     * data must hold at least two values: data[0] is the cast and data[1] the resource. Any opt
     * other than 캐릭터_좌 writes body2.
     */
    fun setBody(data: LongArray, opt: Opt)
    {
        if(opt == Opt.캐릭터_좌)
        {
            body1.cast = data[0]
            body1.res = data[1]
        }
        else
        {
            body2.cast = data[0]
            body2.res = data[1]
        }
    }

    /**
     * Any opt other than 배경 sets eventKey.
     */
    fun setBgr(key: Long, opt: Opt)
    {
        if(opt == Opt.배경) bgrKey = key
        else eventKey = key
    }

    fun reset()
    {
        bgrKey = -10000L
        eventKey = -10000L
        // New PreBodyBean instances replace the old ones rather than clearing them, so bodies
        // shared through the copy constructor stay untouched.
        body1 = PreBodyBean()
        body2 = PreBodyBean()
        music = -10000L
    }

    private fun getBackground(event: HashMap<Long, ModelEvent>): Background
    {
        // a set event takes the place of the background
        var res = -10000L
        val hasEvent = eventKey != -10000L
        if(hasEvent)
        {
            // If the event key is not in the map, res stays -10000L while hasEvent is still true.
            res = event[eventKey]?.res ?: res
        }
        else
        {
            res = bgrKey
        }

        return Background(res, hasEvent)
    }

    private fun getBodies(gm: GameModel): Bodies
    {
        val castModel1 = gm.getCast(body1.cast)
        val castModel2 = gm.getCast(body2.cast)

        log(body1, "previewBody")
        log(castModel1, "castBody")
        return Bodies(Body(body1, castModel1), Body(body2, castModel2))
    }

    private fun getBodies(body1: PreBodyBean, body2: PreBodyBean): Bodies
    {
        return Bodies(Body(body1), Body(body2))
    }

    /**
     * Bodies here are built from the PreBodyBean data alone, with no cast lookup.
     */
    fun getGamerScreen(gm: GameModel): GameScreen
    {
        return GameScreen(getBackground(gm.event), getBodies(body1, body2))
    }

    fun getMakerScreen(gm: GameModel): GameScreen
    {
        return GameScreen(getBackground(gm.event), getBodies(gm))
    }

    /**
     * eventKey and music are not listed. Each pair holds an id and the Opt that setKey uses to
     * write it back.
     */
    fun getKeyList() = listOf(
        bgrKey to Opt.배경,
        body1.res to Opt.캐릭터_좌,
        body2.res to Opt.캐릭터_우
    )

    /**
     * Unlike setBgr, any other Opt is ignored here rather than going to eventKey.
     */
    fun setKey(key: Long, opt: Opt)
    {
        when(opt)
        {
            Opt.배경 -> bgrKey = key

            Opt.캐릭터_좌 -> body1.res = key

            Opt.캐릭터_우 -> body2.res = key

            else -> Unit
        }
    }
}
