package com.weldavo.pinto_smalto.core.view_model

import android.graphics.ImageDecoder
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelAttach
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsSearch
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.toByteArray
import com.weldavo.pinto_smalto.core.enums.PintoFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The first page (lastKey -10000L) replaces the posts; a later page is appended. */
internal fun bbsListHandler(modelBbsSearch: ModelBbsSearch, vmPlaza: VmPlaza): (List<ModelBbs>) -> Unit = { list ->
    if (modelBbsSearch.lastKey == -10000L) vmPlaza.bbs.clear()
    vmPlaza.bbs.addAll(list)
}

/**
 * Encodes a picked image (WebP) into the bin of its attachment, which 게시글_피드 sizes and uploads; then the
 * image is no longer pending (bbsEncUri), so the editor's done button comes back.
 */
internal fun addBbsImgsJob(uri: Uri, vmPlaza: VmPlaza) {
    val bin = ImageDecoder.createSource(CXT.contentResolver, uri).toByteArray()
    vmPlaza.bbsImgs.find { it.uri == uri }?.bin = bin
    vmPlaza.viewModelScope.launch { vmPlaza.bbsEncUri.remove(uri) }
}

/** The answer is [bbsKey, one key per new image]: each new image is uploaded under its key. */
internal fun feedPostedHandler(newImgs: List<ModelAttach>, vmPlaza: VmPlaza): (List<Long>) -> Unit = { keys ->
    vmPlaza.viewModelScope.launch(Dispatchers.IO) {
        keys.drop(1).zip(newImgs).forEach { (key, img) -> PintoFile.게시판.uploadS3(key, img.bin) }
    }
}
