package com.weldavo.pinto_smalto.core.view_model

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.weldavo.pinto_smalto.core.bean.bean.dto.DonationDTO
import com.weldavo.pinto_smalto.core.bean.model.ModelDonation
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationList
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRank
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRankSearch
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDealsCommon
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDonation
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.data.repository.DonationRepository
import com.weldavo.pinto_smalto.core.data.repository.NotificationRepository
import com.weldavo.pinto_smalto.core.data.source.DonationDataSource
import com.weldavo.pinto_smalto.core.retrofit2.Message
import com.weldavo.pinto_smalto.core.retrofit2.NotificationData
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for donation page.
 *
 * This class manages the donation features, including sending donations and fetching donation rankings.
 *
 * @property donationRepository Repository to manage donation data.
 * @property notificationRepository Repository to manage notification data.
 * @param savedStateHandle Handle to restore state.
 * @property donationDTO Data transfer object containing donation information.
 * @property _progress Progress state of the donation.
 * @property progress Public read-only StateFlow of donation progress.
 */
@HiltViewModel
class VmDonation @Inject constructor(
  private val donationRepository: DonationRepository,
  private val notificationRepository: NotificationRepository,
  private val dataBase: PintoDataBase,
  savedStateHandle: SavedStateHandle
): ViewModel(){

  /**
   * Read once from the saved state, where the route carries it as JSON. When absent, donate() does nothing.
   */
  private val donationDTO : DonationDTO? = savedStateHandle.get<String>("donationDTO")?.let {
    jsonMachine.decodeFromString(DonationDTO.serializer(), it)
  }

  private val _progress = MutableStateFlow(Progress.NONE)
  val progress = _progress.asStateFlow()

  private val donationList: SnapshotStateList<ModelDonationList> = mutableStateListOf()

  /**
   * Function to make a donation.
   *
   * @param gem Amount of gems to donate.
   * @param text Message text of the donation.
   */
  fun donate(gem: Int, text: String) {
    viewModelScope.launch {
      // With no DTO, or keys rejected by checkKey, progress stays unchanged and no request is
      // made.
      donationDTO?.let {
        if(checkKey(it.makerKey, it.workKey)) {

          val modelDonation = ModelDonation(it.workKey, it.epiKey, it.makerKey, gem, text)
          // PROCEEDING is set only after validation passes.
          _progress.value = Progress.PROCEEDING

          donationRepository.donate(
            modelDonation,
            object: DonationDataSource.DonationCallback{

              override fun onDonateSuccess(tokens: Set<String>) {
                // SUCCESS is set before notifications go out, so a failed notification never
                // changes progress.
                _progress.value = Progress.SUCCESS

                // The notification runs outside viewModelScope: the screen closes on SUCCESS, which
                // clears this ViewModel, and the maker is notified all the same.
                CoroutineScope(Dispatchers.IO).launch {
                  notificationRepository.sendNotification(
                    tokens.toList(),
                    message = Message(
                      data = NotificationData(
                        type = "후원",
                        content = jsonMachine.encodeToString(NotifyDonation.serializer(),
                          NotifyDonation(
                            NotifyDealsCommon(
                            userName = it.commonDTO.name,
                            dealsName = it.commonDTO.title,
                            gem
                          ))
                        )
                      )
                    )
                  )
                }
              }

              // Responses other than FAILURE and LACK_OF_GEM leave progress at PROCEEDING.
              override fun onFailure(response: DonationDataSource.Response) {
                when(response){
                  DonationDataSource.Response.FAILURE -> _progress.value = Progress.FAILURE
                  DonationDataSource.Response.LACK_OF_GEM -> _progress.value = Progress.LACK_OF_GEM
                  else -> {}
                }
              }
            }
          )
        }
      }
    }
  }

  /**
   * Function to get the list of donations.
   *
   * @return List of donation models.
   */
  fun getDonationList(): SnapshotStateList<ModelDonationList>{

    // Returns the same list object at once, and it fills when the callback arrives. On failure it
    // keeps its previous contents, or stays empty the first time.
    donationRepository.getDonationList(
      object: DonationDataSource.DonationListCallback{
        override fun <T> onListLoaded(body: List<T>) {
          // The callback is generic, so elements of other types are dropped silently.
          val list = body.filterIsInstance<ModelDonationList>()

          // Clearing first makes each load replace the contents rather than append to them, on the
          // main thread that the screen reads the list on.
          viewModelScope.launch { donationList.clear(); donationList.addAll(list) }
        }

        override fun onFailure(response: DonationDataSource.Response) {
        }
      }
    )

    return donationList
  }

  /**
   * Function to get the donation ranking.
   *
   * @param modelDonationRankSearch Model containing search criteria for donation ranking.
   * @param callback Callback to handle the list of donation rankings.
   */
  fun getDonationRanking(modelDonationRankSearch: ModelDonationRankSearch, callback: (List<ModelDonationRank>) -> Unit) {

    donationRepository.getDonationRanking(
      modelDonationRankSearch = modelDonationRankSearch,
      callback = object: DonationDataSource.DonationListCallback{

        override fun <T> onListLoaded(body: List<T>) {
          val list = body.filterIsInstance<ModelDonationRank>()

          callback(list)
        }

        // On failure the caller's callback is never invoked.
        override fun onFailure(response: DonationDataSource.Response) {
        }
      }
    )
  }

  /**
   * Function to get the list of games for maker.
   *
   * @return Flow of list of game models for maker.
   */
  fun getGameListMake(): Flow<List<ModelGameListMake>> {
    return dataBase.gameDao().getGameListMake()
  }

  enum class Progress{
    NONE,
    PROCEEDING,
    SUCCESS,
    FAILURE,
    LACK_OF_GEM
  }
}
