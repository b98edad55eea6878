package com.weldavo.pinto_smalto.core.data.repository

import com.weldavo.pinto_smalto.core.data.source.DonationDataSource
import com.weldavo.pinto_smalto.core.data.source.remote.RemoteDonationDS
import javax.inject.Inject
import javax.inject.Singleton

/** Donations, from the server. */
@Singleton
class DonationRepository @Inject constructor(
    private val remoteDonationDS: RemoteDonationDS
) : DonationDataSource by remoteDonationDS
