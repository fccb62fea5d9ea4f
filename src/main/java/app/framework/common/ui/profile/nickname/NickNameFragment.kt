/*
 * Edits the nickname. Each tap on save reads the trimmed text of exNickName and passes
 * nickname_input_hint to f_2.E when that text is blank. It then keeps only values that
 * NickNameEnsureListenerDisposable3 accepts and hands those to NickNameErrorConsumer. A Success
 * page state from the view model closes the screen, an Error builds a message from desc and code,
 * and each user emission fills the field.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.framework.common.BaseViewBindingFragment
import app.framework.common.CommonFunction
import app.framework.common.actiondialog.ActionDialogFunction
import app.framework.common.ui.profile.PageState

import com.lemonovel.app.R

import app.model.User

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.d0_2

import w1.NickNameFragBinding

class NickNameFragment : BaseViewBindingFragment<NickNameFragBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        NickNameFragBinding.bind(inflater.inflate(R.layout.nick_name_frag, container, false))

    /**
     * Scoped to this fragment through NickViewModel.Factory and created on first access.
     */
    private val viewModel: NickViewModel by lazy {
        ViewModelProvider(this, NickViewModel.Factory()).get(NickViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setTitle(R.string.nickname_page_title)
        mBinding.toolbar.setNavigationOnClickListener(NickNameNavigationListener(this))

        // The field is read at tap time. The blank check below only hints and never drops the
        // value, so only the filter decides what reaches NickNameErrorConsumer.
        disposables.add(
            androidx.constraintlayout.motion.widget.f_2.h(mBinding.save)
                .map(ActionDialogFunction(4) { mBinding.exNickName.text.trim().toString() })
                .doOnNext(NickNameConsumer { nick ->
                    val s = nick as String
                    // Hint the user when the entered nickname is empty or only whitespace
                    if (s.toString().trim().isBlank() || s.trim().length == 0) {
                        androidx.constraintlayout.motion.widget.f_2.E(
                            context,
                            getString(R.string.nickname_input_hint)
                        )
                    }
                })
                .filter(NickNameFilterConsumer(NickNameEnsureListenerDisposable3))
                .doOnNext(NickNameErrorConsumer(NickNameEnsureListenerDisposable4(this)))
                .subscribe()
        )

        val pageStateSubject = viewModel.pageStateSubject
        // The callbacks touch views and the activity, so emissions move to the main thread before
        // doOnNext.
        val messageDisposable = androidx.constraintlayout.motion.widget.e_2.b(pageStateSubject, pageStateSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CommonFunction(3) { state ->
                if (state is PageState.Success) {
                    androidx.constraintlayout.motion.widget.f_2.E(
                        context,
                        getString(R.string.nickname_updated)
                    )
                    // Leaves the screen after a successful update; skipped when the fragment has
                    // no activity.
                    activity?.onBackPressed()
                } else if (state is PageState.Error) {
                    // requireContext throws if the fragment is detached when an error arrives.
                    val message = d0_2.J(requireContext(), state.desc, state.code)
                    androidx.constraintlayout.motion.widget.f_2.E(context, message)
                }
            })
            .subscribe()

        val userSubject = viewModel.userSubject
        // Adds the user subscription together with the earlier message one; each user emission
        // overwrites whatever is typed in the field.
        disposables.addAll(
            androidx.constraintlayout.motion.widget.c_2.b(userSubject, userSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CommonFunction(24) { user -> mBinding.exNickName.setText((user as User).nick) })
                .subscribe(),
            messageDisposable
        )
    }

    /**
     * The !! throws when binding is null, so views must only be touched while it is set.
     */
    private val mBinding get() = binding!!

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
