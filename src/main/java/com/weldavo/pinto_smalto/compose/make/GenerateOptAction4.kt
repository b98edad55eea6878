package com.weldavo.pinto_smalto.compose.make

// Default no-op action passed to generateOpt
fun GenerateOptAction4() {
}
