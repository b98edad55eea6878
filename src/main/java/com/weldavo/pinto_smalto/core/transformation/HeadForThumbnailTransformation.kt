package com.weldavo.pinto_smalto.core.transformation

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import com.weldavo.pinto_smalto.core.companion.getEmptyBmp
import com.weldavo.pinto_smalto.core.companion.logErr

class HeadForThumbnailTransformation: Transformation {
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
                // A row is the top once more than width/32 pixels of the middle third are
                // non-transparent. A width of 320 needs 11 of 107.
                if(colorPixeltoManyCount > (imgDx / 32)){
                    transY = y
                    break
                }
            }

            // A height of 600 gives 400, shortened to the rows that remain below transY
            // so the crop stays inside the image.
            val bustVertical = minOf(input.height/3*2, input.height - transY)
            return Bitmap.createBitmap(input, 0, transY, imgDx, bustVertical)
        }catch (e:IllegalArgumentException){
            logErr(e,"이미지 가공중 에러")
        }
        return getEmptyBmp()
    }
}
