/*
 * Loads one feedback, chosen by the feed_id argument, from the issue report repository and fills a
 * text view and a row of images with it. The single subscription is added in onViewCreated and
 * cleared in onDestroyView, so a late result can't reach a view that is gone. On failure, the
 * error's desc is handed to f_2.E.
 */
package app.framework.common.ui.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.DialogClickListener
import com.bumptech.glide.Glide
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * One feedback's text and images; the back arrow closes the page.
 */
class FeedBackDetailFragment : Fragment() {
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_feed_back_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.feed_back_detail_toolbar).setNavigationOnClickListener(DialogClickListener(this, 1))
        // requireArguments throws if the fragment was made without arguments;
        // FeedBackDetailActivity always sets them.
        disposables.add(RepositoryProvider.getIssueReportRepository().getFeedback(requireArguments().getInt("feed_id"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item ->
                view.findViewById<TextView>(R.id.feed_back_detail_content).text = item.content
                val images = view.findViewById<LinearLayout>(R.id.feed_back_detail_images)
                item.images.forEach { url ->
                    val image = ImageView(view.context)
                    // A width of 0 with weight 1 splits the row evenly, so three images take a
                    // third each. The height is d0_2.G(96).
                    images.addView(image, LinearLayout.LayoutParams(0, kotlinx.coroutines.d0_2.G(96), 1f))
                    Glide.with(image).load(url).into(image)
                }
            }, {
                androidx.constraintlayout.motion.widget.f_2.E(context, kotlinx.coroutines.d0_2.R(it).desc)
            }))
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps disposables usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
