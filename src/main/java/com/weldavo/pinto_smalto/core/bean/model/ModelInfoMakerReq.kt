/*
 * Plain request holder pairing a Long maker key with an adult flag, both read-only.
 */
package com.weldavo.pinto_smalto.core.bean.model

class ModelInfoMakerReq (
    val makerKey: Long,
    val isAdult: Boolean
)
