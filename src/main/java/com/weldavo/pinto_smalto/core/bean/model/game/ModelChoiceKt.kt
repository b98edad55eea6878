/*
 * Treats a choice as free exactly when its need map is empty.
 */
@file:JvmName("ModelChoiceKt")

package com.weldavo.pinto_smalto.core.bean.model.game

fun ModelChoice.isFree(): Boolean {
    return need.isEmpty()
}
