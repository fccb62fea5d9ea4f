/*
 * Bundles monthly cards and cards into one value.
 */
package model

import app.model.CardList
import app.model.MonthlyCardList

data class MonthCardProduct(val monthlyCardList: List<MonthlyCardList>, val cardList: List<CardList>)
