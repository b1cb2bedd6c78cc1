package com.weldaza.fma.remote.client

import com.galrelor.domain.Rating

interface RatingDataSource {

    /**
     * Fetches ratings.
     *
     * @return a [List] of [Rating]'s found. Can be empty if no ratings were found.
     */
    suspend fun getRatings(): List<Rating>
}
