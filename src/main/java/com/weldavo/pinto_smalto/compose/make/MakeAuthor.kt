/*
 * A Compose screen for editing the current user's nickname, bio and face picture. The user is read
 * from the view model's state flow, and edits are held in local remembered state. Tapping the face
 * opens the system content picker, and the chosen image is squared and resized off the main
 * thread. The done button opens a confirm dialog. Confirming saves nickname and bio through the
 * view model, then, in its callback, uploads and stores a new face only if one was picked, clears
 * the cached image and navigates back.
 */
package com.weldavo.pinto_smalto.compose.make

import android.graphics.ImageDecoder
import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.Coil

import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.얼굴_로컬_또는_서버
import com.weldavo.pinto_smalto.compose.each.완료버튼
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.core.common.SimpleUnderLineTextField
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.companion.emptyBmp
import com.weldavo.pinto_smalto.core.companion.getProfile
import com.weldavo.pinto_smalto.core.companion.makeSquare
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.companion.removeCache
import com.weldavo.pinto_smalto.core.companion.reSz
import com.weldavo.pinto_smalto.core.companion.toByteArray
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.PintoFileLocal
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmUser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun 만들기_작가(vmUsr:VmUser)
{
    val context= LocalContext.current
    val contentResolver=context.contentResolver

    // Set true by the done button and handed to 다이얼_진위, which shows the confirm dialog while it
    // holds true.
    val isAskConfirm=remember{ mutableStateOf(false) }
    val loader= Coil.imageLoader(context)

    val usr = vmUsr.usr.collectAsState().value
    // emptyBmp is the "nothing picked" marker: comparing against it decides both which image is
    // drawn and whether anything is uploaded.
    var face= remember{ mutableStateOf(emptyBmp) }
    // nick and bio are seeded once from the current user value; because remember has no key, later
    // flow emissions do not overwrite what the user has typed.
    var nick by remember{ mutableStateOf(vmUsr.usr.value.name) }
    var bio by remember{ mutableStateOf(vmUsr.usr.value.bio) }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            // Decoding runs on the Default dispatcher so a large image does not block the UI; the
            // result is written straight into face state from that background coroutine.
            CoroutineScope(Dispatchers.Default).launch {
                val source = ImageDecoder.createSource(contentResolver, uri)
                // makeSquare is applied before reSz(200), so the stored face is the output of both
                // steps in that order.
                face.value = source.makeSquare().reSz(200)
            }
        }
    }
    val scrollState = rememberScrollState()

    fun actionConfirm()
    {
        // Navigation happens only inside this trailing lambda, so the screen stays open until
        // changeProfile invokes it.
        vmUsr.changeProfile(nick,bio)
        {
            // Upload only when a new face image was picked
            if(face.value!=emptyBmp)
            {
                // Upload, local save and cache removal run in sequence on IO, and the pop waits
                // for all three.
                CoroutineScope(Dispatchers.IO).launch {
                    PintoFile.작가_얼굴.uploadS3(usr.usrKey, face.value.toByteArray())
                    PintoFileLocal.프로필_사진.saveFile(usr.usrKey, face.value.toByteArray())
                    // Dropping the cached entry for the face URL keeps Coil from serving the
                    // previous picture under the same key.
                    loader.removeCache(PintoFile.작가_얼굴.getUrl(usr.usrKey))

                    withContext(Dispatchers.Main)
                    {
                        // popBackStack is switched back to Main because navigation runs on the UI
                        // thread.
                        navCon.popBackStack()
                    }
                }
            }
            else
            {
                navCon.popBackStack()
            }

        }
    }


    PintoScaffold(
        title = PintoLang.공백,
        actions = { 완료버튼 { isAskConfirm.value=true } },
        content = { paddingValues ->
            Column(modifier = Modifier
                .fillMaxSize()
                .패딩_가로_14()
                .verticalScroll(scrollState)
                .clearFocusOuterTap(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                45.띄움_세로()
                얼굴_로컬_또는_서버(if(face.value==emptyBmp) getProfile(usr.usrKey) else face.value,
                    modifier =Modifier
                        .size(100.dp)
                        .align(Alignment.CenterHorizontally)
                        .클릭 { launcher.launch("image/*") }, 24)
                33.띄움_세로()
                // Each field writes its edits back through its change lambda into nick or bio,
                // which actionConfirm later sends.
                SimpleUnderLineTextField(nick,50,Modifier.fillMaxWidth(),
                    PintoLang.닉네임.getLang(),maxLines = 1){nick=it}
                20.띄움_세로()
                SimpleUnderLineTextField(bio,120,Modifier.fillMaxWidth(),
                    PintoLang.소개.getLang(),minLines = 5){bio=it}
            }

            다이얼_진위(isAskConfirm, PintoLang.변경하시겠)
            { actionConfirm() }
        },
    )
}
