/*
 * Lists the user's own feedback in a RecyclerView built in code. The list is fetched once from
 * getFeedbacks and replaces the adapter's data. Row clicks go to DelegatingCallback and image
 * clicks go to CallbackDispatcher, both given this fragment. FeedbackAdapter shows each entry's
 * text and fills up to four fixed image slots. The subscription lives in disposables, which
 * onDestroyView clears.
 */
package app.framework.common.ui.feedback.user

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.CallbackDispatcher
import app.framework.common.injection.RepositoryProvider
import callback.DelegatingCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import model.FeedbackItem

/**
 * The user's own feedback: a row opens its detail, an image opens the preview at that image.
 */
class UserFeedBackFragment : Fragment() {
    val feedbackAdapter = FeedbackAdapter()
    val mAdapter get() = feedbackAdapter
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            setBackgroundColor(Color.WHITE)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as RecyclerView).adapter = feedbackAdapter
        // Listeners are set again for each new view, because the adapter is a field that outlives
        // the view.
        feedbackAdapter.setOnItemClickListener(DelegatingCallback(this))
        feedbackAdapter.setOnItemChildClickListener(CallbackDispatcher(this, 0))
        disposables.add(RepositoryProvider.getIssueReportRepository().getFeedbacks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feedbackAdapter.setNewData(it) }, {
                androidx.constraintlayout.motion.widget.f_2.E(context, kotlinx.coroutines.d0_2.R(it).desc)
            }))
    }

    override fun onDestroyView() {
        // clear keeps disposables usable for the next view.
        disposables.clear()
        super.onDestroyView()
    }

    /** The images as the preview's extra. */
    fun toPreviewList(images: List<String>) = ArrayList(images)

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * A feedback's text and up to four images; the item id is the feedback's id.
     */
    class FeedbackAdapter : BaseQuickAdapter<FeedbackItem, BaseViewHolder>(R.layout.item_user_feed_back) {
        /**
         * Each row's id is its feedback's id; for example, feedback 42 gives 42L.
         */
        override fun getItemId(position: Int) = data[position].id.toLong()

        override fun convert(helper: BaseViewHolder, item: FeedbackItem) {
            helper.setText(R.id.user_feed_content, item.content)
            // Slots go by index. An entry with two images shows slots one and two and hides three
            // and four, and only shown slots load an image. Every slot is registered for child
            // clicks, shown or not.
            imageIds.forEachIndexed { i, id ->
                helper.setGone(id, i < item.images.size).addOnClickListener(id)
                item.images.getOrNull(i)?.let { Glide.with(helper.itemView).load(it).into(helper.getView<ImageView>(id)) }
            }
        }

        companion object {
            /**
             * Four slots cap what a row can show; any image past the fourth is not displayed.
             */
            val imageIds = listOf(R.id.user_feed_img_one, R.id.user_feed_img_two, R.id.user_feed_img_three, R.id.user_feed_img_four)
        }
    }
}
