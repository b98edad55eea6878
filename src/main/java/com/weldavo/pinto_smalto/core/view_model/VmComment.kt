/*
 * Holds the comment and reply lists for one comment screen, backed by either the game or the bbs
 * repository chosen in initComments from the CommentsVo2 type. initComments, or
 * initReplyFromDeeplink2, has to run before paging or writing, because those read the current
 * repository, the search model and commentsVo; usrModel is lateinit and must be set before any
 * method reads it. Loaded pages are appended to Compose state lists, and paging offsets advance by
 * PAGING_INDEX. Writes, edits, deletes and bravo toggles change those lists locally:
 * onEditItemSelected stores an index in currentEditPosition, and updateComment or updateReplies
 * then writes to that index. Bravo toggles are only cached, and updateBravoComment sends the
 * changed ones in one batch.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.compose.comment.CommentsState
import com.weldavo.pinto_smalto.compose.comment.state.CommentsUiState
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.DeeplinkReplyVo2
import com.weldavo.pinto_smalto.core.bean.model.ModelBravo
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.bean.model.comment.AbsComment
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearch
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearchBbs
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearchGame
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWriteBbs
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWriteGame
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComment
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelCommentEdit
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelCommentReply
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelReply
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelReplySearch
import com.weldavo.pinto_smalto.core.bean.notify.NotifyComments2
import com.weldavo.pinto_smalto.core.bean.notify.NotifyCommentsCommon
import com.weldavo.pinto_smalto.core.bean.notify.NotifyReply2
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.toBoolean
import com.weldavo.pinto_smalto.core.companion.toInt
import com.weldavo.pinto_smalto.core.companion.toIntOrNull
import com.weldavo.pinto_smalto.core.companion.toastNetworkErr
import com.weldavo.pinto_smalto.core.data.repository.NotificationRepository
import com.weldavo.pinto_smalto.core.data.response.ResponseComment
import com.weldavo.pinto_smalto.core.data.response.ResponseFCM
import com.weldavo.pinto_smalto.core.di.RepositoryModule
import com.weldavo.pinto_smalto.core.di.interf.RepoComment
import com.weldavo.pinto_smalto.core.di.repo.RepoCommentImplBbs
import com.weldavo.pinto_smalto.core.di.repo.RepoCommentImplGame
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.retrofit2.Message
import com.weldavo.pinto_smalto.core.retrofit2.NotificationData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Hilt supplies both comment repositories, the notification repository and the SavedStateHandle
 * that may hold a saved CommentsVo2.
 */
@HiltViewModel
class VmComment @Inject constructor(
    @RepositoryModule.댓글게임
    private val repoComGame: RepoCommentImplGame,
    @RepositoryModule.댓글게시판
    private val repoComBbs: RepoCommentImplBbs,
    private val notificationRepository: NotificationRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Repository that every network call goes through; it starts as the game one and initComments
     * swaps it by comment type.
     */
    private val _nowRepo: MutableStateFlow<RepoComment> = MutableStateFlow(repoComGame)

    /**
     * First-page search model; loadMoreComments copies it with idx set to the next offset.
     */
    private val _nowModelSearch = MutableStateFlow<ModelComSearch>(ModelComSearchGame())

    /**
     * Offset of the next comment page: 0 before any load, 15 after one page, 30 after two.
     */
    private var commentsPaging = 0
    /**
     * Offset of the next reply page; only replyReset sets it back to 0.
     */
    private var repliesPaging = 0
    /**
     * Subtracted from the list size in the paging checks; nothing in this class assigns it, so it
     * is 0 there.
     */
    private var bestCommentCount = 0
    /**
     * Source of the type, work, episode, bbs and maker keys; while null, those reads fall back to
     * -10000L.
     */
    var commentsVo: CommentsVo2? = null

    /**
     * SCROLL lets a new page request start, and PROCESS marks one as in flight.
     */
    val scrollState: MutableState<ScrollState> = mutableStateOf(ScrollState.SCROLL)
    var uiState: MutableState<CommentsUiState> = mutableStateOf(CommentsUiState.Loading)
    /**
     * WRITE or EDIT mode of the input bar; clearInput returns it to WRITE.
     */
    val inputState: MutableState<InputState> = mutableStateOf(InputState.WRITE)
    /**
     * Index into comments or commentReplies, depending on the item type last passed to
     * onEditItemSelected; -1 when the item is not in the list, which makes the update methods skip
     * the write.
     */
    var currentEditPosition = -1
    /**
     * The item that editCommentNote sends and then replaces.
     */
    val currentComment: MutableState<AbsComment> =
        mutableStateOf(ModelComment())
    val currentNote: MutableState<String> = mutableStateOf("")
    val currentSpoiler: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Position where addComment inserts new comments; at 0 they appear on top.
     */
    var newCommentIndex = 0

    /**
     * Key of the comment whose replies are open; initReplies refuses the -10000L start value.
     */
    private val _parentComKey = MutableStateFlow(-10000L)
    val parentComKey = _parentComKey.asStateFlow()
    private val _commentsCount = MutableStateFlow(0)
    val commentsCount = _commentsCount.asStateFlow()
    /**
     * Reply total, seeded from the parent's replyCnt and adjusted locally on add and remove.
     */
    val commentRepliesCount = MutableStateFlow(0L)
    val comments = mutableStateListOf<ModelComment>()
    /**
     * In reply mode index 0 holds the parent comment converted by toReply, and replies follow from
     * index 1.
     */
    val commentReplies = mutableStateListOf<ModelReply>()
    /**
     * Latest bravo state per comKey, overwritten on every toggle.
     */
    private val cacheBravoKeyList = HashMap<Long, ModelBravo>()
    // First seen bravo state per comment, so only changed ones are sent
    private val cacheOldBravoKeyList = HashMap<Long, ModelBravo>()
    /**
     * Current user; its key and name go into new items, bravo changes and maker checks.
     */
    lateinit var usrModel: UsrModel

    init {
        // Without a saved "commentsVo", commentsVo stays null until initComments sets it, and the
        // -10000L fallbacks below are used.
        savedStateHandle.get<CommentsVo2>("commentsVo")?.let {
            commentsVo = it
        }
    }

    /**
     * Resets the comment list and its offset, then picks the repository and search model by type.
     * For any other type the previous repository and search stay in place. The first page loads in
     * a coroutine: an empty page sets Empty, and a non-empty one sets Process, is appended and
     * moves the offset to 15. A failed response or a null body leaves uiState as it was.
     */
    fun initComments(commentsVo2: CommentsVo2) {
        comments.clear()
        commentsVo = commentsVo2
        commentsPaging = 0
        when (commentsVo2.type) {
            ComType.게임 -> {
                _nowRepo.update { repoComGame }
                _nowModelSearch.update {
                    ModelComSearchGame(
                        workKey = commentsVo2.workKey,
                        makerKey = commentsVo2.makerKey,
                        epiKey = commentsVo2.epiKey
                    )
                }
            }
            ComType.게시판 -> {
                _nowRepo.update { repoComBbs }
                _nowModelSearch.update {
                    ModelComSearchBbs(
                        bbsKey = commentsVo2.bbsKey, makerKey = commentsVo2.makerKey
                    )
                }
            }
            else -> {}
        }
        // The total comes from the vo, not from the response, and isNeedCommentsScroll compares
        // the loaded size against it.
        _commentsCount.update { commentsVo2.comCnt }

        viewModelScope.launch {
            val response = _nowRepo.value.getComments(_nowModelSearch.value)
            if (response.isSuccessful) {
                response.body()?.let { list ->
                    log(list.size, "댓글 초기화 사이즈")
                    // An empty first page leaves commentsPaging at 0.
                    if (list.isEmpty()) {
                        uiState.value = CommentsUiState.Empty
                        return@launch
                    }
                    uiState.value = CommentsUiState.Process

                    log(bestCommentCount, "베스트 코멘트 사이즈")

                    comments.addAll(list)
                    commentsPaging += PAGING_INDEX
                }
            }
        }
    }

    /**
     * Leaving out userKey reads usrModel, so it must already be set. The parent row is seeded from
     * the loaded comments when one has this key; otherwise commentReplies keeps its current
     * contents, which is how the deeplink path keeps the parent it set itself.
     */
    fun initReplies(parentKey: Long, userKey: Long = usrModel.usrKey) {
        log(parentKey, "initReplies")
        if (parentKey != -10000L) {
            _parentComKey.value = parentKey
            findCommentWithKey(parentKey).firstOrNull()?.let { setParentComment(it) }
            clearInput()

            // The maker key comes from commentsVo, and only without it from userKey.
            val modelReplySearch = ModelReplySearch(
                makerKey = commentsVo?.makerKey ?: userKey,
                comKey = parentKey
            )

            viewModelScope.launch {
                val response = _nowRepo.value.getCommentReplies(modelReplySearch)
                if (response.isSuccessful) {
                    response.body()?.let { list ->
                        if (list.isEmpty()) {
                            uiState.value = CommentsUiState.Empty
                            return@launch
                        }
                        uiState.value = CommentsUiState.Process
                        commentReplies.addAll(list)
                        // The offset grows from whatever it was, so replyReset has to run before a
                        // different parent is opened.
                        repliesPaging += PAGING_INDEX
                    }
                }
            }
        }
    }

    /**
     * Decodes the deeplink JSON, starts the comment load, puts the parent at index 0 and then
     * loads its replies. A blank string does nothing, and decode errors are not caught here.
     */
    fun initReplyFromDeeplink2(deeplinkJson: String) {
        log(deeplinkJson, "initReplyFromDeepLink2")
        if (deeplinkJson.isNotBlank()) {
            val deeplinkReplyVo: DeeplinkReplyVo2 =
                jsonMachine.decodeFromString(DeeplinkReplyVo2.serializer(), deeplinkJson)
            initComments(deeplinkReplyVo.deeplinkCommentsVo)
            setParentComment(deeplinkReplyVo.parentComments)
            // The deeplink's maker key is the fallback for the reply search when commentsVo has no
            // maker key.
            initReplies(deeplinkReplyVo.parentComments.comKey, deeplinkReplyVo.deeplinkCommentsVo.makerKey)
        }
    }

    /**
     * Clears the replies, takes the reply total from the parent's replyCnt and places the parent
     * as the first row.
     */
    private fun setParentComment(model: ModelComment) {
        commentReplies.clear()
        commentRepliesCount.value = model.replyCnt.toLong()
        commentReplies.add(0, model.toReply())
    }

    /**
     * In reply mode row 0 is the parent comment, not a reply.
     */
    fun isParenComment(isReply: Boolean, index: Int) = isReply && index == 0

    /**
     * More comments remain while the total exceeds the loaded count, e.g. total 40 with 30 loaded
     * gives true and with 45 loaded gives false.
     */
    private fun isNeedCommentsScroll() = commentsCount.value > comments.size - bestCommentCount

    /**
     * Also needs at least a full page loaded, a count that includes the parent row: total 20 with
     * 16 rows (parent plus 15) gives true, and total 20 with 21 rows gives false.
     */
    private fun isNeedRepliesScroll() =
        commentRepliesCount.value > commentReplies.size && commentReplies.size >= PAGING_INDEX

    /**
     * True once the displayed list has reached the current offset and no load is running, e.g.
     * offset 15 with 15 comments and SCROLL; an empty list never asks for more.
     */
    fun checkScroll(state: CommentsState): Boolean = if (state.comments.isEmpty()) {
        false
    } else if (!state.isReply) {
        state.comments.size - bestCommentCount >= commentsPaging && scrollState.value == ScrollState.SCROLL
    } else {
        state.comments.size >= repliesPaging && scrollState.value == ScrollState.SCROLL
    }

    /**
     * Loads the next page only when the list is non-empty and more comments remain, appending it
     * and advancing the offset by 15.
     */
    fun loadMoreComments() {
        log(this, "loadMoreComments 페이징# 총댓글:${commentsCount.value} > 현재 댓글${comments.size - bestCommentCount}")
        if (comments.isNotEmpty() && isNeedCommentsScroll()) {
            // PROCESS blocks further loads until the request returns.
            scrollState.value = ScrollState.PROCESS

            // The next page starts where the loaded ones end.
            val search = when (val m = _nowModelSearch.value) {
                is ModelComSearchGame -> m.copy(idx = commentsPaging)
                is ModelComSearchBbs -> m.copy(idx = commentsPaging)
            }
            viewModelScope.launch {
                val response = _nowRepo.value.getComments(search)
                if (response.isSuccessful) {
                    response.body()?.let { list ->
                        log(list, "댓글 불러오기# 페이징 인덱스: $commentsPaging ")

                        comments.addAll(list)
                        commentsPaging += PAGING_INDEX
                    }
                }
                // Back to SCROLL after a failed response as well, so the next scroll can try
                // again.
                scrollState.value = ScrollState.SCROLL
            }
        }
    }

    /**
     * Same flow as loadMoreComments for replies, using the open parent's key and the reply offset.
     */
    fun loadMoreReplies() {
        if (commentReplies.isNotEmpty() && isNeedRepliesScroll()) {
            log(this, "loadMoreReplies 페이징")
            scrollState.value = ScrollState.PROCESS
            viewModelScope.launch {
                // idx is the reply offset: 0 for the first page, 15 for the next, and so on.
                val modelReplySearch = ModelReplySearch(
                    idx = repliesPaging,
                    makerKey = commentsVo?.makerKey ?: -10000L,
                    comKey = _parentComKey.value
                )
                val response = _nowRepo.value.getCommentReplies(modelReplySearch)
                if (response.isSuccessful) {
                    response.body()?.let { list ->
                        commentReplies.addAll(list)
                        repliesPaging += PAGING_INDEX
                    }
                }
                scrollState.value = ScrollState.SCROLL
            }
        }
    }

    /**
     * Note and spoiler are read before the request, so typing during it does not change what is
     * posted. Only a 200 response with a body, whose key checkKey accepts, adds the comment
     * locally, sends the notification and clears the input.
     */
    fun writeComment(onSuccess: () -> Unit) {
        val note = currentNote.value
        val spoiler = currentSpoiler.value
        if (note.isNotBlank()) {
            viewModelScope.launch {
                val response = writeComment(note, spoiler)
                if (response.isSuccessful && response.code() == 200) {
                    response.body()?.let { fcm ->
                        if (checkKey(fcm.data.comKey)) {
                            addComment(
                                ModelComment(
                                    comKey = fcm.data.comKey,
                                    note = note,
                                    usrKey = usrModel.usrKey,
                                    usrName = usrModel.name,
                                    spoil = spoiler.toInt()
                                )
                            )
                            // A child coroutine on the IO dispatcher; commentCount is read after
                            // addComment has already counted the new comment.
                            launch(Dispatchers.IO) {
                                val notification = Message(
                                    data = NotificationData(
                                        type = "댓글_2",
                                        content = jsonMachine.encodeToString(
                                            NotifyComments2.serializer(),
                                            NotifyComments2(
                                                notifyCommon = NotifyCommentsCommon(
                                                    gameKey = commentsVo?.workKey ?: -10000L,
                                                    makerKey = commentsVo?.makerKey ?: -10000L,
                                                    commentCount = _commentsCount.value
                                                ),
                                                gameTitle = commentsVo?.gameTitle ?: "",
                                                userName = usrModel.name,
                                                note = note
                                            )
                                        )
                                    )
                                )
                                notificationRepository.sendNotification(
                                    fcm.fcmTokens,
                                    notification
                                )
                            }
                            // Runs without waiting for the notification send.
                            onSuccess()
                            clearInput()
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a non-blank note and a parent that is present in the loaded comments. The request's
     * usrKey is the parent author's key, while the local copy carries the current user.
     */
    fun writeReply(onSuccess: () -> Unit) {
        val note = currentNote.value
        val spoiler = currentSpoiler.value
        if (note.isNotBlank() && checkKey(_parentComKey.value)) {
            findCommentWithKey(_parentComKey.value).firstOrNull()?.let {
                log(_parentComKey.value, "코멘트키")
                viewModelScope.launch {
                    val response = _nowRepo.value.writeReply(
                        ModelCommentReply(
                            note = note,
                            comKeyFrom = _parentComKey.value,
                            usrKey = it.usrKey,
                            spoil = spoiler.toIntOrNull()
                        )
                    )
                    if (response.isSuccessful && response.code() == 200) {
                        response.body()?.let { fcm ->
                            if (checkKey(fcm.data.comKey)) {
                                addReply(
                                    ModelReply(
                                        comKey = fcm.data.comKey,
                                        note = note,
                                        usrKey = usrModel.usrKey,
                                        usrName = usrModel.name,
                                        spoil =  spoiler.toInt()
                                    )
                                )
                                // Reply notifications carry the parent's replyCnt from before the
                                // increment further down.
                                launch(Dispatchers.IO) {
                                    val notification = Message(
                                        data = NotificationData(
                                            type = "대댓글_2",
                                            content = jsonMachine.encodeToString(
                                                NotifyReply2.serializer(),
                                                NotifyReply2(
                                                    notifyCommon = NotifyCommentsCommon(
                                                        gameKey = commentsVo?.workKey ?: -10000L,
                                                        makerKey = commentsVo?.makerKey ?: -10000L,
                                                        commentCount = it.replyCnt
                                                    ),
                                                    parentComments = it,
                                                    userName = usrModel.name,
                                                    note = note
                                                )
                                            )
                                        )
                                    )
                                    notificationRepository.sendNotification(
                                        fcm.fcmTokens, notification
                                    )
                                }
                                onSuccess()
                                clearInput()
                                // Raises the parent's replyCnt in comments by one so the list row
                                // matches.
                                updateCommentWithKey(_parentComKey.value, 1)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun clearInput() {
        currentNote.value = ""
        currentSpoiler.value = false
        inputState.value = InputState.WRITE
    }

    /**
     * Inserts at newCommentIndex, switches away from Empty and raises the total by one.
     */
    private fun addComment(comment: ModelComment) {
        comments.add(newCommentIndex, comment)
        uiState.value = CommentsUiState.Process
        _commentsCount.value++
    }

    /**
     * Inserts after the parent row at index 0; the total is raised outside the launched block.
     */
    private fun addReply(reply: ModelReply) {
        viewModelScope.launch {
            commentReplies.add(1, reply)
            uiState.value = CommentsUiState.Process
        }
        commentRepliesCount.value++
    }

    /**
     * The launch is passed as a block to checkKey with the current item's key. The repository call
     * is wrapped in runCatching, and a thrown error shows a network toast.
     */
    fun editCommentNote(onSuccess: () -> Unit) {
        val newNote = currentNote.value
        val spoiler = currentSpoiler.value
        checkKey(currentComment.value.comKey) {
            viewModelScope.launch {
                // A refused or failed edit leaves the list and the input as they are.
                val response = runCatching { _nowRepo.value.editComment(
                    ModelCommentEdit(
                        comKey = currentComment.value.comKey, note = newNote, spoil = spoiler.toIntOrNull()
                    )
                ) }.getOrElse { toastNetworkErr(); return@launch }
                if (!response.isSuccessful) return@launch
                // The position is looked up with the unchanged item, before any copy replaces it.
                onEditItemSelected(currentComment.value)

                // Comments go back into comments and replies into commentReplies, both at the
                // position read just above. isEdit = 1 marks the note as edited.
                val value = currentComment.value
                if (value is ModelComment) {
                    onEditItemSelected(currentComment.value)
                    updateComment(value.copy(note = newNote, isEdit = 1, spoil = spoiler.toInt()))
                } else if (value is ModelReply) {
                    updateReplies(value.copy(note = newNote, isEdit = 1, spoil = spoiler.toInt()))
                }
                // Input is cleared and the mode returns to WRITE before onSuccess runs.
                clearInput()
                onSuccess()
            }
        }
    }

    /**
     * Calls the repository delete that matches the item type, then removes the item locally
     * whatever that delete does.
     */
    fun deleteComment(comment: AbsComment) {
        if (comment is ModelComment) {
            _nowRepo.value.deleteComment(comment.comKey)
        } else if (comment is ModelReply) {
            _nowRepo.value.deleteReply(comment.comKey)
        }
        removeComment(comment)
    }

    /**
     * Only removes the item locally; no repository call is made here.
     */
    fun reportComment(comment: AbsComment) {
        removeComment(comment)
    }

    /**
     * Removal matches by equality. When a reply is removed, the replyCnt of the entry keyed by
     * _parentComKey drops by one. If no loaded comment has that key, this does nothing.
     */
    private fun removeComment(comment: AbsComment) {
        log(comment, "댓글 삭제")
        viewModelScope.launch {
            if (comment is ModelComment) {
                // The total drops before the removal, e.g. from 10 to 9.
                _commentsCount.value--
                comments.remove(comment)
                if (comments.isEmpty()) {
                    uiState.value = CommentsUiState.Empty
                }
            } else if (comment is ModelReply) {
                viewModelScope.launch {
                    commentRepliesCount.value--
                    commentReplies.remove(comment)
                    if (commentReplies.isEmpty()) {
                        uiState.value = CommentsUiState.Empty
                    }
                }
                // A removed reply also lowers the open parent's replyCnt by one.
                updateCommentWithKey(_parentComKey.value, -1)
            }
        }
    }

    /**
     * Flips the item's bravo state and changes its count by one, e.g. bravoYn 0 and bravoCnt 4
     * become 1 and 5. Toggling the updated item again gives 0 and 4 back, and because that matches
     * the first-seen state, updateBravoComment leaves it out.
     */
    fun bravoComment(isParent: Boolean, comment: AbsComment) {
        var save = comment.bravoYn.toBoolean()
        val oldBravoYn = save
        save = !save
        // Only the first toggle per key records the original state.
        if (!cacheOldBravoKeyList.containsKey(comment.comKey)) {
            cacheOldBravoKeyList[comment.comKey] = ModelBravo(comment.comKey, oldBravoYn)
        }
        val newBravoCnt = calcBravoCnt(comment.bravoCnt, save)
        // The maker flag follows the new state only when the current user is the maker.
        val newBravoMaker = checkBravoMaker(
            usrModel.usrKey, save, comment.bravoMaker.toBoolean()
        )
        cacheBravoKeyList[comment.comKey] = ModelBravo(comment.comKey, save)

        if (comment is ModelComment) {
            onEditItemSelected(comment)
            updateComment(
                comment.copy(
                    bravoCnt = newBravoCnt,
                    bravoYn = save.toInt(),
                    bravoMaker = newBravoMaker.toInt()
                )
            )
        } else if (comment is ModelReply) {
            onEditItemSelected(comment)
            updateReplies(
                comment.copy(
                    bravoCnt = newBravoCnt,
                    bravoYn = save.toInt(),
                    bravoMaker = newBravoMaker.toInt()
                )
            )
            // When the toggled row is the parent, its entry in comments is updated too, using its
            // key.
            if (isParent) {
                updateCommentWithKey(
                    commentKey = comment.comKey,
                    bravoCnt = newBravoCnt,
                    bravoMaker = newBravoMaker.toInt(),
                    bravoYn = save.toInt()
                )
            }
        }
        cacheBravoKeyList.entries.forEach {
            log(it.value.toString(), "브라보코멘트 상태")
        }
    }

    /**
     * For every loaded comment with this key, adds inc to replyCnt and replaces each bravo field
     * that is given as non-null, keeping the rest.
     */
    private fun updateCommentWithKey(
        commentKey: Long,
        inc: Int = 0,
        bravoCnt: Int? = null,
        bravoMaker: Int? = null,
        bravoYn: Int? = null,
    ) {
        findCommentWithKey(commentKey).forEach {
            onEditItemSelected(it)
            updateComment(
                it.copy(
                    replyCnt = it.replyCnt + inc,
                    bravoCnt = bravoCnt ?: it.bravoCnt,
                    bravoMaker = bravoMaker ?: it.bravoMaker,
                    bravoYn = bravoYn ?: it.bravoYn
                )
            )
        }
    }

    /**
     * Linear filter over the loaded comments; duplicate keys all match.
     */
    private fun findCommentWithKey(commentKey: Long) =
        comments.filter { it.comKey == commentKey }

    private fun checkBravoMaker(usrKey: Long, bravoYn: Boolean, bravoMaker: Boolean) =
        if (isMaker(usrKey)) bravoYn else bravoMaker

    /**
     * For example, 4 and true give 5, and 4 and false give 3; there is no lower bound.
     */
    private fun calcBravoCnt(bravoCnt: Int, bravoYn: Boolean) =
        if (bravoYn) bravoCnt + 1 else bravoCnt - 1

    /**
     * indexOf matches by equality, so an item copied since it was read gives -1.
     */
    private fun onEditItemSelected(comment: AbsComment) {
        if (comment is ModelComment) {
            currentEditPosition = comments.indexOf(comment)
        } else if (comment is ModelReply) {
            currentEditPosition = commentReplies.indexOf(comment)
        }
    }

    private fun updateComment(comment: ModelComment) {
        if (currentEditPosition >= 0) {
            comments[currentEditPosition] = comment
        }
    }

    private fun updateReplies(comment: ModelReply) {
        if (currentEditPosition >= 0) {
            commentReplies[currentEditPosition] = comment
        }
    }

    /**
     * Sends only entries whose latest state differs from the first recorded one. When any key
     * fails checkKey, nothing is sent.
     */
    fun updateBravoComment() {
        log(cacheBravoKeyList.values.toList(), "브라보 리스트")
        val requestBravo = cacheBravoKeyList.filter {
            it.value != cacheOldBravoKeyList[it.key]
        }
        if (requestBravo.isNotEmpty()) {
            // Sent outside the view model's scope: the screen leaves right after, which clears it.
            CoroutineScope(Dispatchers.IO).launch {
                val bravoList = requestBravo.values.toList()
                log(bravoList, "실제 요청 리스트")
                if (bravoList.all { checkKey(it.key) }) {
                    _nowRepo.value.bravoComment(bravoList)
                }
            }
        }
    }

    /**
     * The elvis binds before ==, so without commentsVo the key is compared with -10000L.
     */
    fun isMaker(usrKey: Long = usrModel.usrKey) = usrKey == commentsVo?.makerKey ?: -10000L
    fun isMe(usrKey: Long) = usrKey == usrModel.usrKey

    fun onChangeComment(note: String) {
        currentNote.value = note
    }

    /**
     * Called with no argument, it flips the current spoiler flag.
     */
    fun onChangeSpoiler(spoiler: Boolean = !currentSpoiler.value) {
        currentSpoiler.value = spoiler
    }

    /**
     * Loads an existing note and spoiler into the input and sets the mode.
     */
    fun onEditStart(note: String, spoiler: Boolean, s: InputState) {
        currentNote.value = note
        currentSpoiler.value = spoiler
        inputState.value = s
    }

    /**
     * Empties reply state before another parent opens; _parentComKey keeps its value until
     * initReplies changes it.
     */
    fun replyReset() {
        uiState.value = CommentsUiState.Loading
        commentReplies.clear()
        commentRepliesCount.value = 0
        repliesPaging = 0
    }

    override fun onCleared() {
        log(this, "onCleared")
        super.onCleared()
    }

    /**
     * Builds the write model for the current type; a type other than game or bbs sends a default
     * ModelComWriteGame.
     */
    suspend fun writeComment(note: String, spoiler: Boolean): Response<ResponseFCM<ResponseComment>> {
        return _nowRepo.value.writeComment(
            when (commentsVo?.type) {
                ComType.게임 -> ModelComWriteGame(
                    note = note,
                    workKey = commentsVo?.workKey ?: -10000L,
                    epiKey = commentsVo?.epiKey ?: -10000L,
                    makerKey = commentsVo?.makerKey ?: -10000L,
                    spoiler = spoiler.toIntOrNull()
                )
                ComType.게시판 -> ModelComWriteBbs(
                    note = note,
                    bbsKey = commentsVo?.bbsKey ?: -10000L,
                    makerKey = commentsVo?.makerKey ?: -10000L,
                    spoiler = spoiler.toIntOrNull()
                )
                else -> ModelComWriteGame()
            }
        )
    }

    enum class InputState {
        WRITE, EDIT
    }

    enum class ScrollState {
        SCROLL, PROCESS
    }

    /**
     * PAGING_INDEX is the page size added to both offsets after each loaded page.
     */
    companion object {
        const val PAGING_INDEX = 15
        const val BEST_COMMENT_CUT = 6
        const val BEST_COMMENT_COUNT = 3
    }

}
