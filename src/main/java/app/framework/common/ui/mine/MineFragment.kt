/*
 * Builds the user-centre screen: the view comes from the mine_frag layout, and several observable
 * streams held in view models feed it. Each stream is observed on the main thread and drawn by one
 * update method: the user header, the notification badges, the operation banner, the share flow or
 * the two motion menus. Taps on header and menu views pass through a 300 ms throttle, then start
 * other activities, the recharge flow, a share request or a rating dialog. onResume requests the
 * user again, refreshes the account view model and fetches the motion menu again, so new values
 * reach the streams whenever the screen returns. A local broadcast receiver lives from
 * onViewCreated to onDestroyView and clears the retain flag when an intent for the pay-result
 * action arrives.
 */
package app.framework.common.ui.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.f_2
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.help.HelpCenterActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.MessageActivity
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.setting.SettingActivity
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.wallet.WalletActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation
import databinding.MineFragBinding
import deeplink.DeepLinkHandler
import dialog.LoadingDialog
import app.model.ActOperationList
import domain.MotionMenuItem
import app.model.ShareInfo
import app.model.User
import app.model.UserNotification
import com.bumptech.glide.Glide
import group.deny.app.analytics.AnalyticsHolder as AppAnalytics
import group.deny.app.data.worker.ShareWorker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.d0_2
import org.json.JSONObject
import resource.Resource
import ra.ResourceState
import elritix.io.component.widget.BannerView

/**
 * This Fragment is for user and used for user center.
 */
class MineFragment : BaseBindingFragment<MineFragBinding>(), ScreenAutoTracker {

    /**
     * Scoped to this fragment. It supplies the user, actOperation, shareInfo and motionMenu
     * streams and the share and motion-menu requests made below. It is refreshed again after the
     * recharge activity returns.
     */
    val accountViewModel: AccountCenterViewModel by lazy {
        ViewModelProvider(this, AccountCenterViewModel.Factory()).get(
            AccountCenterViewModel::class.java
        )
    }
    /**
     * Scoped to the host activity rather than this fragment, so any other fragment in that
     * activity that asks for MainViewModel gets this same instance. Only its userNotification
     * stream is read here.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }
    /**
     * Latches: setUpUser never writes it, and updateNotification ORs each earnRewards show flag
     * into it, so once true it stays true for this fragment instance. It works with
     * rewardsAvailable to pick the earn-rewards red dot visibility.
     */
    var rewardsRead = false
    /**
     * Set from the latest user as the inverse of checkIn. It is kept between emissions so
     * updateNotification can read it when a notification arrives after the user.
     */
    var rewardsAvailable = false
    /**
     * Built on first access because it needs an attached context. The share flow shows it on
     * Loading and dismisses it on Success or Error.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    /**
     * Inflates with attachToRoot false, so the container only supplies layout params and the
     * fragment machinery adds the root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = MineFragBinding.bind(
        inflater.inflate(
            R.layout.mine_frag,
            container,
            false
        )
    )

    private val sensorsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Screen name reported through ScreenAutoTracker; the same "mine" string is used as the source
     * tag for the deep links and analytics below.
     */
    override fun getScreenUrl(): String {
        return "mine"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.constraintlayout.motion.widget.e_2.g("\$title", "mine")
    }

    /**
     * Does nothing while the stored user id is zero or negative, so a signed-out header keeps its
     * previous texts; onResume writes the zero counters for that case. For a signed-in user it
     * fills the avatar, name, three balances and id, then the earn-rewards dot and icon.
     */
    private fun setUpUser(user: User) {
        if (RepositoryProvider.getUserId() > 0) {
            Glide.with(this)
                .load(user.avatar)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_user_default).error(R.drawable.ic_user_default).fitCenter().dontAnimate())
                .into(mBinding.headerView.avatar)
            val userId = user.id
            // The nickname appears only when the user's id is positive and lastLoginType is 2. For
            // example, lastLoginType 1 shows the welcome string instead, even for a real account.
            mBinding.headerView.userName.text =
                if (userId > 0 && user.lastLoginType == 2) user.nick else getString(R.string.mine_welcome)
            mBinding.headerView.coinText.text = user.coin.toString()
            mBinding.headerView.voucherText.text = user.premium.toString()
            mBinding.headerView.gemsText.text = user.dedicatedPremium.toString()
            mBinding.headerView.userId.text =
                String.format(getString(R.string.mine_user_id), userId)
            rewardsAvailable = !user.checkIn
            // Traced: checkIn false with rewardsRead false hides the dot. checkIn true makes
            // rewardsAvailable false, which shows it. Once rewardsRead is true, the dot is shown
            // whatever checkIn is.
            mBinding.earnRewardsRedDot.visibility =
                if (rewardsAvailable && !rewardsRead) View.GONE else View.VISIBLE
            // The unsigned icon variant is chosen while check-in is still pending, that is, while
            // checkIn is false.
            mBinding.earnRewardsIcon.setImageResource(
                if (rewardsAvailable) R.drawable.ic_mine_earn_rewards_unsign else R.drawable.ic_mine_earn_rewards
            )
        }
    }

    /**
     * Every section of the notification is nullable. A null section leaves its view exactly as the
     * previous call set it, so badges are only ever changed, never reset, by a partial
     * notification.
     */
    private fun updateNotification(notification: UserNotification) {
        notification.helpCenter?.let {
            mBinding.helpCenterText.visibility = if (it.show) View.VISIBLE else View.GONE
        }
        notification.earnRewards?.let {
            // OR keeps a true value once seen. The dot is hidden only when this notification's
            // show is false and a check-in is pending; any other combination shows it.
            rewardsRead = it.show or rewardsRead
            mBinding.earnRewardsRedDot.visibility =
                if (!it.show && rewardsAvailable) View.GONE else View.VISIBLE
        }
        notification.activeCenter?.let {
            mBinding.activeCenterRedDot.visibility = if (it.show) View.VISIBLE else View.GONE
        }
        notification.message?.let {
            if (it.show) {
                // Caps the badge text at three characters. For example, a count of 150 shows
                // "99+", 99 shows "99" and 0 with show true shows "0".
                if (it.count > 99) {
                    mBinding.messageCount.text = "99+"
                } else {
                    mBinding.messageCount.text = "${it.count}"
                }
                mBinding.messageCount.visibility = View.VISIBLE
            } else {
                mBinding.messageCount.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the banner only when total is positive and the list has items; otherwise it hides both
     * the group and the banner. When shown, it configures placeholders and the click listener,
     * sets one BannerItem per operation, then records show events.
     */
    private fun updateActOperation(act: ActOperationList) {
        val operations = act.list
        if (act.total > 0 && !operations.isNullOrEmpty()) {
            mBinding.mineBanner.apply {
                imageOptions.placeholder = R.drawable.banner_placeholder
                imageOptions.error = R.drawable.banner_placeholder
                onBannerClickListener = callbacks.ActionListener(this@MineFragment)
            }

            val items = operations.map { BannerItem(it) }

            mBinding.mineBanner.setData(items)
            // Indicator visibility follows act.total, not the size of operations. A count of 1
            // hides it even when more items were mapped.
            if (act.total < 2) {
                mBinding.mineBanner.indicator.visibility = View.GONE
            } else {
                mBinding.mineBanner.indicator.visibility = View.VISIBLE
            }
            mBinding.mineBannerGroup.visibility = View.VISIBLE
            mBinding.mineBanner.visibility = View.VISIBLE
            // Logs one show event per operation in the list, all with position "19" and the
            // operation id as event id. For example, three operations produce three events.
            for (operation in operations) {
                val eventId = operation.id.toString()
                AppAnalytics.mFbLogger.a(
                    bundleOf("position" to "19", "event_id" to eventId),
                    "event_banner_show"
                )
            }
            // operations[0] is safe here because the list was checked non-empty above. The first
            // item is tracked with index "0" and a true flag; later indicator moves report their
            // own index with false.
            sensorsViewModel.trackActOperation(
                "2", operations[0].id.toString(), "0", true, operations[0].eventId,
                operations[0].groupId.toString()
            )
            // The lambda captures this call's operations list, so the index the banner reports is
            // looked up in the same list passed to setData above. A later call installs a new
            // listener over its own list.
            mBinding.mineBanner.setOnIndicatorPositionChangedListener { i ->
                sensorsViewModel.trackActOperation(
                    "2", operations[i].id.toString(), i.toString(), false, operations[i].eventId,
                    operations[i].groupId.toString()
                )
            }
        } else {
            mBinding.mineBannerGroup.visibility = View.GONE
            mBinding.mineBanner.visibility = View.GONE
        }
    }

    /**
     * The upper and lower menus each get their own adapter, created on first use in onViewCreated;
     * updateMotionMenu only swaps their data.
     */
    private val motionMenuUpAdapter: MotionMenuAdapter by lazy { MotionMenuAdapter() }
    private val motionMenuDownAdapter: MotionMenuAdapter by lazy { MotionMenuAdapter() }
    /**
     * Splits the menu by position, keeping server order within each half. For example, positions
     * [up, down, null, up] give two upper items and two lower ones, because anything other than
     * exactly "up" goes down. An empty menu hides both lists.
     */
    private fun updateMotionMenu(menu: List<MotionMenuItem>) {
        val upMenu: MutableList<MotionMenuItem> = arrayListOf()
        val downMenu: MutableList<MotionMenuItem> = arrayListOf()
        // Items placed "up" go to the upper list, all others to the lower one
        menu.forEach {
            if (it.position == "up") {
                upMenu.add(it)
            } else {
                downMenu.add(it)
            }
        }

        // setNewData runs only for a non-empty half. An emptied half is just hidden, so its
        // adapter keeps the previous items until a later non-empty update.
        if (upMenu.isNotEmpty()) {
            mBinding.motionMenuUp.visibility = View.VISIBLE
            motionMenuUpAdapter.setNewData(upMenu)
        } else {
            mBinding.motionMenuUp.visibility = View.GONE
        }

        if (downMenu.isNotEmpty()) {
            mBinding.motionMenuDown.visibility = View.VISIBLE
            motionMenuDownAdapter.setNewData(downMenu)
        } else {
            mBinding.motionMenuDown.visibility = View.GONE
        }
    }

    /**
     * Any non-null intent delivered for the registered pay-result action clears shouldRetain.
     * Reading retainViewModel here may create that view model on first receipt.
     */
    private val payResultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) retainViewModel.shouldRetain = false
        }
    }

    /**
     * Maps each share resource state onto the UI. Loading shows the dialog. Success dismisses it
     * and, when data is present, opens ShareDialogFragment with title, des, img_url and link
     * arguments and enqueues ShareWorker. Success with null data only dismisses. Error dismisses
     * and passes the state's message and code on.
     */
    private fun updateShareInfo(shareInfo: Resource<ShareInfo>) {
        when (shareInfo.state) {
            is ResourceState.Loading -> {
                loadingDialog.show()
            }
            is ResourceState.Success -> {
                loadingDialog.dismiss()
                shareInfo.data?.let {
                    val title = it.title
                    val shareDialog = ShareDialogFragment().apply {
                        arguments = bundleOf(
                            "title" to title,
                            "des" to it.content,
                            "img_url" to it.img,
                            "link" to it.link
                        )
                    }
                    shareDialog.showSafely(childFragmentManager, "ShareDialogFragment")
                    ShareWorker.enqueue()
                }
            }
            is ResourceState.Error -> {
                loadingDialog.dismiss()

                val error = d0_2.J(
                    requireContext(),
                    (shareInfo.state as ResourceState.Error).message,
                    (shareInfo.state as ResourceState.Error).code
                )
                f_2.E(context, error)
            }
        }
    }

    /**
     * Scoped to this fragment. The recharge tap marks that pay was entered, and the pay-result
     * receiver clears shouldRetain.
     */
    private val retainViewModel: RetainViewModel by lazy {
        ViewModelProvider(this, RetainViewModel.Factory())
            .get(RetainViewModel::class.java)
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Whatever PayActivity returns, the result is ignored and the
     * account data is refreshed.
     */
    private val rechargeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        accountViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with the unregister in onDestroyView, so the receiver is
        // active exactly while this view exists.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))

        mBinding.motionMenuUp.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuUpAdapter
        }
        // A tap navigates to that item's deep link with source "mine". The safe call skips
        // navigation when getItem yields null for the position.
        motionMenuUpAdapter.setOnItemClickListener { _, _, position ->
            motionMenuUpAdapter.getItem(position)?.apply { DeepLinkHandler().navigate(requireContext(), deepLink, "mine") }
        }
        mBinding.motionMenuDown.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuDownAdapter
        }
        motionMenuDownAdapter.setOnItemClickListener { _, _, position ->
            motionMenuDownAdapter.getItem(position)?.apply { DeepLinkHandler().navigate(requireContext(), deepLink, "mine") }
        }
        // A banner item tap only records tracking, with index "0" and a false flag, using the
        // operation returned by BannerItem.data().
        mBinding.mineBanner.setOnItemClickListener { item: BannerItem ->
            val act = item.data()
            sensorsViewModel.trackActOperation(
                "2", act.id.toString(), "0", false, act.eventId, act.groupId.toString()
            )
        }

        // throttleFirst lets the first tap through, then drops taps for 300 ms. For example, taps
        // at 0, 120 and 350 ms open two activities, from the taps at 0 and 350 ms.
        val mHeaderView = f_2.h(mBinding.headerView.clSignIn).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                startActivity(RewardsActivity.createIntent(requireContext()))
            }
        val mBalanceDetail = f_2.h(mBinding.headerView.balanceDetail).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                val context = requireContext()
                context.startActivity(Intent(context, WalletActivity::class.java))
                AppAnalytics.mFbLogger.a(bundleOf("position" to "mine"), "view_pay")
                AppAnalytics.mAnalytics.logViewPay("mine")
            }
        // Gems and voucher taps are merged before throttling, so they share one window: gems at 0
        // ms then voucher at 200 ms opens the wallet only once.
        val mClickGems = Observable.merge(
            f_2.h(mBinding.headerView.clickGems),
            f_2.h(mBinding.headerView.clickVoucher)
        )
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                val context = requireContext()
                context.startActivity(Intent(context, WalletActivity::class.java))
                AppAnalytics.mFbLogger.a(bundleOf("position" to "mine"), "view_pay")
                AppAnalytics.mAnalytics.logViewPay("mine")
            }
        val mClickCoin = f_2.h(mBinding.headerView.clickCoin).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                val context = requireContext()
                context.startActivity(Intent(context, WalletActivity::class.java))
                AppAnalytics.mFbLogger.a(bundleOf("position" to "mine"), "view_pay")
                AppAnalytics.mAnalytics.logViewPay("mine")
            }
        // Launched through rechargeLauncher rather than startActivity, so the account refresh runs
        // when PayActivity returns. markPayEntered is recorded at the same moment.
        val mRecharge = f_2.h(mBinding.headerView.recharge).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                rechargeLauncher.launch(PayActivity.createIntent(requireContext(), source = "mine"))
                retainViewModel.markPayEntered()
                AppAnalytics.mFbLogger.a(bundleOf("position" to "mine"), "view_pay")
                AppAnalytics.mAnalytics.logViewPay("mine")
            }

        // This subscription is not kept in the composite disposable
        f_2.h(mBinding.earnRewards).throttleFirst(300L, TimeUnit.MILLISECONDS).doOnNext(
            Consumer<Unit> {
                startActivity(RewardsActivity.createIntent(requireContext()))
                AppAnalytics.mFbLogger.a(bundleOf("position" to " menu"), "earn_reward_click")
                AppAnalytics.mAnalytics.logEarnRewardClick()
            }
        ).subscribe()
        val mMessage = f_2.h(mBinding.message).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                startActivity(Intent(requireContext(), MessageActivity::class.java))
            }
        val mActivity = f_2.h(mBinding.activity).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                startActivity(Intent(requireContext(), ActivityCenterActivity::class.java))
            }
        val mShare = f_2.h(mBinding.share).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Loading is pushed first so the dialog appears before the request. Success and
                // error are converted into Resource values on shareInfo, and the empty subscribe
                // callbacks consume the error after doOnError has run. The disposable goes into
                // the view model's subscriptions, not this view's.
                accountViewModel.run {
                    shareInfo.onNext(Resource(ResourceState.Loading, null))
                    val disposable = shareRepository.getShareInfo(2, 0)
                        .doOnSuccess(Consumer<ShareInfo> { shareInfo.onNext(Resource(ResourceState.Success, it)) })
                        .doOnError(Consumer<Throwable> {
                            // Failures always carry code 0 and the throwable's message, or an
                            // empty string when it has none.
                            shareInfo.onNext(Resource(ResourceState.Error(0, it.message.orEmpty()), null))
                        }).subscribe({}, {})
                    subscriptions.add(disposable)
                }
                AppAnalytics.mAnalytics.shareClick("mine")
            }
        val mHelpCenter = f_2.h(mBinding.helpCenter).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                startActivity(Intent(requireContext(), HelpCenterActivity::class.java))
            }
        val mSetting = f_2.h(mBinding.setting).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                startActivity(Intent(requireContext(), SettingActivity::class.java))
            }
        val rating = f_2.h(mBinding.rating).throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                RatingDialog().showSafely(childFragmentManager, "RatingDialog")
                AppAnalytics.mFbLogger.a(null, "mine_rating_click")
                AppAnalytics.mAnalytics.mineRatingClick()
            }
        // The eleven handles listed are collected into the fragment's disposables container.
        disposables.addAll(
            mHeaderView, mActivity, mRecharge, mMessage, mShare, mClickGems,
            mClickCoin, mHelpCenter, mSetting, rating, mBalanceDetail
        )

        val user = accountViewModel.user
        // Each stream is switched to the main thread before its update method runs, because every
        // update method writes to views.
        disposables.add(
            androidx.constraintlayout.motion.widget.c_2.b(user, user).observeOn(AndroidSchedulers.mainThread()).subscribe(this::setUpUser)
        )
        val userNotification = mainViewModel.userNotification
        disposables.add(
            androidx.constraintlayout.motion.widget.c_2.b(userNotification, userNotification)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { updateNotification(it) }
        )
        val actOperation = accountViewModel.actOperation
        disposables.add(
            androidx.constraintlayout.motion.widget.c_2.b(actOperation, actOperation)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { updateActOperation(it) }
        )
        val shareInfo = accountViewModel.shareInfo
        disposables.add(
            androidx.constraintlayout.motion.widget.e_2.b(shareInfo, shareInfo).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer<Resource<ShareInfo>> { updateShareInfo(it) }).subscribe()
        )
        val motionMenu = accountViewModel.motionMenu
        disposables.add(
            androidx.constraintlayout.motion.widget.c_2.b(motionMenu, motionMenu)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { updateMotionMenu(it) }
        )
    }

    /**
     * Runs before the fragment detaches, so requireContext still returns the context the receiver
     * was registered with.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
    }

    /**
     * Each resume pushes 1 into userRequest and refreshes. The motion-menu request from the
     * previous resume is taken out of subscriptions before the new one is stored, so each resume
     * keeps only the newest handle there. A failed menu request is swallowed, and motionMenu keeps
     * its last value.
     */
    override fun onResume() {
        super.onResume()
        accountViewModel.run {
            userRequest.onNext(1)
            refresh()
        }
        accountViewModel.run {
            motionMenuDisposable?.let {
                subscriptions.remove(it)
            }
            val disposable = userRepository.getMotionMenus()
                .doOnSuccess(Consumer<List<MotionMenuItem>> { motionMenu.onNext(it) }).subscribe({}, {})
            motionMenuDisposable = disposable
            subscriptions.add(disposable)
        }

        // Covers the signed-out case that setUpUser skips, so a header left over from an earlier
        // account shows zero balances.
        if (RepositoryProvider.getUserId() <= 0) {
            mBinding.headerView.coinText.text = "0"
            mBinding.headerView.voucherText.text = "0"
            mBinding.headerView.gemsText.text = "0"
            mBinding.headerView.coinText.text = "0"
            mBinding.headerView.voucherText.text = "0"
            mBinding.headerView.gemsText.text = "0"
        }
    }

    /**
     * Adapts one ActOperation to the banner: data() hands the operation back for click tracking,
     * and imageUrl() supplies its image.
     */
    inner class BannerItem(val act: ActOperation) :
        BannerView.Data<ActOperation> {
        override fun data(): ActOperation {
            return act
        }

        override fun imageUrl(): String {
            return act.image
        }
    }

    /**
     * Binds one motion-menu row: icon, title and a badge chosen by showType. Type 1 shows the red
     * dot; types 2 and 3 show the text badge with showValue; any other value shows neither.
     */
    class MotionMenuAdapter :
        BaseQuickAdapter<MotionMenuItem, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        override fun convert(helper: BaseViewHolder, item: MotionMenuItem) {
            val motionMenuIconImageView = helper.getView<ImageView>(R.id.motion_menu_icon)
            val motionMenuRedDotImageView = helper.getView<ImageView>(R.id.motion_menu_red_dot)
            val motionMenuMessageBg =
                helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            // Glide is bound to the icon view itself, so the load is tied to that view rather than
            // to the fragment.
            Glide.with(motionMenuIconImageView)
                .load(item.icon)
                .into(motionMenuIconImageView)
            helper
                .setText(R.id.motion_menu_title, item.title)
                .setVisible(
                    R.id.motion_menu_message_text,
                    item.showType == 2 || item.showType == 3
                )
                .setVisible(
                    R.id.motion_menu_message_text_bg,
                    item.showType == 2 || item.showType == 3
                )
                .setVisible(
                    R.id.motion_menu_red_dot,
                    item.showType == 1
                )
                .setText(R.id.motion_menu_message_text, item.showValue)

            // Color.parseColor throws IllegalArgumentException on an unparseable string, so
            // showColor must be a valid color whenever the badge type is 1, 2 or 3.
            when (item.showType) {
                // For showType values other than 1, 2 or 3, no background colour is set; both
                // badge views were hidden above in that case.
                1 -> {
                    motionMenuRedDotImageView.setBackgroundColor(Color.parseColor(item.showColor))
                }
                2, 3 -> {
                    motionMenuMessageBg.setBackgroundColor(Color.parseColor(item.showColor))
                }
            }
        }
    }
}
