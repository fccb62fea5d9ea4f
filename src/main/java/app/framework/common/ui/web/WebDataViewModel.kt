/*
 * Holds a bundle list and an error message as LiveData for observers of this model.
 */
package app.framework.common.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebDataViewModel : ViewModel() {

    val bundles = MutableLiveData<List<Bundle>>()

    val errorMessage = MutableLiveData<String>()

}
