/*
 * Provides the two comment repositories, both built from the same RetrofitFun and RetrofitSearch
 * singletons, each under its own qualifier declared below. Hilt keys each binding by qualifier
 * plus concrete return type, so an injection point must carry the matching annotation to receive
 * it.
 */
package com.weldavo.pinto_smalto.core.di

import com.weldavo.pinto_smalto.core.di.repo.RepoCommentImplBbs
import com.weldavo.pinto_smalto.core.di.repo.RepoCommentImplGame
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention.RUNTIME

@InstallIn(SingletonComponent::class)
@Module
object RepositoryModule {

    /**
     * Singleton scope gives one RepoCommentImplGame per application component.
     */
    @Singleton
    @Provides
    @댓글게임
    fun provideRepoComGame(
        retrofitFun: RetrofitFun,
        retrofitSearch: RetrofitSearch,
    ): RepoCommentImplGame {
        return RepoCommentImplGame(
            retrofitFun, retrofitSearch
        )
    }

    @Singleton
    @Provides
    @댓글게시판
    fun provideRepoComBbs(
        retrofitFun: RetrofitFun,
        retrofitSearch: RetrofitSearch,
    ): RepoCommentImplBbs {
        return RepoCommentImplBbs(
            retrofitFun, retrofitSearch
        )
    }

    //Qualifier
    @Retention(RUNTIME)
    @Qualifier
    annotation class 댓글게임

    /**
     * Each qualifier must appear both on its provider and on every injection site that wants that
     * binding.
     */
    @Retention(RUNTIME)
    @Qualifier
    annotation class 댓글게시판
}
