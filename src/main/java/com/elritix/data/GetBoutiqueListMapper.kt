/*
 * Converts each SelectedModel to a Selected in order, so an empty input gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedModel
import app.model.Selected
import mapper.ModelMappers

internal object GetBoutiqueListMapper : (List<SelectedModel>) -> List<Selected> {
    override fun invoke(models: List<SelectedModel>) = models.map(ModelMappers::toSelected)
}
