/*
 * Wraps a lambda as a named ()->Unit, so invoking it runs the lambda.
 */
package com.weldavo.pinto_smalto.core.view_model

// callback 객체
internal class UpdateCurrentPageTalkCallback(private val onCallback : ()->Unit) : ()->Unit {
    override fun invoke() {
        invokeCallback()
    }
    fun invokeCallback(){
        onCallback()
    }
}
