/*
 * Shows a splash page that counts down to the main screen, with a promotional image when an
 * ActOperation is passed in the arguments. onViewCreated sets up the image, analytics and two
 * click streams, then startCountdown runs a timer with one-second ticks over duration minus
 * elapsedMillis. onPause stops the timer and adds the time spent resumed; onResume restarts it
 * with what is left. Tapping the countdown, tapping an image that has a link, or the timer
 * finishing each starts MainActivity and finishes the activity under a lock on this fragment.
 */
package app.framework.common.ui.splash

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.e_2
import androidx.constraintlayout.motion.widget.f_2
import androidx.core.view.isVisible
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.MainActivity
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation
import databinding.SplashFragBinding
import deeplink.DeepLinkHandler
import display.DensityUtils
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.util.ViewUtils
import com.bumptech.glide.Glide
import org.json.JSONObject

class SplashFragment : BaseViewBindingFragment<androidx.viewbinding.ViewBinding>(), ScreenAutoTracker {

    /**
     * Stays 0 without an ActOperation. CountDownTimer then finishes on start, so the splash leaves
     * at once after showing a label of (0 - 0) / 1000 + 1 = 1.
     */
    private var duration = 0L
    private var uri = ""
    /**
     * Null when the argument is missing or is not an ActOperation, because of the safe cast.
     */
    private val actOperation by lazy { arguments?.getSerializable("SPLASH_ACT_DATA") as? ActOperation }

    private var bannerId = ""

    /**
     * A value of 0 marks that the fragment has not resumed yet; onResume relies on this.
     */
    private var resumeTimeMillis = 0L
    /**
     * Adds up the resumed time across pauses, so a restarted timer runs only for the remainder.
     */
    private var elapsedMillis = 0L
    /**
     * Its callbacks and messages are all removed in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var countDownTimer: CountDownTimer? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): androidx.viewbinding.ViewBinding {
        // The base class holds the binding as plain ViewBinding, so later uses cast it back to
        // SplashFragBinding.
        return SplashFragBinding.bind(inflater.inflate(R.layout.splash_frag, container, false))
    }

    override fun getScreenUrl(): String = "splash"

    override fun getTrackProperties(): JSONObject = e_2.g("\$title", "splash")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.prepareRootView(view)
        actOperation?.let {
            uri = it.url
            bannerId = it.id.toString()
            // With an operation, the countdown is fixed at five seconds.
            duration = 5000L
            val point = Point()
            (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(
                point
            )
            // Height left over below a 16:9 image decides which logo parts fit.
            val imageEssentialHeight = (point.x * 16) / 9
            // getRealSize includes the system bars, so this is the full physical height.
            val realHeight = point.y
            // Example: a 1080x2400 screen gives an image height of 1080*16/9 = 1920, leaving 480
            // px. At density 3, 40 dp is 120 px and 84 dp is 252 px, so both the text bar and the
            // icon show.
            val moreBar = realHeight - imageEssentialHeight > DensityUtils.dpToPx(40f)
            val moreIcon = realHeight - imageEssentialHeight > DensityUtils.dpToPx(84f)

            val binding = binding as SplashFragBinding

            // Glide.with(view) ties the load to that view's lifecycle.
            Glide.with(binding.splashActive).load(it.image).into(binding.splashActive)

            val properties = JSONObject()
            properties.put("banner_id", bannerId)
            properties.put("action_uri", uri)
            // Tracking is skipped when sensorsApi is null.
            AnalyticsTracker.sensorsApi?.track("splash_show", properties)

            binding.splashActiveView.isVisible = true
            binding.splashActiveLogoTv.isVisible = moreBar
            binding.splashActiveLogoIv.isVisible = moreIcon
            binding.splashCountdown.isVisible = true
        }

        // Runs whether or not an operation was given.
        startCountdown()

        disposables.addAll(
            f_2.h((binding as SplashFragBinding).splashCountdown).subscribe {
                // Cancelling first keeps onFinish from also starting the main screen.
                countDownTimer?.cancel()
                synchronized(this) {
                    MainActivity.start(requireContext(), false)
                    requireActivity().finish()
                }
            },
            f_2.h((binding as SplashFragBinding).splashActive).subscribe {
                // Taps on the image are ignored when the operation had no link.
                if (uri.isNotEmpty()) {
                    countDownTimer?.cancel()
                    // When openUri returns false, the login screen opens instead. MainActivity is
                    // started below in both cases.
                    if (!DeepLinkHandler().openUri(requireContext(), uri)) {
                        LoginActivity.start(requireContext())
                    }
                    val properties = JSONObject()
                    properties.put("banner_id", bannerId)
                    properties.put("action_uri", uri)
                    AnalyticsTracker.sensorsApi?.track("splash_click", properties)
                    synchronized(this) {
                        MainActivity.start(requireContext(), false)
                        requireActivity().finish()
                    }
                }
            }
        )
    }

    /**
     * Restarts from what is left. With duration 5000 and elapsedMillis 1200, the timer runs 3800
     * ms and the label reads 3800 / 1000 + 1 = 4. Each call stores a new timer in countDownTimer.
     */
    private fun startCountdown() {
        (binding as SplashFragBinding).splashCountdownText.text =
            ((duration - elapsedMillis) / 1000L + 1L).toString()
        countDownTimer = object : CountDownTimer(
            duration - elapsedMillis,
            1000L
        ) {
            override fun onFinish() {
                // Drops the click subscriptions so a late tap cannot navigate a second time.
                disposables.clear()
                // The label this@SplashFragment is needed because a plain this here is the timer.
                synchronized(this@SplashFragment) {
                    MainActivity.start(requireContext(), false)
                    requireActivity().finish()
                }
            }

            // The + 1 keeps the label at 1 during the last partial second instead of 0.
            override fun onTick(millisUntilFinished: Long) {
                (binding as SplashFragBinding).splashCountdownText.text =
                    (millisUntilFinished / 1000L + 1L).toString()
            }
        }.apply { start() }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back presses are ignored while the splash is showing.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stopping here and recording elapsed time is what lets onResume continue from the
        // remainder.
        countDownTimer?.cancel()
        elapsedMillis += (System.currentTimeMillis() - resumeTimeMillis)
    }

    override fun onResume() {
        super.onResume()
        // The first resume only records the time, since onViewCreated already started the timer;
        // later resumes restart it.
        if (resumeTimeMillis == 0L) {
            resumeTimeMillis = System.currentTimeMillis();
        } else {
            resumeTimeMillis = System.currentTimeMillis();
            startCountdown()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears anything still queued on the main-looper handler when the view goes away.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val NO_FLAG = 0
    }

}
