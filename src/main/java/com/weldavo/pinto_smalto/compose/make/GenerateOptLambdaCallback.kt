/*
 * A no-argument callback whose invoke has an empty body.
 */
package com.weldavo.pinto_smalto.compose.make

class GenerateOptLambdaCallback : () -> Unit {
    override fun invoke() {
    }
}
