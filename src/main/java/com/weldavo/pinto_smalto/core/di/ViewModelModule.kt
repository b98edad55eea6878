/*
 * Gives view models a BillingClientWrapper built on the application context.
 */
package com.weldavo.pinto_smalto.core.di

import android.content.Context
import com.weldavo.pinto_smalto.BillingClientWrapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@InstallIn(ViewModelComponent::class)
@Module
object ViewModelModule {

    /**
     * Unscoped, so every injection gets a new wrapper rather than a shared one.
     */
    @Provides
    fun provideBillingClient(@ApplicationContext app: Context): BillingClientWrapper {
        return BillingClientWrapper(app)
    }
}
