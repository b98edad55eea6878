/*
 * Pages game lists for one type from the repository's 플라자_더보기 call, keying each page by item
 * offset, which is sent as idx. An empty response latches isEnd, so every later load on this
 * instance returns an error without querying the repository.
 */
package com.weldavo.pinto_smalto.core.utils.paging.plaza

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.weldavo.pinto_smalto.core.bean.model.ModelGameListMore
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch

import kotlinx.coroutines.flow.MutableStateFlow

class GameListPagingSource(
    val type : Int, val ad : Boolean,
    val repo : RepoSearch,
) : PagingSource<Int, ModelGameList>(){

    private var STARTING_KEY = 0

    private val isEnd = MutableStateFlow(false)
    override val keyReuseSupported: Boolean = true

    override fun getRefreshKey(state: PagingState<Int, ModelGameList>): Int? {
        // Example: anchor 30 with initialLoadSize 20 gives key 20, and no anchor gives 0.
        return (state.anchorPosition ?: 0)
            .minus(state.config.initialLoadSize / 2)
            .coerceAtLeast(0) // 결과가 음수가 되지 않도록
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ModelGameList> {
        val key = params.key ?: STARTING_KEY

        "플라자_더보기".log(key.toString())

        if(isEnd.value) return LoadResult.Error(Exception())

        val getmore = repo.플라자_더보기(ModelGameListMore(type, idx = key))

        getmore.log("what is this")

        if(getmore.isEmpty()) {
            isEnd.value = true
            return LoadResult.Error(Exception())
        }
        else isEnd.value = false


        val dat = arrayListOf<ModelGameList>().apply {
            // Only the first page with ad set gets an empty ModelGameList before its fifth item,
            // so ten fetched items yield eleven entries, and pages under five items get none.
            if(key == STARTING_KEY && ad){
                getmore.forEachIndexed { i,it ->
                    if(i == 4){
                        add(ModelGameList())
                    }
                    add(it)
                }
            } else {
                addAll(getmore)
            }
        }

        // The next key counts fetched items only, so the inserted placeholder doesn't shift the
        // next offset.
        return try {
            LoadResult.Page(
                data = dat,
                nextKey = key + getmore.size,
                prevKey = null,
            )
        } catch (e : Exception){
            LoadResult.Error(e)
        }
    }
}
