/*
 * Decodes images through ImageDecoder into bitmaps that are resized, cropped or squared in the
 * DCI-P3 colour space, encodes bitmaps to WebP bytes, and builds Coil image requests from resource
 * keys or URLs. The OnHeaderDecodedListener factories read the header size and set a target size
 * before any pixels are decoded, so the decoder does the downscaling itself rather than working on
 * a full-size bitmap. Several decode helpers fall back on failure to the shared 1x1 emptyBmp or
 * its ImageBitmap wrapper. The request builders read the app-wide CXT, so setCXT must run before
 * them.
 */
package com.weldavo.pinto_smalto.core.companion

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import android.graphics.ImageDecoder.decodeBitmap
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import coil.request.ImageRequest
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.lang.PintoLang
import java.io.ByteArrayOutputStream

/**
 * Decodes at full size and re-encodes to WebP at quality 75 through Bitmap.toByteArray; decode
 * errors are not caught here.
 */
fun ImageDecoder.Source.toByteArray():ByteArray =
    decodeBitmap(this).toByteArray()

fun ImageDecoder.Source.decImg(unit:(ImageDecoder, ImageDecoder.ImageInfo, ImageDecoder.Source)->Unit)=
    try {
        decodeBitmap(
            this
        ) { decoder, info, source ->
            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.DCI_P3))
            // The caller's block runs after DCI-P3 is set, so it can override the colour space or
            // add a size or crop; any Exception from decoding or from the block yields
            // emptyImgBmp.
            unit(decoder,info,source)
        }.asImageBitmap()
    }catch (e:Exception){emptyImgBmp}


fun ImageDecoder.Source.image(): ImageBitmap =
    try {
        // Only ImageDecoder.DecodeException is caught; other IOExceptions from decodeBitmap
        // propagate to the caller.
        decodeBitmap(this).asImageBitmap()
    }catch (e:ImageDecoder.DecodeException){ emptyImgBmp }

// 1440x2560 안에 들어오도록 리사이징
fun ImageDecoder.Source.toArrReSz(maxResolutionPixel:Int) =decodeBitmap(this, reSzBody(maxResolutionPixel))
// 맥스 판정 가로 세로를 맥스 픽셀로 리사이징
fun ImageDecoder.Source.toArrReSzBack(maxResolutionPixel:Int) = try {
    // Any exception returns the 1x1 bitmap behind emptyImgBmp instead of a decoded image.
    decodeBitmap(this, reSzNoAlpha(maxResolutionPixel))
}catch (e:Exception){
    emptyImgBmp.asAndroidBitmap()
}




/**
 * 비트맵을 바이트 배열의 webp로 리턴합니다.
 */
fun Bitmap.toByteArray(quality:Int=75): ByteArray {

    // WEBP_LOSSY exists only from API 30, so older devices fall back to the WEBP constant.
    val compressFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Bitmap.CompressFormat.WEBP_LOSSY
    } else {
        Bitmap.CompressFormat.WEBP
    }
    val buf = ByteArrayOutputStream()
    compress(compressFormat, quality, buf)
    return buf.toByteArray().also {
        buf.close()
    }
}

/**
 * Keeps the aspect ratio while capping the longer side at maxResolutionPixel; images already
 * within the limit keep their size. Example: 4000x3000 with 1000 gives 1000x750, and 1200x1600
 * gives 750x1000; a square image takes the height branch.
 */
fun reSzNoAlpha(maxResolutionPixel:Int) = ImageDecoder.OnHeaderDecodedListener{ decoder, info, _ ->
    val width= info.size.width
    val height= info.size.height


    val extW:Int
    var extH:Int

    if(width>height){
        if(maxResolutionPixel<width){
            extW=maxResolutionPixel
            extH = ((maxResolutionPixel.toFloat()/width)*height).toInt()
        }else{
            extW=width
            extH = height
        }
    }else{
        if(maxResolutionPixel<height){
            extW = ((maxResolutionPixel.toFloat()/height)*width).toInt()
            extH =  maxResolutionPixel
        }else{
            extW=width
            extH = height
        }
    }

    // The post processor leaves the pixels untouched and returns OPAQUE, which tells the decoder
    // that the result has no alpha.
    decoder.setPostProcessor{
        PixelFormat.OPAQUE
    }
    decoder.setTargetSize(extW,extH)
    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.DCI_P3))
}



@RequiresApi(Build.VERSION_CODES.P)
/**
 * 정사각형 비트맵을 리턴합니다.
 */
fun ImageDecoder.Source.makeSquare(): Bitmap {
    return decodeBitmap(this){ dec,info,_ ->
        val w = info.size.width
        val h = info.size.height

        // Trims the longer axis evenly from both ends: 300x500 gives a setter of 100 and
        // Rect(0,100,300,400), a 300x300 square. The target size stays at full size, so the crop
        // rectangle is in the original pixel coordinates.
        val rect = if(w<h){
            val setter = (h-w).shr(1)
            Rect(0,setter,w,h-setter)
        }else{
            val setter = (w-h).shr(1)
            Rect(setter,0,w-setter,h)
        }
        dec.setTargetSize(w,h)
        dec.setCrop(rect)
        dec.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.DCI_P3))
    }
}
fun reSzBody(maxResolutionPixel:Int) = ImageDecoder.OnHeaderDecodedListener{ decoder, info, _ ->
    val width= info.size.width
    val height= info.size.height

    // Takes the smaller of the two ratios so that both sides fit inside 1440x2560, and it only
    // ever shrinks. Example: 2880x2560 gives rates of 0.5 and 1.0, so the rate is 0.5 and the
    // target is 1440x1280.
    var rate = 1440f / width
    val rate2= 2560f / height
    if(!(rate < rate2)) rate = rate2

    if(rate < 1f){
        decoder.setTargetSize((info.size.width*rate).toInt(),(info.size.height* rate).toInt())
    }
    // A mutable bitmap is requested, so the decoder cannot return a hardware bitmap.
    decoder.isMutableRequired=true
    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.DCI_P3))
}



/**
 * 일정 배율로 조정합니다.
 */
fun Bitmap.reSz(scale:Float) = Bitmap.createScaledBitmap(this,(this.width*scale).toInt(),(this.height*scale).toInt(),false)

/**
 * 일정 너비로 조절합니다.
 */
fun Bitmap.reSz(width:Int) = Bitmap.createScaledBitmap(this,width,((1f*width/this.width)*this.height).toInt(),false)

/**
 * 썸네일을 추출합니다.
 * 전체 인식을 하면 시간때문에 가로 1/3~2/3 구간의 화소들을 전수조사하여
 * 알파가 0이 아닌 화소가 너비의 1/15를 넘으면 해당 높이에서 시작하는 정사각형을 뺍니다.
 */
fun Bitmap.getThumb() : Bitmap {
    // Walks the rows from the top and stops at the first row in which more than width/15 pixels in
    // columns width/3 through 2*width/3 have nonzero alpha, or at height/2. For a width of 300,
    // that tests 101 columns against a limit of 20.
    var h=0
    while (h<this.height/2&&(
                (width/3..width/3*2)
                    .count{
                        (getPixel(it, h).shr(24)).and(0xFF)!=0
                    }<=width/15)){
        h++
    }

    return try{
        // Crops a width/2 square from row h, starting at width/4, which centres it horizontally;
        // this throws IllegalArgumentException when h + width/2 exceeds the height.
        Bitmap.createBitmap(this,width/4,h,width/2,width/2)
    } catch (e: IllegalArgumentException) {
        PintoLang.십육대구.toast()
        // The fallback starts at the top row and shrinks the side to the height when the bitmap is
        // shorter than width/2.
        Bitmap.createBitmap(this,width/4,0,minOf(width/2,height),minOf(width/2,height))
    }
}

/**
 * The one blank image that stands where no picture is (compared by identity).
 */
@get:JvmName("emptyBmp")
val emptyBmp: Bitmap by lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }
/**
 * The getter of emptyBmp is renamed on the JVM, which leaves this name free for a plain function.
 */
fun getEmptyBmp() = emptyBmp
val emptyImgBmp: ImageBitmap by lazy { emptyBmp.asImageBitmap() }

/**
 * The key -10000 loads emptyBmp directly instead of a URL from PintoFile.리소스.
 */
@SuppressLint("RestrictedApi")
fun ImageRequest.Builder.dataImage(resKey:Long) =
    data(
        if(resKey==-10000L) emptyBmp
        else PintoFile.리소스.getUrl(resKey)
    )



/**
 * CXT is lateinit, so building a request before setCXT runs throws
 * UninitializedPropertyAccessException.
 */
fun Long.getImageRequest() =
    ImageRequest.Builder(CXT)
        .colorSpace(ColorSpace.get(ColorSpace.Named.DCI_P3))
        .dataImage(this)
        .build()


fun Long.getImageRequestBuilder() =
    ImageRequest.Builder(CXT)
        .colorSpace(ColorSpace.get(ColorSpace.Named.DCI_P3))
        .dataImage(this)

fun String.getImageRequestBuilder() =ImageRequest.Builder(CXT)
    .colorSpace(ColorSpace.get(ColorSpace.Named.DCI_P3))
    .data(this)
/**
 * Each top-level function has the same JVM signature as its extension counterpart, so these
 * explicit JvmNames keep the pairs from clashing.
 */
@JvmName("getImageRequestOf") fun getImageRequest(resKey: Long) = resKey.getImageRequest()
@JvmName("getImageRequestBuilderOf") fun getImageRequestBuilder(resKey: Long) = resKey.getImageRequestBuilder()
@JvmName("getImageRequestBuilderOfUrl") fun getImageRequestBuilder(url: String) = url.getImageRequestBuilder()
/**
 * Scales so that the longer side equals maxSize, enlarging smaller images too. Example: 4000x3000
 * with 1000 gives a rate of 0.25 and a size of 1000x750.
 */
fun Uri.getMaxSzBitmap(context: Context,maxSize:Int): Bitmap =
    ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver,this))
    { dec, info, _ ->
        val w = info.size.width
        val h = info.size.height

        val rate:Float
        val decW:Int
        val decH:Int
        if (w>h){
            rate=maxSize.toFloat()/w
            decW=(w*rate).toInt()
            decH=(h*rate).toInt()
        }else{
            rate=maxSize.toFloat()/h
            decH=(h*rate).toInt()
            decW=(w*rate).toInt()
        }
        dec.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.DCI_P3))
        dec.setTargetSize(decW,decH)
    }
