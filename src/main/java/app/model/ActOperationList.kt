/*
 * Pairs one batch of ActOperation entries with a separate integer total.
 */
package app.model

import com.elritix.domain.model.ActOperation

data class ActOperationList(val list: List<ActOperation>, val total: Int)
