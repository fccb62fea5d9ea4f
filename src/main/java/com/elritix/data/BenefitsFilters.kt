package com.elritix.data

/** A claimed benefit or check-in changes the balance, so each refreshes it. */
fun CoreStore.claimBenefitFilter() = refreshBalance()

fun CoreStore.claimBenefitsFilter() = refreshBalance()

fun CoreStore.checkInFilter() = refreshBalance()

fun CoreStore.claimReuseBenefitsFilter() = refreshBalance()
