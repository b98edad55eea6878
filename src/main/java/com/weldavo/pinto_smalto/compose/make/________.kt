package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.아이콘_탭

///////////////////////////////////////////////////////////////////// 소설 버튼
internal val episodeLambda1: @Composable RowScope.() -> Unit = { 아이콘_탭(R.drawable.ic_novel) }
///////////////////////////////////////////////////////////////////// 공개설정 버튼
internal val episodeLambda2: @Composable RowScope.() -> Unit = { 아이콘_탭(R.drawable.ic_novel_release) }
///////////////////////////////////////////////////////////////////// 공지 버튼
internal val episodeLambda3: @Composable RowScope.() -> Unit = { 아이콘_탭(R.drawable.ic_notice) }
///////////////////////////////////////////////////////////////////// 빈 내용
internal val episodeLambda4: @Composable () -> Unit = { }
