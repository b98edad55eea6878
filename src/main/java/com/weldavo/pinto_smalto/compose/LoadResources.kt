/*
 * Shows the resources of the type held in VmResList.rt as a grid, and uploads new ones that the
 * user picks from the device. The floating button chooses one of three content launchers by rt,
 * and each launcher prepares the picked file before passing bytes or a converted file to the view
 * model's upload calls. Cell gestures either go to the view model's clickAction or archive the
 * resource, with a snackbar that can restore it. Storage figures come from VmUser, and the view
 * model is scoped to the activity.
 */
package com.weldavo.pinto_smalto.compose

import android.graphics.ImageDecoder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.makeContentResult
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.클릭_롱클릭
import com.weldavo.pinto_smalto.compose.each.리소스_상점_이동_아이콘
import com.weldavo.pinto_smalto.compose.each.플로팅_액션_버튼
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.companion.getThumb
import com.weldavo.pinto_smalto.core.companion.reSz
import com.weldavo.pinto_smalto.core.companion.showFileSize
import com.weldavo.pinto_smalto.core.companion.snackBar
import com.weldavo.pinto_smalto.core.companion.toArrReSz
import com.weldavo.pinto_smalto.core.companion.toArrReSzBack
import com.weldavo.pinto_smalto.core.companion.toByteArray
import com.weldavo.pinto_smalto.core.enums.PintoColor.글색_통_7B7B7B
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.ResType.배경
import com.weldavo.pinto_smalto.core.enums.ResType.이벤트
import com.weldavo.pinto_smalto.core.enums.ResType.캐릭터
import com.weldavo.pinto_smalto.core.enums.ResType.음악
import com.weldavo.pinto_smalto.core.enums.ResType.효과음
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang.투명_이미지가_아닙니다
import com.weldavo.pinto_smalto.core.lang.PintoLang.미지원
import com.weldavo.pinto_smalto.core.lang.PintoLang.리소스_보관_안내
import com.weldavo.pinto_smalto.core.lang.PintoLang.되돌리기
import com.weldavo.pinto_smalto.core.transformation.BustTransformation
import com.weldavo.pinto_smalto.core.utils.audio.AudioConverter
import com.weldavo.pinto_smalto.core.view_model.VmResList
import com.weldavo.pinto_smalto.core.view_model.VmUser
import java.io.File

@Composable fun 리소스_불러오기(vmUser: VmUser){

	// Passing the activity from cxt() as the store owner makes every composable that asks for
	// VmResList with this owner get the same instance, so they share list state with this screen.
	val vmResList = hiltViewModel<VmResList>(cxt() as ViewModelStoreOwner)
	val usr = vmUser.usr.collectAsState().value
	val activity = cxt()
	val resList = vmResList.resList
	val haveEmptyRes = vmResList.haveEmptyRes.collectAsState().value
	val rt = vmResList.rt.collectAsState().value
	val appBarLabel = vmResList.appBarLabel.collectAsState().value
	val clickAction = vmResList.clickAction.collectAsState().value
	val isSell = vmResList.isSell.collectAsState().value

	// Used for 배경 and 이벤트 images. The decoded image goes through toArrReSzBack(2560), and the
	// thumbnail is that bitmap passed through reSz(0.25f) and encoded with 50. If the result were
	// 2560 px wide, the thumbnail would be 640 px wide.
	val galLauncher = makeContentResult{ uri ->
		val _2_5k = ImageDecoder.createSource(activity.contentResolver, uri).toArrReSzBack(2560)
		val thumb = _2_5k.reSz(0.25f).toByteArray(50)
		vmResList.upLoadRes(rt, usr.usrKey, uri,
			_2_5k.toByteArray(),
			thumb)
	}

	// Used for 캐릭터 images, and it always uploads under 캐릭터 whatever rt holds. The full bitmap is
	// decoded only to check for an alpha channel, and the source is decoded again through
	// toArrReSz(1440) for the upload.
	val picLauncher = makeContentResult{ uri ->
		val source = ImageDecoder.createSource(activity.contentResolver, uri)
		val _4k = ImageDecoder.decodeBitmap(source)
		// character images must be transparent
		if(!_4k.hasAlpha()){
			투명_이미지가_아닙니다.toast()
		}else{
			// The thumbnail comes from getThumb on the 1440 bitmap, then reSz(0.25f), then
			// encoding with 50, while the full upload uses the 1440 bitmap's bytes.
			val thumb = source.toArrReSz(1440)
			val thumbBytes = thumb.getThumb().reSz(0.25f).toByteArray(50)
			vmResList.upLoadRes(캐릭터, usr.usrKey, uri,
				thumb.toByteArray(),
				thumbBytes)
		}
	}

	// A MIME type of exactly "audio/midi" is rejected with a toast. Any other audio goes to
	// AudioConverter, and the upload starts only in its callback, using the file at the returned
	// output path.
	val audioLauncher = makeContentResult{ uri ->
		if(CXT.contentResolver.getType(uri)=="audio/midi"){
			미지원.toast()
		}else{
			AudioConverter.convertBinary(uri) { outputFilePath ->
				vmResList.upLoadResMusic(rt, usr.usrKey, uri, File(outputFilePath))
			}
		}
	}

	// Both the scope and the snackbar state are remembered across recompositions, so a snackbar
	// that is already showing outlives redraws of the grid.
	val coroutineScope = rememberCoroutineScope()
	val snackBarState = remember{ SnackbarHostState() }

	PintoScaffold(
		appBarLabel,
		actions = {
			if(!isSell) 리소스_상점_이동_아이콘(rt)
			띄움_가로(12)
			PintoIcon(R.drawable.ic_resource_box,
				클릭(Modifier.size(21.11.dp, 18.21.dp)) { vmResList.setKeepList(rt) },
				Color.Unspecified)
		},
		floatingActionButton = { 플로팅_액션_버튼 {
			// Any other rt makes the button do nothing.
			when(rt){
				배경, 이벤트 -> galLauncher.launch("image/*")
				캐릭터 -> picLauncher.launch("image/*")
				음악, 효과음 -> audioLauncher.launch("audio/*")
				else->{}
			}
		} },
	) { paddingValues ->
	  Box(Modifier.fillMaxSize()) {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
			modifier = 패딩_가로_14(Modifier.fillMaxSize())
		) {

			// Tapping the storage row navigates to Stage.다이얼_판매_저장용량.
			PintoRow(
				클릭(Modifier
					.padding(vertical = 8.5.dp)
					.align(Alignment.End)){ Stage.다이얼_판매_저장용량.navy() },
			) {
				// remaining storage in percent
				val percentage = (100f-(usr.storeSz.toFloat() / usr.storeSzMax * 100)).toInt()
				// For example, storeSz 30 and storeSzMax 120 give 100 - 25 = 75, so the row shows
				// 75%.
				PintoText("${usr.storeSz.showFileSize()} / ${usr.storeSzMax.showFileSize()} ($percentage%)")
				PintoIcon(R.drawable.ic_file_increase)
			}


			// The grid fits as many columns of at least 105dp as the width allows. Each cell is
			// 104x168dp inset by 1dp.
			LazyVerticalGrid(GridCells.Adaptive(105.dp)) {

				// When the view model reports haveEmptyRes, a placeholder cell comes before all
				// resources, and tapping it sends a one-element list holding -10000L to
				// clickAction.
				if(haveEmptyRes) item {
					Box(modifier = 클릭(모서리_둥글게(Modifier.size(104.dp, 168.dp).padding(1.dp)))
					{ clickAction(listOf(-10000L)) },
						contentAlignment = Alignment.TopStart
					) {
						PintoIcon(R.drawable.ic_vacant_sound_or_background,
							Modifier.align(Alignment.Center), 글색_통_7B7B7B)

					}
				}

				// 클릭_롱클릭 gets two handlers. The first archives the resource and shows the
				// snackbar, and the second sends the resource's resKey to clickAction.
				items(resList){ maker ->

					Box( modifier = 클릭_롱클릭(모서리_둥글게(Modifier.size(104.dp, 168.dp).padding(1.dp)),
						{
							// The archive call runs before the snackbar appears, so undoing it
							// means calling restoreRes with maker.toMRK() and the current rt from
							// the action lambda passed to snackBar.
							vmResList.리소스_보관(maker)
							snackBar(coroutineScope, {
								// The snackbar uses the localized notice text, with 되돌리기 as its
								// action label, no dismiss button and a short duration.
								snackBarState.showSnackbar(리소스_보관_안내.getLang(),
									되돌리기.getLang(), false, SnackbarDuration.Short) },
								{	vmResList.restoreRes(maker.toMRK(), rt)
								}) },
						{	clickAction(listOf(maker.resKey))}),
						contentAlignment = Alignment.TopStart
					) {

						// Rendering depends on rt. Backgrounds and events are cropped to the cell,
						// and music and sound effects show an icon with the title.
						when(rt){
							배경, 이벤트 -> AsyncImage(model = PintoFile.리소스.getUrl(maker.resKey),
										contentDescription = null,
										modifier = Modifier.fillMaxSize(),
										contentScale = ContentScale.Crop)

							// The request size comes from getPixelSizeWithDp for the 104x168 cell,
							// and BustTransformation is applied before the image is drawn to fill
							// the cell height.
							캐릭터 -> AsyncImage(
										model = PintoFile.리소스.getUrl(maker.resKey).getImageRequestBuilder()
											.size(getPixelSizeWithDp(104f, 168f, 1f, 3.5555556f))
											.transformations(BustTransformation())
											.build(),
										contentDescription = null,
										modifier = Modifier.fillMaxSize(),
										contentScale = ContentScale.FillHeight)

							음악, 효과음 -> Column( Modifier.align(Alignment.Center),
								horizontalAlignment = Alignment.CenterHorizontally
							) {
								PintoIcon(R.drawable.ic_music, color = 글색_통_7B7B7B)
								PintoText(maker.title)
							}

							else->{}
						}
					}
				}
			}
		}
		// The host sits last in the Box, so snackbars draw above the grid at the bottom centre.
		SnackbarHost(snackBarState, Modifier.align(Alignment.BottomCenter))
	  }
	}
}
