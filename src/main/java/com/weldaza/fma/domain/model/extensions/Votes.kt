package com.weldaza.fma.domain.model.extensions

import com.weldaza.fma.model2.ReviewEntity

/**
 * Total number of votes
 */
val ReviewEntity.totalVotes: Int
    get() = upVotes + downVotes
