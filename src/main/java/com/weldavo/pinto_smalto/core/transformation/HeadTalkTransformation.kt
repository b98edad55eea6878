/*
 * Crops a face region for Coil. transform finds the first upper-half row with enough
 * non-transparent pixels between a quarter and two thirds of the width. It then cuts a
 * left-aligned box from that row, three quarters of the width wide and four fifths of that as
 * tall.
 */
package com.weldavo.pinto_smalto.core.transformation

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import com.weldavo.pinto_smalto.core.companion.getEmptyBmp
import com.weldavo.pinto_smalto.core.companion.logErr

class HeadTalkTransformation: Transformation {
    override val cacheKey = javaClass.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        try {
            val imgDx = input.width
            val imgDy = input.height shr 1

            val xDoublCheckRange = (imgDx shr 2)..imgDx/3*2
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
                // At width 400 the scan covers x 100..266 and needs more than 400 shr 4 = 25
                // opaque pixels.
                if(colorPixeltoManyCount > (imgDx shr 4)){
                    transY = y
                    break
                }
            }

            val faceCrop = imgDx/4*3
            // At width 400 the box is 300x240.
            val cropHeight = faceCrop/5*4
            return Bitmap.createBitmap(input, 0, transY, faceCrop, cropHeight)
        }catch (e:Exception){
            logErr(e,"정사각형 얼굴 만들기 실패")
        }
        return getEmptyBmp()
    }
}
