package app.framework.common.ui.settings.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the e-mail screens: the binding lives from onCreateView to onDestroyView, and the
 * subscriptions in mDisposables end with the view.
 */
abstract class EmailBaseFragment<VB : ViewBinding> : Fragment() {
    private var binding: VB? = null
    val mBinding: VB get() = binding!!
    val mDisposables = CompositeDisposable()

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createViewBinding(inflater, container)
        return mBinding.root
    }

    override fun onDestroyView() {
        mDisposables.clear()
        binding = null
        super.onDestroyView()
    }
}
