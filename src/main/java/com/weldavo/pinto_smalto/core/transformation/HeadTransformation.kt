/*
 * Cuts a square face thumbnail for Coil. transform finds the first upper-half row whose middle
 * third has enough non-transparent pixels. It then crops a square one third of the width wide,
 * centred horizontally and starting at that row. An IllegalArgumentException from createBitmap is
 * logged and an empty bitmap is returned.
 */
package com.weldavo.pinto_smalto.core.transformation

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import com.weldavo.pinto_smalto.core.companion.getEmptyBmp
import com.weldavo.pinto_smalto.core.companion.logErr

class HeadTransformation: Transformation {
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
                // The threshold grows with the width: at 320 wide, more than 10 of the pixels at x
                // 106..212 must be opaque.
                if(colorPixeltoManyCount > (imgDx / 32)){
                    transY = y
                    break
                }
            }

            val faceCrop = imgDx
            val transX = faceCrop/3
            val faceSmallCrop = faceCrop/3
            // At width 300 this is a 100x100 square at x 100.
            return Bitmap.createBitmap(input, transX, transY, faceSmallCrop, faceSmallCrop)
        }catch (e:IllegalArgumentException){
            logErr(e,"이미지 가공중 에러")
        }
        return getEmptyBmp()
    }
}
