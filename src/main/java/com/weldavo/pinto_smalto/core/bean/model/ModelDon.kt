/*
 * Pairs an Int result with a set of token strings, so repeated tokens are kept once.
 */
package com.weldavo.pinto_smalto.core.bean.model

data class ModelDon(
    val result: Int,
    val tokens: Set<String>
)
