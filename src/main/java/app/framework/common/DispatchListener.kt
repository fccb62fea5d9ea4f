/*
 * One listener class implements many Android, Rx and adapter callback interfaces, and each
 * callback casts target to the type it expects and acts on it. kind matters only in accept and in
 * the FlowLayout onItemClick; the other callbacks ignore it, so each instance must be built with
 * the target that matches the callback it is registered for. BaseViewBindingFragment registers one
 * with kind 1 as its activity-result callback.
 */
package app.framework.common

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.widgets.RecommendBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.navigation.NavigationBarView
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import deeplink.DeepLinkHandler
import group.deny.app.analytics.AnalyticsHolder
import com.bumptech.glide.Glide
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import app.model.MotionMenu
import elritix.io.component.widget.FlowLayout
import java.io.File

/**
 * Shared listener; [kind] selects which callback body applies to [target].
 */
class DispatchListener(
    val target: Any,
    val kind: Int
) : Consumer<Any?>, SingleOnSubscribe<Any?>, ActivityResultCallback<ActivityResult>, BaseQuickAdapter.OnItemChildClickListener, RecommendBannerView.BannerListener, BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, FlowLayout.OnItemClickListener, NavigationBarView.OnItemSelectedListener {
    override fun accept(it: Any?) {
        when (kind) {
            // On kind 0 the target is a ProfileFragment whose avatar upload finished. Glide loads
            // the avatar file held by its view model into the avatar view, the loading dialog is
            // dismissed, and the update is logged to both analytics holders.
            0 -> {
                val fragment = (target as ProfileFragment)
                androidx.constraintlayout.motion.widget.f_2.E(
                    fragment.context,
                    fragment.getString(R.string.user_info_page_upload_complete)
                )
                val request = Glide.with(fragment).load(fragment.viewModel.avatarFile.value as File)
                request.into(fragment.binding!!.avatar)
                fragment.loadingDialog.dismiss()
                AnalyticsHolder.mFbLogger.logEvent("profile_update_avatar")
                AnalyticsHolder.mAnalytics.onAvatarUpdated()
            }
            else -> {
                (target as Function1<Any?, Unit>).invoke(it)
            }
        }
    }

    /**
     * kind is ignored here; the stored request code is replayed to the fragment and then reset to
     * -1.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment = (target as BaseViewBindingFragment<*>)
        fragment.onActivityResult(
            fragment.pendingRequestCode,
            result.resultCode,
            result.data
        )
        fragment.pendingRequestCode = -1
    }

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // Emits the books currently held by the view model as the single success value.
        emitter.onSuccess((target as RecommendDialogViewModel).books)
    }

    override fun onItemClick(flowLayout: FlowLayout, view: View, position: Int) {
        when (kind) {
            // Kind 3 routes the tapped view to FilterLayout; any other kind routes it to
            // SearchFilterLayout.
            3 -> {
                FilterLayout.onStatusClicked(target as FilterLayout, view)
            }
            else -> {
                SearchFilterLayout.onFilterClicked(target as SearchFilterLayout, view)
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        val fragment = (target as SubmitFeedBackFragment)
        // After an image is removed, the add placeholder is re-appended when fewer than 4 items
        // remain and it is absent. For example, removing one of 4 images leaves 3 items, so
        // addItem is appended, giving 4 again.
        if (view?.id == R.id.item_feed_back_img_remove) {
            fragment.imgAdapter.remove(position)
            if (fragment.imgAdapter.itemCount < 4) {
                val imgAdapter = fragment.imgAdapter
                if (!imgAdapter.data.contains(imgAdapter.addItem)) {
                    val currentAdapter = fragment.imgAdapter
                    currentAdapter.addData(currentAdapter.addItem)
                }
            }
            fragment.updateSubmitState()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val fragment = (target as MineFragment)
        val item = adapter.data[position]
        if (item is MotionMenu) {
            DeepLinkHandler().navigate(fragment.requireContext(), item.deepLink, "mine")
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = (target as PaymentFragment)
        // Every item returns true and is tracked. Only the restore item flags the click and asks
        // the view model to restore purchases.
        if (item.itemId == R.id.gp_menu_restore) {
            fragment.isRestoredButtonClicked = true
            fragment.viewModel.restorePurchases()
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    /**
     * Bottom navigation selections take the same path, so the target must be a PaymentFragment
     * here too.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = onMenuItemClick(item)
}
