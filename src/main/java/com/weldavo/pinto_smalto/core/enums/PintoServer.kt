package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.core.companion.nowService

/** 현재 서비스에 대응하여 버킷(bucket) 이름 결정 */
val BUCKET_NAME = when (nowService) {
        // The value is fixed on first access from nowService.
        PintoService.알파 ->        "pintostorage"
        PintoService.프로모션 ->        "s3pinto"
    }
