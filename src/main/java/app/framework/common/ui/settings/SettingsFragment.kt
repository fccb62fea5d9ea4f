/*
 * Builds the settings menu in code as a scrolling column of text rows, each tied to an action. It
 * also reacts to three view model streams: the login state after a log out, events that recreate
 * the activity, and messages to show. Language, cache clearing and log out are handled here; the
 * other rows open activities or hand off to listener objects. Every subscription, the cache job
 * included, is cleared in onDestroyView.
 */
package app.framework.common.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.background.tasks.MaintenanceTask
import app.framework.common.ui.dialog.ViewClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.profile.nickname.NickNameActivity
import app.framework.common.ui.reading_preference.ReadingPreferenceActivity
import com.lemonovel.app.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import state.UiStateKind

class SettingsFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val INITIAL_VALUE = 0
        /**
         * Pairs each language tag with its shown name; this list order is the dialog's item order.
         */
        val LANGUAGES = listOf("en-US" to "English", "id-ID" to "Bahasa Indonesia", "es-ES" to "Español")
    }

    val viewModel by lazy {
        ViewModelProvider(this, SettingsViewModel.ViewModelFactory()).get(SettingsViewModel::class.java)
    }
    private val disposables = CompositeDisposable()
    /**
     * Holds only the fragment and looks up the activity when checkUpdate runs, so it must run
     * while the fragment is attached.
     */
    val inAppUpdateLifecycle = SettingsUpdateLifecycle(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The list order is the row order on screen. Each of the two method references binds one
        // listener instance when the view is built.
        val entries = listOf<Pair<Int, (View) -> Unit>>(
            R.string.settings_account to ViewClickListener(this, 13)::onClick,
            R.string.profile_title to { open(ProfileActivity::class.java) },
            R.string.nickname_page_title to { open(NickNameActivity::class.java) },
            R.string.settings_reading_preference to { open(ReadingPreferenceActivity::class.java) },
            R.string.settings_language to { chooseLanguage() },
            R.string.settings_clear_cache to { clearCache() },
            R.string.settings_check_update to DialogClickListener(this, 17)::onClick,
            R.string.settings_about to { open(AboutActivity::class.java) },
            R.string.settings_logout to { confirmLogout() }
        )
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        entries.forEach { (text, action) ->
            list.addView(TextView(requireContext()).apply {
                setText(text)
                setPadding(48, 40, 48, 40)
                setOnClickListener(action)
            })
        }
        // The ScrollView lets the rows scroll when they do not fit on screen.
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After a log out the settings screen is left and login opens over the new guest.
        disposables.add(viewModel.loginState.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it.kind == UiStateKind.Success) {
                app.framework.common.ui.download.manage.FragmentCallbackDispatcher(this, 29).accept(it)
            } else if (it.kind is UiStateKind.Error) {
                val error = it.kind as UiStateKind.Error
                androidx.constraintlayout.motion.widget.f_2.E(context, kotlinx.coroutines.d0_2.J(requireContext(), error.desc, error.code))
            }
        })
        // Any event recreates the hosting activity; when the fragment is detached, activity is
        // null and nothing happens.
        disposables.add(viewModel.events.observeOn(AndroidSchedulers.mainThread()).subscribe { activity?.recreate() })
        disposables.add(viewModel.messages.observeOn(AndroidSchedulers.mainThread())
            .subscribe { androidx.constraintlayout.motion.widget.f_2.E(context, it) })
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun open(activity: Class<*>) = startActivity(Intent(requireContext(), activity))

    /**
     * The tapped index picks the tag. For example, tapping "Español" (index 2) sends "es-ES" to
     * setLanguage.
     */
    private fun chooseLanguage() {
        AlertDialog.Builder(requireContext()).setTitle(R.string.settings_language)
            .setItems(LANGUAGES.map { it.second }.toTypedArray()) { _, which -> viewModel.setLanguage(LANGUAGES[which].first) }
            .show()
    }

    /** Glide's disk cache, the offline web packages and the app's cache folder, off the main thread (MaintenanceTask kind 1). */
    private fun clearCache() {
        // The application context is captured for the completion message. The subscription is
        // cleared with the view, so getString in the callback does not run after the view is gone.
        val context = requireContext().applicationContext
        // The task runs on the io scheduler, and its result is delivered on the main thread.
        disposables.add(Single.fromCallable(MaintenanceTask(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            androidx.constraintlayout.motion.widget.f_2.E(context, getString(R.string.settings_cache_cleared))
        })
    }

    private fun confirmLogout() {
        CommonTwoDialog.newInstance(content = getString(R.string.settings_logout_confirm), right = getString(R.string.settings_logout)).also {
            // Dismisses first, then logs out; the outcome comes back through loginState in
            // onViewCreated.
            it.onRightClick = { it.dismiss(); viewModel.logout() }
        }.show(childFragmentManager, "logout")
    }
}
