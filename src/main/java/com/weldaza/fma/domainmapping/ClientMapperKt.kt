package com.weldaza.fma.domainmapping

import com.weldaza.fma.data.remote.request.DateRange
import com.weldaza.fma.f.c.params.FindPurchaseHistoryParam

fun FindPurchaseHistoryParam.toRemote() = DateRange(
        fromDate = this.fromDate,
        userId = this.userId,
        toDate = this.toDate,
        page = page,
        pageSize = this.pageSize
)
