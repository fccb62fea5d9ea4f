/*
 * Base fragment that builds its view through createBinding, keeps Rx subscriptions in one
 * CompositeDisposable, and runs actions only for logged-in or VIP users, sending others to
 * LoginActivity. Launches that return a result go through loginLauncher: startActivityForResult
 * stores the request code, and the DispatchListener of kind 1 registered in onCreate hands that
 * code and the result to onActivityResult, then resets it. onResume shows a page's action dialog
 * when ActionDialogConfig.pageMap has an entry for the concrete class's simple name. The lifecycle
 * hooks report to FragmentTrackHelper.
 */
package app.framework.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.view.actiondialog.ActionDialogConfig
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewBindingFragment<VB : androidx.viewbinding.ViewBinding> : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: VB? = null
    val compositeDisposable = CompositeDisposable()
    /**
     * Alias of compositeDisposable; both names reach the same container.
     */
    val disposables get() = compositeDisposable
    var loginLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * -1 means no request is pending; set by startActivityForResult, then replayed and reset by
     * the login launcher.
     */
    var pendingRequestCode = -1

    /**
     * A user id above zero counts as logged in and runs starter at once. Otherwise LoginActivity
     * opens, carrying pageSource as source_page when given. It opens through startActivity if
     * requestCode is null, or through the overridden startActivityForResult so the code comes back
     * via loginLauncher.
     */
    fun runWithLogin(requestCode: Int? = null, pageSource: String? = null, starter: () -> Unit) {
        return if (RepositoryProvider.getUserId() > 0) {
            starter.invoke()
        } else if (requestCode == null) {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            if (pageSource != null) {
                intent.putExtra("source_page", pageSource)
            }
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            if (pageSource != null) {
                intent.putExtra("source_page", pageSource)
            }
            startActivityForResult(intent, requestCode)
        }
    }
    /**
     * Same routing as runWithLogin, but the check is RepositoryProvider.isVip(), and a non-VIP
     * user is also sent to LoginActivity.
     */
    fun runWithVip(requestCode: Int? = null, pageSource: String? = null, function: () -> Unit) {
        return if (RepositoryProvider.isVip()) {
            function.invoke()
        } else if (requestCode == null) {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            if (pageSource != null) {
                intent.putExtra("source_page", pageSource)
            }
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            if (pageSource != null) {
                intent.putExtra("source_page", pageSource)
            }
            startActivityForResult(intent, requestCode)
        }
    }

    fun addDisposables(vararg disposables: Disposable) {
        compositeDisposable.addAll(*disposables)
    }
    /**
     * The function runs immediately and its returned Disposable is added, so it is cleared with
     * the rest in onDestroyView.
     */
    fun addDisposable(function: () -> Disposable) {
        compositeDisposable.add(function.invoke())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires the launcher to be registered here, before the fragment
        // starts; fragments whose isDetailPage returns false keep loginLauncher null.
        if (isDetailPage()) {
            loginLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchListener(this, 1))
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    // Shows the action dialog configured for this page, adding its host fragment when missing.
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        val second = ActionDialogConfig.pageMap[javaClass.simpleName]
        if (second != null) {
            val actionDialogTagFragment =
                requireActivity().supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
            if (actionDialogTagFragment != null && actionDialogTagFragment is ActionDialogDelegateFragment) {
                actionDialogTagFragment.page = second
                actionDialogTagFragment.requestPage(second)
            } else {
                val supportFragmentManager = requireActivity().supportFragmentManager
                val ft = supportFragmentManager.beginTransaction()
                // Only a newly added delegate receives the page string formatted with
                // getPageName(); it is added under the same tag the lookup above uses, so later
                // resumes find and reuse it.
                val page = second.format(getPageName())
                val dialogFragment = ActionDialogDelegateFragment()
                val bundle = Bundle()
                bundle.putString("page", page)
                dialogFragment.arguments = bundle
                ft.add(dialogFragment, "ActionDialogDelegateFragment")
                ft.commit()
            }
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    // Requests go through the registered launcher; the code is handed back in onActivityResult.
    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // With loginLauncher null, as on pages that are not detail pages, only the code is
        // recorded and nothing is launched.
        pendingRequestCode = requestCode
        loginLauncher?.launch(intent)
    }

    /**
     * BookDetailFragment overrides this to register the login launcher.
     */
    open fun isDetailPage(): Boolean = false

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }
    open fun getPageName(): String? = null

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before binding is nulled, so none of them keeps working
        // against a destroyed view.
        compositeDisposable.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * Empty by default; DispatchListener calls it with pendingRequestCode, so subclasses override
     * it to receive launcher results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Called on every onCreateView; the returned binding's root becomes the fragment's view.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
