/*
 * Crops a character image for Coil so it starts at the first mostly opaque row. transform scans
 * the middle third of the upper half from the top, then cuts a full-width strip half as tall as
 * the image is wide, starting at that row.
 */
package com.weldavo.pinto_smalto.core.transformation

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import com.weldavo.pinto_smalto.core.companion.getEmptyBmp
import com.weldavo.pinto_smalto.core.companion.logErr

class BustTransformation: Transformation {
    override val cacheKey = javaClass.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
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
                // At width 300 the scan covers x 100..200 and needs at least 10 opaque pixels in
                // the row.
                if(colorPixeltoManyCount > (imgDx / 32)){
                    transY = y
                    break
                }
            }

            val faceCrop = imgDx

            return Bitmap.createBitmap(input, 0, transY, faceCrop, faceCrop/2)
        }catch (e:IllegalArgumentException){
            // This is thrown when the strip runs past the bottom, for example width 300 starting
            // at row 300 of 400, and an empty bitmap is returned instead.
            logErr(e,"이미지 가공중 에러")
        }
        return getEmptyBmp()
    }
}
