/*
 * Crops a full-width square for Coil, starting at the first upper-half row whose middle third has
 * enough non-transparent pixels. result starts as input, so a failed crop returns the image
 * unchanged instead of an empty bitmap.
 */
package com.weldavo.pinto_smalto.core.transformation

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import com.weldavo.pinto_smalto.core.companion.logErr

class HeadTransformationSeller: Transformation {
    override val cacheKey = javaClass.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        var result = input
        try {
            val imgDx = input.width
            val imgDy = input.height/2

            val xDoublCheckRange = imgDx/3..imgDx/3*2
            var colorPixeltoManyCount: Int
            // If no opaque row is found, the crop starts at half the height
            var transY = imgDy

            for (y in 0..<imgDy) {
                colorPixeltoManyCount = 0
                for (x in xDoublCheckRange) {
                    if (input.getPixel(x, y) shr 24 and 0x00ff != 0) {
                        colorPixeltoManyCount++
                    }
                }
                // For example, at width 300 at least 10 of the pixels at x 100..200 must be
                // opaque.
                if(colorPixeltoManyCount > (imgDx / 32)){
                    transY = y
                    break
                }
            }

            val faceCrop = imgDx
            // The crop needs transY + width rows: width 300 starting at row 120 of a 400-high
            // image throws, which leaves result as input.
            result = Bitmap.createBitmap(input, 0, transY, faceCrop, faceCrop)
        }catch (e:IllegalArgumentException){
            logErr(e,"이미지 가공중 에러")
        }
        return result
    }
}
