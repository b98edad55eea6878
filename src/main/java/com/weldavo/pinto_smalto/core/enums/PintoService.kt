package com.weldavo.pinto_smalto.core.enums

/** 서비스 이름 */
enum class PintoService {
    /**
     * BUCKET_NAME's when has no else, so a new service needs a branch there.
     */
    알파,
    프로모션,
}
