/*
 * Saves and reads byte files in the app's files directory, one folder per entry and one file per
 * numeric key with no extension.
 */
package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.log

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/** 로컬 파일 저장 */
enum class PintoFileLocal {
    이미지_캐싱, 프로필_사진,
    ffmpeg
    ;

    private fun getPath(key: Long) = "${getFolderPath()}/$key"

    fun getFolderPath() = "${CXT.filesDir}/${name}"

    fun getFile(key: Long) = File(getPath(key))

    /**
     * Returns null only for key -10000; otherwise it returns the File, whether or not it exists.
     */
    fun getFileOrNull(key: Long) = if (key==-10000L) null else getFile(key)

    /** 파일 저장 */
    fun saveFile(key: Long, bin: ByteArray, overwrite: Boolean = true) {
        getFile(key).run {
            // With overwrite false, an existing file is kept unchanged.
            if (!exists() || overwrite) FileOutputStream(this).use {
                it.write(bin)
                this@PintoFileLocal.name.log("여기에 로컬저장$key")
            }
        }
    }

    /** 파일 불러오기. 파일이 없으면 null */
    fun loadFile(key: Long): ByteArray? = try {
        getFile(key).readBytes()
    } catch (e: FileNotFoundException) { null }

    fun getKeyList() = arrayListOf<Long>().apply {
        // A missing folder yields an empty list; any file name that isn't a number throws.
        File(getFolderPath()).listFiles()?.forEach { file ->
            add(file.name.toLong())
        }
    }

}
