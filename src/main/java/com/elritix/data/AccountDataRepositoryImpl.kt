/*
 * Builds the account record queries. Each method calls one endpoint on dataSources.network.api and
 * passes the result through c0_2.h. All but getCostBooks then map the response with a mapper
 * object. Only listPremiumLog also composes BalanceSingleTransformer with the shared CoreStore
 * before mapping.
 */
package com.elritix.data

import androidx.appcompat.app.c0_2
import com.elritix.data.transform.BalanceSingleTransformer
import hc.AccountRepository

/**
 * Account repository
 */
class AccountDataRepositoryImpl(val dataSources: CoreStore) : AccountRepository {

    override fun listCostBooks(page: Int) =
        c0_2.h(dataSources.network.api.listCostBooks(page, 16))
            .map(costBookMapper)

    override fun listPurchaseDetail(page: Int) =
        c0_2.h(dataSources.network.api.listPurchaseDetail(page, 15))
            .map(purchaseDetailMapper)

    override fun listPremiumLog(page: Int) =
        c0_2.h(dataSources.network.api.listPremiumLog(page, 15))
            .compose(BalanceSingleTransformer(dataSources))
            .map(premiumLogMapper)

    /**
     * Unlike the other list calls, the caller picks size here, while the trailing argument stays
     * fixed at 16.
     */
    override fun listCostBookDetail(page: Int, size: Int) =
        c0_2.h(dataSources.network.api.listCostBookDetail(page, size, 16))
            .map(costBookDetailMapper)

    override fun listBatchSubscribeDetail(type: Int, page: Int, size: Int) =
        c0_2.h(dataSources.network.api.listBatchSubscribeDetail(type, page, size))
            .map(batchSubscribeDetailMapper)

    /**
     * The unlock records from row [offset], 20 at a time.
     */
    override fun getCostBooks(offset: Int) = c0_2.h(dataSources.network.api.listSubscribeRecords(offset, 20))
}
