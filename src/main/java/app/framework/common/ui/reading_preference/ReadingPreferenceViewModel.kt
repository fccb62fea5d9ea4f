/*
 * Loads the current user's reading preferences from the preference repository and pushes each
 * stage as a UiState on preferencesSubject: Loading first, then Empty, Success or Error. A
 * PublishSubject delivers only to observers that are subscribed at the moment of emission. The
 * first load starts in init.
 */
package app.framework.common.ui.reading_preference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.preference.PreferenceDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import preference.PreferenceRepository
import preferencemodel.ReadingPreferenceItem
import uistate.UiState
import state.UiStateKind

class ReadingPreferenceViewModel (
preferenceRepository:PreferenceDataRepository
) : ViewModel(){
    class
    ReadingPreferenceViewModelFactory:ViewModelProvider.Factory{

        override fun <T : ViewModel> create(modelClass:Class<T>):T{
            // Only this class can be created; any other request throws IllegalArgumentException.
            return if(modelClass.isAssignableFrom(ReadingPreferenceViewModel::class.java)){
                ReadingPreferenceViewModel(RepositoryProvider.getPreferenceRepository()) as T
            }else{
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    private val preferenceRepository: PreferenceRepository = preferenceRepository
    private val disposables = CompositeDisposable()
    val preferencesSubject = PublishSubject.create<UiState<List<ReadingPreferenceItem>>>()
    private val userRepository = RepositoryProvider.getUserRepository()

    /**
     * Runs after the property initializers above, so the subject, repository and userRepository
     * are all set before loading.
     */
    init{
        loadReadingPreferences()
    }

    fun loadReadingPreferences() {
        preferencesSubject.onNext(UiState(UiStateKind.Loading, null))

        // Read on every call, so a retry uses whichever user is current at that time.
        val userId = userRepository.userId
        preferenceRepository.getUserReadingPreferences(userId).doOnSuccess {
            if (it.items.isEmpty()) {
                preferencesSubject.onNext(UiState(UiStateKind.Empty, null))
            } else {
                preferencesSubject.onNext(UiState(UiStateKind.Success, it.items))
            }
        }.doOnError {
            // error code and description of the failure
            val code = androidx.activity.r_2.c(it, "it", it)
            val msg = androidx.core.splashscreen.c_2.d(it, "desc")
            preferencesSubject.onNext(UiState(UiStateKind.Error(code, msg), null))
        }.subscribe({ }, { }).let {
            disposables.add(it)
        }

    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
