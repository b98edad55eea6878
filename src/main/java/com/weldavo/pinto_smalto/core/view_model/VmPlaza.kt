/*
 * Holds the UI state for the main screens: bottom menu and storage tab selection, game and maker
 * search results, liked and bookmarked game lists, search history, and a post editor with its
 * attachments and tags. Screens read the StateFlows and SnapshotStateLists and call the public
 * methods. Most repository results arrive in enqSimple callbacks that overwrite that state. On
 * creation it runs one search built from the latest game keyword and the stored search options.
 * Editing a post needs initModifyBbs first, because 게시글_피드 and 게시글_삭제 read the post key from
 * modelBbs, and 게시글_피드 also sends the collected images, tags and removal keys.
 */
package com.weldavo.pinto_smalto.core.view_model

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.core.bean.input.InputSearch
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeywordType
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelAttach
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsModify
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsSearch
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import com.weldavo.pinto_smalto.core.bean.model.list.ModelMakerList
import com.weldavo.pinto_smalto.core.companion.clearAndAddAll
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.di.interf.RepoAddOns
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.core.enums.StorageItem
import com.weldavo.pinto_smalto.core.enums.dataStore.DataStoreBoolean
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Hilt supplies both repositories: RepoSearch serves the search, list and history calls, and
 * RepoAddOns serves the post submit, delete and like calls.
 */
@HiltViewModel
class VmPlaza @Inject constructor(
    private val repoSearch: RepoSearch,
    private val repoAddOns: RepoAddOns,
): ViewModel() {
    private val _idxBottomMenu = MutableStateFlow(BottomMenuItem.홈)
    private val _idxStorageTab = MutableStateFlow(StorageItem.홈)
    val idxBottomMenu = _idxBottomMenu.asStateFlow()
    val idxStorageTab = _idxStorageTab.asStateFlow()

    /**
     * Each pair keeps the first value of the repository's result pair next to its list. Both start
     * at 0 and empty, which is the same state clearSearchPage restores.
     */
    private val _gameList = MutableStateFlow(0 to emptyList<ModelGameList>())
    private val _makerList = MutableStateFlow(0 to emptyList<ModelMakerList>())
    val games = _gameList.asStateFlow()
    val makers = _makerList.asStateFlow()

    /**
     * Starts from the device's default Locale and changes only through updateHomeLocale.
     */
    private val _homeLocale = MutableStateFlow(Locale.getDefault())
    val homeLocale = _homeLocale.asStateFlow()

    /**
     * gameListLike and gameListBookmark are refilled in full by getLikeGameList and
     * getBookmarkGameList. searchedItems holds the history loaded by 검색_기록.
     */
    val gameListLike = SnapshotStateList<ModelGameList>()
    val gameListBookmark = SnapshotStateList<ModelGameList>()
    val searchedItems = SnapshotStateList<String>()

    val bbs = SnapshotStateList<ModelBbs>()
    /**
     * Editor attachments: entries with attKey -10000 are images added in this session, and the
     * rest come from the edited post's attKey list.
     */
    val bbsImgs = SnapshotStateList<ModelAttach>()
    val bbsTags = SnapshotStateList<String>()

    //수정 모드로 진입하면 전부 clear 후 파라미터로 세팅하여 레게시글 입력칸을 만든다.
    private val _modelBbs = MutableStateFlow(ModelBbs(-10000L))
    private val _bbsNote = MutableStateFlow("")
    /**
     * Set only by initModifyBbs; 게시글_피드 sends 1 when it is true and null otherwise.
     */
    private val _isAdult = MutableStateFlow(false)
    val bbsNote = _bbsNote.asStateFlow()
    /**
     * Every newly added image Uri is appended here alongside its ModelAttach entry in bbsImgs.
     */
    val bbsEncUri = SnapshotStateList<Uri>()

    val modelBbs = _modelBbs.asStateFlow()
    /**
     * Keys collected here are sent as removeKeys by 게시글_피드, and initModifyBbs empties the list.
     */
    val removeAttKeys = SnapshotStateList<Long>()

    //좋아요 상태를 바꾼 게시글 키 목록
    val myBravo = SnapshotStateList<Long>()

    //최근 검색어와 저장된 검색 옵션으로 초기 검색
    init{
        // Adult mode overrides the age options and sends [false, false, false, true]. Otherwise
        // the stored flags for ALL, 12 and 15 fill the first three slots and the fourth is false,
        // so ALL and 15 switched on gives [true, false, true, false].
        viewModelScope.launch(Dispatchers.IO) {
            search(
                inputSearch = InputSearch(
                    keyword = repoSearch.검색_기록_최근(EntitySearchKeywordType.게임),
                    isEnd = DataStoreBoolean.검색옵션_완결.get(),
                    ageRange =
                        if(DataStoreBoolean.성인_모드.get()) listOf(false, false, false, true)
                        else listOf(
                            DataStoreBoolean.검색옵션_연령_ALL.get(),
                            DataStoreBoolean.검색옵션_연령_12.get(),
                            DataStoreBoolean.검색옵션_연령_15.get(),
                            false
                        )
                )
            )
        }
    }

    //게임 및 작가 검색 결과 반영
    fun search(
        inputSearch: InputSearch,
    ) = enqSimple(repoSearch.검색_게임및_작가(inputSearch)) {
        val selfGame = ArrayList<ModelGameList>()
        val selfMaker = ArrayList<ModelMakerList>()
        // Game entries are kept as received, while makers are converted with toModelMakerList.
        it.gameList.second.forEach { gameListDto->
            selfGame.add(gameListDto)
        }
        it.makerList.second.forEach { makerListNet->
            selfMaker.add(makerListNet.toModelMakerList())
        }

        // The first element of each result pair is copied through unchanged next to the rebuilt
        // list.
        _gameList.value = it.gameList.first to selfGame
        _makerList.value = it.makerList.first to selfMaker
    }

    //게시글 목록 조회
    fun getBbsList(
        modelBbsSearch: ModelBbsSearch
    ) = enqSimple(
        repoSearch.게시글_목록(modelBbsSearch),
        bbsListHandler(modelBbsSearch,this)
    )

    //게임 소식: 그 게임에 대한 게시글
    val gamShortModels = mutableStateOf(emptyList<ModelBbs>())
    fun getUpdates(gameKey: Long) = enqSimple(repoSearch.게시글_목록(ModelBbsSearch(workKey = gameKey))) {
        // Set on the main thread that the game page reads it on.
        viewModelScope.launch { gamShortModels.value = it }
    }

    /**
     * Always requests page 0, and isAdult goes both into the request and into each toModelGameList
     * conversion.
     */
    fun getLikeGameList(isAdult: Boolean){
        enqSimple(
            repoSearch.목록_좋아요_게임(0,isAdult)
        ){
            val selfList = ArrayList<ModelGameList>()
            it.forEach { gameListDto->
                selfList.add(gameListDto.toModelGameList(isAdult))
            }
            // The whole converted list is built before gameListLike's contents are swapped.
            gameListLike.clearAndAddAll(selfList)
        }
    }

    fun getBookmarkGameList(isAdult: Boolean){
        enqSimple(
            repoSearch.목록_책갈피_게임(0,isAdult)
        ){
            val selfList = ArrayList<ModelGameList>()
            it.forEach { gameListDto->
                selfList.add(gameListDto.toModelGameList(isAdult))
            }
            gameListBookmark.clearAndAddAll(selfList)
        }
    }

    //게시글 수정 초기화(수정 버튼 클릭)
    fun initModifyBbs(
        model: ModelBbs,
        isAdult: Boolean
    ){
        _modelBbs.value = model
        bbsTags.clearAndAddAll(model.tag)
        // Existing attachment keys become ModelAttach entries holding only the key, which 게시글_피드
        // counts as new only if the key is -10000. removeAttKeys is reset so keys from an earlier
        // edit are not sent again.
        bbsImgs.clear()
        bbsImgs.addAll(model.attKey.map { ModelAttach(it) })
        _bbsNote.value = model.note
        removeAttKeys.clear()
        _isAdult.value = isAdult
    }

    //이미지 입력(갤러리 열기)
    fun addBbsImgs(imgs: List<Uri>){
        // Uris already in bbsImgs are gathered first so that a re-picked image is skipped. Each
        // new image gets a -10000 key, is recorded in bbsEncUri, and has addBbsImgsJob run for it
        // on Dispatchers.Default.
        val list = ArrayList<Uri?>()
        bbsImgs.forEach { list.add(it.uri) }

        imgs.forEach { uri ->
            if(!list.contains(uri)){
                bbsImgs.add(ModelAttach(-10000L, uri))
                bbsEncUri.add(uri)
                CoroutineScope(Dispatchers.Default).launch{ addBbsImgsJob(uri,this@VmPlaza) }
            }
        }
    }

    //게시글 피드 버튼 클릭
    fun 게시글_피드(note: String) {
        //attKey가 -10000이면 새로 추가한 이미지
        val newImgs = bbsImgs.filter {
            it.attKey == -10000L
        }
        // listMediaIdxes carries the bin size of each new image, in bbsImgs order. The post key
        // and work key come from modelBbs, so initModifyBbs must have run for an edit.
        // feedPostedHandler receives the same newImgs list.
        enqSimple(
            repoAddOns.게시글_피드(
                ModelBbsModify(
                    bbsIdxModify = _modelBbs.value.bbsKey,
                    workKey = _modelBbs.value.workKey,
                    listMediaIdxes = newImgs.map { it.bin.size },
                    note = note,
                    tags = bbsTags,
                    removeKeys = removeAttKeys,
                    isAdult = if(_isAdult.value) 1 else null
                )
            ),
            feedPostedHandler(newImgs,this)
        )
    }

    //게시글 삭제
    fun 게시글_삭제(){
        // The post is removed from the local bbs list first, and then the repository delete is
        // requested for the same key.
        bbs.find{it.bbsKey == _modelBbs.value.bbsKey}?.also{
            bbs.remove(it)
        }

        repoAddOns.게시글_삭제(_modelBbs.value.bbsKey)
    }

    //좋아요 버튼 눌렀을 때. 게시글별로 myBravo와 0 or 1을 합정
    fun 게시글_좋아요() {
        // Example: bbs holds post 1 with bravoYn 1 and post 2 with bravoYn 0, and myBravo is [1,
        // 2, 7]. This call sends [1] as unlikes and [2, 7] as likes. Nothing is sent when myBravo
        // is empty.
        if(myBravo.isNotEmpty())
        {
            //지금 가지고 있는 작품 목록에서의 좋아요 작품
            val bbsIsLike =
                bbs.filter { it.bravoYn == 1 }
            //이번으로 좋아요 취소
            val likesToUnlike =
                myBravo.filter{ likeValue->(bbsIsLike.any{ content-> content.bbsKey == likeValue }) }
            //이번으로 좋아요
            val likesToLike =
                myBravo.filter{ likeValue->!(bbsIsLike.any{ content-> content.bbsKey == likeValue }) }

            // The first array holds toggled keys whose post had bravoYn == 1 (now unliked); the
            // second holds the other toggled keys (now liked), including keys not in bbs at all.
            repoAddOns.게시글_좋아요(
                listOf(
                    likesToUnlike.toLongArray(),
                    likesToLike.toLongArray()
                )
            )

            // Cleared after the request so the same toggles are not sent twice.
            myBravo.clear()
        }
    }

    //검색 결과 초기화
    fun clearSearchPage(){
        _gameList.value = 0 to emptyList()
        _makerList.value = 0 to emptyList()
    }

    /*
        로컬 저장된 검색 기록 조회 후 가장 최근 키워드를 콜백으로 전달
     */
    fun 검색_기록(
        type: EntitySearchKeywordType,
        getLastKeyword: (String)->Unit = {}
    ) {
        // Runs on the IO dispatcher, so getLastKeyword is called there too. The callback receives
        // the first stored item, or an empty string when there is no history.
        viewModelScope.launch(Dispatchers.IO){
            repoSearch.검색_기록(type).apply {
                searchedItems.clearAndAddAll(this)
                getLastKeyword(searchedItems.firstOrNull() ?: "")
            }
        }
    }

    //검색기록 삭제
    fun 검색_기록_삭제(
        type: EntitySearchKeywordType,
    ) {
        viewModelScope.launch(Dispatchers.IO){
            repoSearch.검색_기록_삭제(type)
        }
        // searchedItems is emptied at once on the caller's thread, without waiting for the
        // repository delete to finish.
        searchedItems.clear()
    }

    //검색 결과(게임, 작가)가 모두 비었는지 검사
    fun 검색_비었음(): Boolean{
        // Only the list sizes are checked; the first values of the pairs are ignored.
        return games.value.second.size == 0 && makers.value.second.size == 0
    }

    /*
        --------    로컬에서 관리하는 상태 변수   --------
        1. 현재 메뉴바 인덱스      - setBottomMenuIdx
        2. 현재 보관함 탭 인덱스   - setStorageTabIdx
    */
    fun setBottomMenuIdx(idx: BottomMenuItem){ _idxBottomMenu.update { idx } }
    /**
     * update with a fixed value replaces the current selection outright.
     */
    fun setStorageTabIdx(idx: StorageItem){ _idxStorageTab.update { idx } }

    fun updateHomeLocale(loc: Locale) { _homeLocale.update { loc } }
}
