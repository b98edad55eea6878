package com.weldavo.pinto_smalto.core.transformation

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

class HoldWidthTransformation: Transformation {
    override val cacheKey = javaClass.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val w = input.width
        // Top square crop. It throws, uncaught here, when the height is below the width.
        return Bitmap.createBitmap(input, 0, 0, w, w)
    }
}
