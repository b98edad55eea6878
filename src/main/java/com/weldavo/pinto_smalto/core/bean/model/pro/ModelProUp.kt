package com.weldavo.pinto_smalto.core.bean.model.pro

import kotlinx.serialization.Serializable

/**
데이터 모델 : 프로파일 업로드용
*/
@Serializable
data class ModelProUp(
    val cat:Int, // 카테고리 아이디
    val title:String, // 제목
    val note:String, // 내용
    val price:Int, // 가격
    val res:ArrayList<Long>, // 미디어 파일
    val tag:ArrayList<String>, // 태그
    val ageGrade: Int, // 연령 등급 제한
)
