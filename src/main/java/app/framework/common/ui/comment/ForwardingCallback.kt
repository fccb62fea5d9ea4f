/*
 * Bundles many unrelated callback interfaces into one class. Each one casts the single target
 * object to the type it expects and acts on it: comment row taps, a profile nickname edit toggle,
 * tag clicks, a long-press menu, a countdown latch, a topic subscription task and a few
 * pass-through adapters. Each override works only when target has the type it casts to, and any
 * other target throws ClassCastException on the first call. Apart from target, no state is kept.
 */
package app.framework.common.ui.comment

import android.net.ConnectivityManager
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.framework.common.requireLogin
import app.framework.common.ui.home.epoxy_models.TopTagsItem
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel

import cc.Comment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.z_2
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.util.KeyboardUtils

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.d0_2

import elritix.io.component.widget.FlowLayout

import w1.FragmentProfileBinding

class ForwardingCallback(
    @JvmField val target: Any
) : BaseQuickAdapter.OnItemChildClickListener, FlowLayout.OnItemClickListener, Toolbar.OnMenuItemClickListener,
    io.reactivex.functions.Function3<Any?, Any?, Any?, Any?>, BaseQuickAdapter.OnItemLongClickListener, SingleOnSubscribe<Any?>,
    f5.a_2.a_3<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Void> {

    /**
     * Routes a tap inside a comment row. The report and delete buttons are handled first, the like
     * count needs a network connection and then a login, and any other child is ignored. position
     * indexes adapter.data, so it must match the list the adapter currently holds.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val fragment = target as CommentFragment
        val comment = adapter.data[position] as Comment
        // A null view or any id other than the like count lands here, and only report and delete
        // act.
        if (view == null || view.id != R.id.comment_item_like_num) {
            if (view != null && view.id == R.id.comment_report) {
                fragment.requireLogin(666, action = CommentReportDialog(fragment, comment.id))
                return
            }
            if (view != null && view.id == R.id.comment_delete) {
                val dialog = CommonTwoDialog.newInstance(
                    fragment.getString(R.string.comment_delete_title),
                    fragment.getString(R.string.comment_delete_desc),
                    confirmText = fragment.getString(R.string.delete_cap)
                )
                // Nothing is removed yet; deletion waits for the user to confirm in the two-button
                // dialog.
                dialog.confirmListener = CommentDeleteListener(fragment, position, comment)
                dialog.show(fragment.childFragmentManager, "DeleteCommentDialog")
                return
            }
            return
        }
        val context = fragment.requireContext()
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name, which is why the cast to
        // ConnectivityManager holds.
        val systemService = context.getSystemService("connectivity")
        val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
        // With no active network, or one that is not connected, only a no-network message is shown
        // and no like is attempted.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
            androidx.constraintlayout.motion.widget.f_2.E(fragment.requireContext(), fragment.getString(R.string.no_network))
        } else {
            fragment.requireLogin(666, action = CommentLikeDialog(fragment, position, comment))
        }
    }

    override fun a(): Any? {
        return (target as e5.d_2).cleanUp()
    }

    /**
     * The task's outcome is ignored: the latch counts down whether the task succeeded or failed,
     * which releases any thread waiting on it.
     */
    override fun then(task: Task<Any?>): Any? {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
        return null
    }

    // Schedules a subscribe operation for the topic held in target
    override fun then(value: Any?): Task<Void> {
        val topic = target as String
        val subscriber = value as c0_2
        val operation = z_2("S", topic)
        val store = subscriber.h
        // The store is locked while the operation is added, so calls from other threads cannot
        // write to it at the same time.
        synchronized(store) {
            store.b.a(operation.c)
        }
        // The returned task comes from a fresh completion source handed to subscriber.a, so it
        // finishes only when that source is completed there.
        val source = TaskCompletionSource<Void>()
        subscriber.a(operation, source)
        val task = source.task
        subscriber.g()
        return task
    }

    /**
     * Returning true marks the long press as consumed.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int): Boolean {
        ReaderGroupFragment.showItemMenu(target as ReaderGroupFragment, position)
        return true
    }

    /**
     * Completes the Single at once with the view model's action data as its success value.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        emitter.onSuccess((target as ActionTypeSixViewModel).action.data)
    }

    // Toggles the nickname between edit mode and display mode
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val fragment = target as ProfileFragment
        // Any other menu item is only tracked, and true is returned.
        if (menuItem.itemId == R.id.profile_edit) {
            val title = menuItem.title
            // A non-empty title means edit mode, since the else branch sets it to the action text.
            // This tap therefore saves and blanks the title. An empty title means display mode, so
            // this tap opens editing.
            if (title != null && title.length > 0) {
                val binding = fragment.mBinding!! as FragmentProfileBinding
                // The hint is read as the old name, and only a trimmed input that differs from it
                // is pushed to nicknameSubject.
                val oldName = binding.profileNickname.hint.toString().trim()
                val newName = binding.profileNickname.text.toString().trim()
                // A blank input leaves the field in edit mode and only shows a hint message.
                if (newName.isBlank()) {
                    androidx.constraintlayout.motion.widget.f_2.E(fragment.context, fragment.getString(R.string.nickname_input_hint))
                    SensorsDataAutoTrackHelper.trackMenuItem(menuItem)
                    return true
                }
                binding.profileNickname.isEnabled = false
                binding.profileNickname.setPadding(0, 0, 0, 0)
                binding.profileNicknameGroup.background = null
                binding.profileNicknameClear.visibility = View.GONE
                if (oldName != newName) {
                    fragment.viewModel.nicknameSubject.onNext(newName)
                }
                binding.profileNicknameTag.visibility = View.VISIBLE
                menuItem.icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_profile_edit)
                menuItem.title = ""
            } else {
                menuItem.icon = null
                menuItem.title = fragment.getString(R.string.nickname_page_act)
                val binding = fragment.mBinding!! as FragmentProfileBinding
                binding.profileNicknameTag.visibility = View.GONE
                binding.profileNickname.isEnabled = true
                // The values 16 and 10 pass through d0_2.G and become the start and end padding
                // while editing; the save branch resets padding to zero.
                val start = d0_2.G(16)
                val end = d0_2.G(10)
                binding.profileNickname.setPadding(start, 0, end, 0)
                binding.profileNicknameGroup.setBackgroundResource(R.drawable.bg_profile_edit_mode)
                binding.profileNicknameClear.visibility = View.VISIBLE
                // The caret moves to the end of the existing text before focus and the keyboard
                // are requested.
                binding.profileNickname.setSelection(binding.profileNickname.length())
                binding.profileNickname.requestFocus()
                KeyboardUtils.showSoftInput(binding.profileNickname, true)
            }
        }
        // Every path tracks the menu item exactly once: the blank-name branch tracks it before its
        // early return.
        SensorsDataAutoTrackHelper.trackMenuItem(menuItem)
        return true
    }

    /**
     * index is the tapped child's position and must lie within recommend.tags; a null
     * tagClickListener makes the tap do nothing.
     */
    override fun onItemClick(flowLayout: FlowLayout, view: View, index: Int) {
        val topTagsItem = target as TopTagsItem
        topTagsItem.tagClickListener?.invoke(topTagsItem.recommend.tags[index].name)
    }

    /**
     * Adapts a Kotlin three-argument function held in target to RxJava's Function3, passing the
     * arguments through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any, third: Any): Any {
        return (target as Function3<Any?, Any?, Any?, Any>).invoke(first, second, third)
    }

}
