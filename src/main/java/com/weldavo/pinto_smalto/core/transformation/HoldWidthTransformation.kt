package com.weldavo.pinto_smalto.core.transformation

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

class HoldWidthTransformation: Transformation {
    override val cacheKey = javaClass.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val w = input.width
        // Top square crop. When the height is below the width, the full height is kept.
        return Bitmap.createBitmap(input, 0, 0, w, minOf(w, input.height))
    }
}
