/*
 * Save action that rejects a blank title, leaves the screen and asks VmMaker to create a game from
 * the edited fields and slider positions. With the returned game key, it starts cover image
 * uploads in the background and, without waiting for them, runs updateGame and then updateAndLoad.
 */
package com.weldavo.pinto_smalto.compose.make

import android.content.ContentResolver
import android.graphics.ImageDecoder
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.bean.model.GameCreateModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelOptVisualNovel
import com.weldavo.pinto_smalto.core.companion.dp
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.companion.reSzNoAlpha
import com.weldavo.pinto_smalto.core.companion.toByteArray
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

class SaveGameClick(
    private val gmModify: GameModelModify,
    private val sliderPositionBodyWidth: MutableFloatState,
    private val sliderPositionBodyHeight: MutableFloatState,
    private val sliderPositionBodyScale: MutableFloatState,
    private val sliderPositionSentence: MutableFloatState,
    private val sliderPositionTalk: MutableFloatState,
    private val tags: SnapshotStateList<String>,
    private val vmMaker: VmMaker,
    private val contentResolver: ContentResolver,
) : () -> Unit {
    override fun invoke() {
        // The check comes before popBackStack, so a blank or whitespace-only title keeps the user
        // on the screen with a toast.
        if (gmModify.title.isBlank()) {
            PintoLang.제목입력.toast()
            return
        }
        navCon.popBackStack()
        // Slider values are read once here, so later slider moves do not change this save.
        val opt = ModelOptVisualNovel(
            sliderPositionBodyWidth.floatValue,
            sliderPositionBodyHeight.floatValue,
            sliderPositionBodyScale.floatValue,
            sliderPositionSentence.floatValue,
            sliderPositionTalk.floatValue,
        )
        // ArrayList(tags) copies the snapshot list, and the slider options are stored as a JSON
        // string in exOpt.
        val model = GameCreateModel(
            gmModify.gameKey, gmModify.title, gmModify.note, ArrayList(tags),
            gmModify.themeMusic, gmModify.price, gmModify.priceRental, gmModify.freeWait,
            gmModify.ageGrade, exOpt = jsonMachine.encodeToString(opt)
        )
        // The callback's it is the created game's key, later passed to uploadS3 and updateGame.
        vmMaker.createGame(model) {
            log(it, "생성된 게임키")
            // 백그라운드에서 S3 이미지 업로드
            val faceUri = gmModify.face
            if (faceUri != null) CoroutineScope(Dispatchers.Default).launch {
                // Runs on Dispatchers.Default; the Uri is decoded twice, once at 450 dp and once
                // at 120 dp for the thumbnail.
                val face = ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(contentResolver, faceUri),
                    reSzNoAlpha(450f.dp()),
                ).toByteArray()
                val faceSmall = ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(contentResolver, faceUri),
                    reSzNoAlpha(120f.dp()),
                ).toByteArray()
                // Uploads go to a new scope on Dispatchers.IO that nothing waits on, so the images
                // can arrive after the update.
                CoroutineScope(Dispatchers.IO).launch {
                    PintoFile.게임_표지.uploadS3(it, face)
                    PintoFile.게임_표지_썸네일.uploadS3(it, faceSmall)
                }
            }
            // S3 이미지 업로드 전에도 업데이트가 되도록
            vmMaker.updateGame(model, it) {
                // This it is the updateGame result and shadows the game key.
                log(model, "게임 생성 완료#$it")
                vmMaker.updateAndLoad()
            }
        }
    }

}
