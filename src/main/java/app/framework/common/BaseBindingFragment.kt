/*
 * Fragments subclass this and supply createBinding; the base inflates the binding in onCreateView
 * and drops it, with pending subscriptions, in onDestroyView.
 */
package app.framework.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * Base fragment whose binding exists only between onCreateView and onDestroyView.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private var binding: VB? = null
    /**
     * Throws if read outside the view's lifetime, because binding is null then.
     */
    val mBinding: VB get() = binding!!
    val disposables = CompositeDisposable()

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared, not disposed, so the container can take new ones when the
        // view is recreated.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
