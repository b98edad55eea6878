/*
 * Holds the signed-in user's session state for the UI as a Hilt view model. It keeps a UsrModel
 * flow that is replaced with copies, a made-game list mirrored from Room, a pager whose list is
 * picked by _type, and settings flows read from DataStoreManager. Login first asks Firebase
 * Messaging for a token and then sends the login request through enq. A successful reply stores
 * the tokens, fills the user model, home list and database, and builds the shared s3Client. A
 * failed login shows a toast and falls through to logout, which sends a logout request and clears
 * local data.
 */
package com.weldavo.pinto_smalto.core.view_model

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.weldavo.pinto_smalto.compose.dialog.IncreaseCapacityState
import com.weldavo.pinto_smalto.core.bean.model.ModelAuth
import com.weldavo.pinto_smalto.core.bean.model.ModelLogin
import com.weldavo.pinto_smalto.core.bean.model.ModelLoginInfo
import com.weldavo.pinto_smalto.core.bean.model.ModelLogout
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListDTO
import com.weldavo.pinto_smalto.core.companion.clearAndAddAll
import com.weldavo.pinto_smalto.core.companion.clearData
import com.weldavo.pinto_smalto.core.companion.enq
import com.weldavo.pinto_smalto.core.companion.enqNullable
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.s3Client
import com.weldavo.pinto_smalto.core.di.interf.RepoAsset
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.di.interf.RepoUser
import com.weldavo.pinto_smalto.core.enums.KeyType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.dataStore.DataStoreBoolean
import com.weldavo.pinto_smalto.core.enums.serverUrl
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.utils.paging.plaza.GameListPagingSource

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class VmUser @Inject constructor(
    val room: PintoDataBase,
    private val repoUserImpl: RepoUser,
    private val repoAssetImpl: RepoAsset,
    private val repoSearchImpl: RepoSearch,
    val dataStoreManager: DataStoreManager
) : ViewModel() {
    /**
     * Writing this value through init makes flatMapLatest drop the current Pager and start a new
     * one for the new type.
     */
    val _type: MutableStateFlow<Int> = MutableStateFlow(0)
    private val _usr = MutableStateFlow(UsrModel())
    val usr: StateFlow<UsrModel> = _usr
    /**
     * Eagerly starts collecting this Room flow when the view model is created, so gameList stays
     * an empty list until the first database emission.
     */
    private val _gameList = room.gameDao().getGameListMake()
    val gameList = _gameList.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )
    private val _bbsCnt = MutableStateFlow(0)
    val bbsCnt = _bbsCnt.asStateFlow()
    private val _stdHeightRatio = MutableStateFlow(1f)
    val stdHeightRatio = _stdHeightRatio.asStateFlow()
    /**
     * The list is nested so Compose sees both changes to the rows and changes inside each row;
     * only setHomeList fills it.
     */
    val homeList = SnapshotStateList<SnapshotStateList<ModelGameListDTO>>()
    val showAdultGame = mutableStateOf(false)
    val notificationState: Flow<Boolean> = dataStoreManager.getNotificationState()
    val notificationNightState: Flow<Boolean> = dataStoreManager.getNotificationNightState()
    val musicSettingState: Flow<Boolean> = dataStoreManager.getMusicSettingState()
    val effectSettingState: Flow<Boolean> = dataStoreManager.getEffectSettingState()
    val vibrateSettingState: Flow<Boolean> = dataStoreManager.getVibrateSettingState()
    /**
     * The factory reads usr.value.ad each time the Pager creates a source and does not observe it,
     * so a later change to ad only applies to the next source. cachedIn keeps loaded pages for new
     * collectors inside viewModelScope.
     */
    val gameListPager: Flow<PagingData<ModelGameList>> = _type
        .flatMapLatest { type ->
            Pager(PagingConfig(pageSize = 20)) {
                GameListPagingSource(type, usr.value.ad, repoSearchImpl)
            }.flow
        }
        .cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            // The stored flag is read once at creation; after that filterGame changes the state
            // and the store together.
            showAdultGame.value = DataStoreBoolean.성인_모드.get()
        }
    }

    /**
     * True means a login may start. login sets it to false to ignore repeated calls while a
     * request is in flight and sets it back only on failure, so after a success it stays false.
     */
    private val _loginState = MutableStateFlow(true)
    val loginState = _loginState.asStateFlow()
    fun init(type: Int) {
        _type.value = type
    }

    fun gemIncome(price: Int) {
        // The change is made on a fresh copy, so the StateFlow gets a new unequal value and emits;
        // changing the current object in place would compare equal and emit nothing.
        _usr.update { it.copy().apply { gem += price } }
    }

    fun gemExpense(price: Int, onPayment: () -> Unit = {}, onFailure: (() -> Unit)? = null) {
        // A price equal to the balance is accepted: with 100 gems, a price of 100 leaves 0, and a
        // price of 101 calls onFailure if one was given and otherwise does nothing.
        if (price > usr.value.gem) {
            onFailure?.invoke()
        } else {
            _usr.update { it.copy().apply { gem -= price } }
            onPayment()
        }
    }

    fun changeProfile(
        nick: String,
        bio: String,
        onCallback: () -> Unit,
    ) = enqSimple(
        repoUserImpl.프로필_수정(arrayOf(nick, bio)),
    ) {
        // The local nick and bio are written in the trailing lambda passed to enqSimple, after
        // onCallback has run.
        onCallback()
        saveProfile(nick, bio)
    }

    private fun saveProfile(
        nick: String,
        bio: String,
    ) {
        _usr.update { it.copy().apply { name = nick; this.bio = bio } }
    }

    fun login(
        context: Context,
        token: String,
        user: FirebaseUser,
        onSuccess: () -> Unit
    ) {
        if (_loginState.value) {
            _loginState.value = false
            // The login request goes out even when no messaging token is available, with
            // tokenListener set to null.
            processFirebaseMessagingToken { tokenListener: String? ->
                enq(
                    repoUserImpl.로그인(
                        ModelLoginInfo(
                            token,
                            tokenListener
                        )
                    ), { modelLogin: ModelLogin ->
                    modelLogin.token.takeIf { it.isNotBlank() }?.also { jwToken ->
                        viewModelScope.launch {
                            // The inner launch and join make sure both tokens are written to
                            // DataStore before loginSuccess and onSuccess run.
                            launch {
                                dataStoreManager.saveToken(jwToken)
                                tokenListener?.let { dataStoreManager.saveFcmToken(it) }
                            }.join()
                            // The non-null assertion throws if the Firebase user has no email.
                            loginSuccess(user.email!!, modelLogin)
                            onSuccess()
                        }
                    } ?: run {
                        // A reply with a missing or blank token counts as a failed login: the
                        // guard is reopened and the session is logged out.
                        _loginState.value = true
                        loginFailWithToken(context, tokenListener)
                    }
                }, {
                    _loginState.value = true
                    loginFail(context, it, tokenListener)
                })
            }
        }
    }

    suspend fun loginAuto(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onShare: () -> Unit
    ) = viewModelScope.launch {
        // Auto login needs both a saved email and a saved token. Without them only onShare runs. A
        // stored messaging token is reused, and a new one is fetched only when none was stored.
        // The join returns when this body finishes, which may be before the enq callbacks run.
        val email = dataStoreManager.getEmailFirst()
        val tokenKey = dataStoreManager.getTokenFirst()
        var fcmTokenKey: String? = dataStoreManager.getFcmTokenFirst()
        fcmTokenKey?.also { log(it, "fcmToken") }
        if (email.isNotEmpty() && tokenKey.isNotEmpty()) {
            fcmTokenKey?.also { fcmToken ->
                enq(repoUserImpl.자동로그인(ModelLoginInfo(null, fcmToken)), {
                    loginSuccess(email, it)
                    onSuccess()
                    onShare()
                }, {
                    loginFail(context, it, fcmToken)
                    onFailure()
                })
            } ?: run {
                processFirebaseMessagingToken { newFcmToken: String? ->
                    enq(repoUserImpl.자동로그인(ModelLoginInfo(null, newFcmToken)), {
                        loginSuccess(email, it)
                        onSuccess()
                        onShare()
                    }, {
                        loginFail(context, it, newFcmToken)
                        onFailure()
                    })
                }
            }
        } else {
            onShare()
        }
    }.join()

    private fun loginFailWithToken(
        context: Context,
        fcmToken: String?,
    ) {
        // Used when the server replied but gave no usable token, so there is no Throwable to log.
        PintoLang.로그인_실패.toast()
        logout(context, fcmToken)
    }

    private fun loginFail(
        context: Context,
        it: Throwable,
        fcmToken: String?,
    ) {
        it.message?.let { msg -> log(msg, "로그인 실패") }
        PintoLang.로그인_실패.toast()
        logout(context, fcmToken)
    }

    private fun loginSuccess(
        email: String,
        modelLogin: ModelLogin,
    ) {
        log(this, "로그인 성공")
        // The whole user model is replaced by the server's copy, not merged.
        _usr.value = modelLogin.usrModel
        viewModelScope.launch(Dispatchers.IO) {
            setHomeList(modelLogin.homeList)
            // The local made-game table is cleared before the request, and the reply's games,
            // resources, ticket buys and uses, pro keys and bbs count are stored in a new IO
            // coroutine.
            room.gameDao().run {
                deleteGameListMake()
                enqSimple(repoUserImpl.만들기_정보_가져오기(getHaveRes())) {
                    viewModelScope.launch(Dispatchers.IO) {
                        insertGameListMake(it.gameListMake)
                        insertResList(it.resList)
                        insertTicketBuys(it.ticketBuys)
                        insertTicketUses(it.ticketUses)
                        dataStoreManager.setBoughtProKeys(it.proKeys)
                        _bbsCnt.value = it.bbsCnt
                    }
                }
            }
            // This runs in the same IO coroutine, right after the request is handed to enqSimple.
            dataStoreManager.saveEmail(email)
        }
        // The credentials are read from keys at the KeyType ordinals, so reordering that enum
        // changes which strings are used. The endpoint is overridden to serverUrl() plus "s3".
        s3Client = AmazonS3Client(
            BasicAWSCredentials(
                modelLogin.usrModel.keys[KeyType.S3_ACCOUNT_KEY.ordinal],
                modelLogin.usrModel.keys[KeyType.S3_SECRET_KEY.ordinal]
            ),
            Region.getRegion(Regions.AP_NORTHEAST_2)
        ).apply { setEndpoint(serverUrl() + "s3") }
    }

    private fun processFirebaseMessagingToken(callback: (String?) -> Unit) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                // A failed or cancelled task is answered by its own listener below, once.
                if (!task.isSuccessful) {
                    // Only the exception is logged here; the callback is left to the cancel and
                    // failure listeners.
                    task.exception?.also(::log)
                } else {
                    task.result.also {
                        callback(it)
                        log(it, "fcmTokenListener")
                    }
                }
            }
            .addOnCanceledListener {
                callback(null)
            }
            .addOnFailureListener {
                callback(null)
            }
    }

    fun buyStorage(
        capacity: Int,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) = enqSimple(repoAssetImpl.용량_구입(capacity)) {
        // Worked example: capacity 5 takes 5 gems and adds (5 shl 20) * 10 = 52,428,800 to
        // storeSzMax.
        if (capacity > usr.value.gem) {
            onFailure()
        } else {
            _usr.update {
                it.copy().apply {
                    gem -= capacity
                    // The product is computed in Int, so a capacity of 205 or more wraps past
                    // Int.MAX_VALUE.
                    storeSzMax += (capacity shl 20) * 10
                }
            }
            onSuccess()
        }
    }

    /**
     * The comparison is strict: with a balance of 50, asking for 50 gives FAIL, while checkGem(50)
     * returns true.
     */
    fun checkGemWithCapacity(gem: Int) = if (usr.value.gem > gem) IncreaseCapacityState.PROCESS else IncreaseCapacityState.FAIL

    fun checkGem(gem: Int) = gem <= usr.value.gem

    fun deleteSaveGame(gameKey: Long) {
        viewModelScope.launch(Dispatchers.IO) { room.gameDao().deleteSaveGameEntity(gameKey) }
    }

    fun updateGem(gem: Int) {
        // Sets an absolute balance, unlike the deltas applied by gemIncome and gemExpense.
        _usr.update { it.copy(gem = gem) }
    }

    fun auth(
        modelAuth: ModelAuth
    ) = enqNullable(
        repoUserImpl.사용자_인증(modelAuth)
    ) {
        // Nation and birth are copied from the request object, not from the server reply.
        _usr.update { it.copy(nation = modelAuth.nation, birth = modelAuth.birth) }
        PintoLang.인증_완료.toast()
    }

    fun filterGame(checked: Boolean) {
        showAdultGame.value = checked
        // The value is persisted so the init block restores it the next time the view model is
        // created.
        DataStoreBoolean.성인_모드.set(checked)
    }

    /**로그아웃*/
    fun logout(
        context: Context,
        fcmToken: String?,
    ) {
        // clearData runs right after the request is handed to enqSimple, without waiting for a
        // reply.
        enqSimple(repoUserImpl.로그아웃(ModelLogout(fcmToken)))
        clearData(context, dataStoreManager)
    }

    fun selectGame(workKey: Long) {
        Stage.게임_마당2.navy(workKey)
    }

    fun plusBbsCnt(value: Int) {
        // The value is added as a delta, so a negative value lowers the count.
        _bbsCnt.update { it + value }
    }

    fun updateStdHeightRatio(
        height: Int,
    ) {
        // Worked example: a height of 1680 gives 2.0 and a height of 420 gives 0.5.
        val stdHeightRatio = height.toFloat() / 840
        _stdHeightRatio.value = stdHeightRatio
    }

    fun setHomeListByLang(
        lang: String = Locale.getDefault().isO3Country
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            enqSimple(repoUserImpl.홈_목록_가져오기(lang)) {
                setHomeList(it)
            }
        }
    }

    private fun setHomeList(list: List<List<ModelGameListDTO>>) {
        // Every row is rebuilt as a new SnapshotStateList, so the old rows are dropped rather than
        // updated.
        homeList.clear()
        for (sublist in list) {
            homeList.add(SnapshotStateList<ModelGameListDTO>().apply {
                clearAndAddAll(sublist)
            })
        }
    }
}
