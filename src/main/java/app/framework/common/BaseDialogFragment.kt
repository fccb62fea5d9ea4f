/*
 * Dialogs subclass this with createBinding and setupViews; the base owns the binding and a
 * CompositeDisposable whose subscriptions end with the view.
 */
package app.framework.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * Base dialog whose binding exists only between onCreateView and onDestroyView; setupViews runs
 * in onViewCreated, before the subclass's own onViewCreated code.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    var viewBinding: VB? = null
        private set
    /**
     * binding and mBinding both throw outside the view's lifetime, when viewBinding is null.
     */
    val binding: VB get() = viewBinding!!
    val mBinding: VB get() = binding
    val compositeDisposable = CompositeDisposable()
    /**
     * Another name for compositeDisposable, the same object.
     */
    val disposables get() = compositeDisposable

    /**
     * Final, so every dialog gets its root view from createBinding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // Cleared rather than disposed, so subscriptions added after the view is recreated still
        // work.
        compositeDisposable.clear()
        viewBinding = null
        super.onDestroyView()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setupViews()
}
