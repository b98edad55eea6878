/*
 * Wires the app-wide Hilt singletons: the application, the DataStoreManager, the Room database and
 * its GameDao, each repository implementation, and one Retrofit service per server. Repositories
 * take the Retrofit services and the database as constructor arguments, so Hilt builds those first
 * and every repository shares the same instances. Each Retrofit service except Firebase is built
 * by a PintoServer entry from its interface class, an optional converter list and the
 * DataStoreManager. The Firebase service is assembled here with its own OkHttp client and
 * interceptor.
 */
package com.weldavo.pinto_smalto.core.di

import android.content.Context
import com.weldavo.pinto_smalto.BaseApplication
import com.weldavo.pinto_smalto.core.di.interf.RepoAddOns
import com.weldavo.pinto_smalto.core.di.interf.RepoAsset
import com.weldavo.pinto_smalto.core.di.interf.RepoGame
import com.weldavo.pinto_smalto.core.di.interf.RepoGameMake
import com.weldavo.pinto_smalto.core.di.interf.RepoGamer
import com.weldavo.pinto_smalto.core.di.interf.RepoGoogle
import com.weldavo.pinto_smalto.core.di.interf.RepoMaker
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate
import com.weldavo.pinto_smalto.core.di.interf.RepoUser
import com.weldavo.pinto_smalto.core.di.repo.RepoAddOnsImpl
import com.weldavo.pinto_smalto.core.di.repo.RepoAssetImpl
import com.weldavo.pinto_smalto.core.di.repo.RepoGameImpl
import com.weldavo.pinto_smalto.core.di.repo.RepoGameMakeImpl
import com.weldavo.pinto_smalto.core.di.repo.RepoGamerImpl
import com.weldavo.pinto_smalto.core.di.repo.RepoGoogleImpl
import com.weldavo.pinto_smalto.core.di.repo.RepoMakerImpl
import com.weldavo.pinto_smalto.core.di.repo.RepoSearchImpl
import com.weldavo.pinto_smalto.core.di.repo.RepoUpdateImpl
import com.weldavo.pinto_smalto.core.di.repo.RepoUserImpl
import com.weldavo.pinto_smalto.core.enums.PintoServer
import com.weldavo.pinto_smalto.core.enums.PintoURL
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitEpi
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFirebase
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitGoogle
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitUsr
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.room.dao.GameDao
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.utils.FcmTokenInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@InstallIn(SingletonComponent::class)
@Module
object AppModule { //Repo들의 모듈

    @Singleton
    @Provides
    fun provideApplication(@ApplicationContext app: Context): BaseApplication {
        // The cast throws ClassCastException if the application class running the app is not a
        // BaseApplication; as a singleton it is resolved only once.
        return app as BaseApplication
    }



    @Singleton
    @Provides
    fun provideSessionHelper(@ApplicationContext context: Context): DataStoreManager {
        // Singleton scope means every Retrofit service below receives this one shared
        // DataStoreManager.
        return DataStoreManager(context)
    }


    @Singleton
    @Provides
    fun providePintoDatabase(
        @ApplicationContext context: Context,
    ): PintoDataBase {
        // Delegates to PintoDataBase.getInstance; the @Singleton scope already keeps one binding
        // per component, whatever getInstance does internally.
        return PintoDataBase.getInstance(context)
    }

    @Singleton
    @Provides
    fun provideGameDao(pintoDataBase: PintoDataBase): GameDao {
        // Depending on the PintoDataBase binding ties the DAO to the same database instance the
        // repositories receive.
        return pintoDataBase.gameDao()
    }


    @Singleton
    @Provides
    fun provideRepoAsset(
        retrofitFun: RetrofitFun,
        room: PintoDataBase
    ): RepoAsset {
        return RepoAssetImpl(retrofitFun, room)
    }

    @Singleton
    @Provides
    fun provideRepoAddOns(
        room: PintoDataBase,
        retrofitFun: RetrofitFun
    ): RepoAddOns {
        return RepoAddOnsImpl(room, retrofitFun)
    }

    @Singleton
    @Provides
    fun provideRepoGame(
        retrofitFun: RetrofitFun,
        room: PintoDataBase
    ): RepoGame {
        return RepoGameImpl(retrofitFun, room)
    }

    @Singleton
    @Provides
    fun provideRepoGamer(
        room: PintoDataBase,
        retrofitSearch: RetrofitSearch,
        retrofitFun: RetrofitFun
    ): RepoGamer {
        return RepoGamerImpl(room, retrofitSearch, retrofitFun)
    }

    @Singleton
    @Provides
    fun provideRepoMaker(
        room: PintoDataBase,
        retrofitSearch: RetrofitSearch,
        retrofitFun: RetrofitFun,
    ): RepoMaker {
        return RepoMakerImpl(room, retrofitSearch, retrofitFun)
    }

    @Singleton
    @Provides
    fun provideRepoMake(
        retrofitFun: RetrofitFun,
    ): RepoGameMake {
        return RepoGameMakeImpl(
            retrofitFun
        )
    }


    @Singleton
    @Provides
    fun provideRepoUpdate(
        retrofitEpi: RetrofitEpi,
        room: PintoDataBase,
    ): RepoUpdate {
        // Argument order differs from the provider's parameters: the database comes first in the
        // RepoUpdateImpl constructor but second here.
        return RepoUpdateImpl(room, retrofitEpi)
    }


    @Singleton
    @Provides
    fun provideRepoInfoMakerImpl(
        retrofitSearch: RetrofitSearch,
        retrofitUsr: RetrofitUsr,
    ): RepoUser {
        // Bound as RepoUser despite the provider's name; Hilt matches bindings by return type, so
        // the method name has no effect on injection.
        return RepoUserImpl(retrofitSearch, retrofitUsr)
    }


    @Singleton
    @Provides
    fun provideRepoSearchImpl(
        retrofitSearch: RetrofitSearch,
        room: PintoDataBase
    ): RepoSearch {
        return RepoSearchImpl(retrofitSearch, room)
    }

    @Singleton
    @Provides
    fun provideRepoGoogleImpl(
        retrofitGoogle: RetrofitGoogle,
    ): RepoGoogle {
        return RepoGoogleImpl(
            retrofitGoogle
        )
    }

    //Retrofit 인스턴스들


    @Singleton
    @Provides
    fun provideRetrofitUser(
        dataStoreManager: DataStoreManager
    ): RetrofitUsr {
        // The user and episode services pass ScalarsConverterFactory explicitly so String and
        // primitive bodies are converted as raw text; the other three rely on mkRetrofit's default
        // converter parameter.
        return PintoServer.개발_유저.mkRetrofit(
            RetrofitUsr::class.java,
            listOf(ScalarsConverterFactory.create()),
            dataStoreManager
        )
    }

    @Singleton
    @Provides
    fun provideRetrofitSearch(
        dataStoreManager: DataStoreManager
    ): RetrofitSearch {
        // The named dataStoreManager argument skips the converter list, so mkRetrofit's default
        // value for that parameter applies.
        return PintoServer.개발_서치.mkRetrofit(
            RetrofitSearch::class.java,
            dataStoreManager = dataStoreManager
        )
    }

    @Singleton
    @Provides
    fun provideRetrofitGoogle(
        dataStoreManager: DataStoreManager
    ): RetrofitGoogle {
        return PintoServer.개발_구글.mkRetrofit(
            RetrofitGoogle::class.java,
            dataStoreManager = dataStoreManager
        )
    }

    @Singleton
    @Provides
    fun provideRetrofitEpisode(
        dataStoreManager: DataStoreManager
    ): RetrofitEpi {
        return PintoServer.개발_에피.mkRetrofit(
            RetrofitEpi::class.java,
            listOf(ScalarsConverterFactory.create()),
            dataStoreManager
        )
    }

    @Singleton
    @Provides
    fun provideRetrofitFun(
        dataStoreManager: DataStoreManager
    ): RetrofitFun {
        return PintoServer.개발_서버.mkRetrofit(
            RetrofitFun::class.java,
            dataStoreManager = dataStoreManager
        )
    }

    @Singleton
    @Provides
    fun provideRetrofitFirebase(
        @ApplicationContext context: Context
    ): RetrofitFirebase {
        // Unlike the other services, this client is configured here and carries
        // FcmTokenInterceptor built from the application context rather than the DataStoreManager.
        val builder = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // Level NONE makes the logging interceptor pass traffic through without logging anything;
        // raising the level is needed to see requests.
        logging.level = HttpLoggingInterceptor.Level.NONE
        val okHttpClient = builder
            .addNetworkInterceptor(logging)
            .addInterceptor(FcmTokenInterceptor(context))
            .build()
        // Only Gson is registered, against the base URL from PintoURL.FCM_URL, which Retrofit
        // requires to end with a slash.
        return Retrofit.Builder()
            .baseUrl(PintoURL.FCM_URL.url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(RetrofitFirebase::class.java)
    }

}
