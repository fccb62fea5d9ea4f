/*
 * Converts a MonthCardProductModel into the domain MonthCardProduct by copying every monthly card
 * and every card item into the matching model types. The copy is positional: the componentN()
 * calls pass properties in declaration order, so each source class and its target constructor must
 * list their parameters in the same order with compatible types.
 */
package com.elritix.data

import com.elritix.data.network.model.MonthCardProductModel
import model.CardList
import model.MonthlyCardList
import model.MonthCardProduct

object MonthCardProductMapper : Function1<MonthCardProductModel, MonthCardProduct> {
    override fun invoke(it: MonthCardProductModel): MonthCardProduct {
        return MonthCardProduct(
            monthlyCardList = it.monthlyCardList.map { item ->
                item.let {
                    // All 26 properties are passed by position, so reordering or inserting a
                    // property in either class shifts every later argument.
                    MonthlyCardList(
                        it.component1(), it.component2(), it.component3(), it.component4(), it.component5(),
                        it.component6(), it.component7(), it.component8(), it.component9(), it.component10(),
                        it.component11(), it.component12(), it.component13(), it.component14(), it.component15(),
                        it.component16(), it.component17(), it.component18(), it.component19(), it.component20(),
                        it.component21(), it.component22(), it.component23(), it.component24(), it.component25(),
                        it.component26()
                    )
                }
            },
            cardList = it.cardList.map { item ->
                item.let {
                    // The same positional copy is used for the eight CardList properties; an empty
                    // source list yields an empty result list.
                    CardList(
                        it.component1(), it.component2(), it.component3(), it.component4(),
                        it.component5(), it.component6(), it.component7(), it.component8()
                    )
                }
            }
        )
    }
}
