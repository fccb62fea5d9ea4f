/*
 * Shows the user's unlock records, one row each with chapter title and cost, from a single
 * listCostBookDetail call with fixed arguments 0 and 100. Results replace the list on the main
 * thread. Taps on a row's detail control go to ActionListener, and errors show a toast only while
 * the fragment still has a context.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.model.CostDetail
import callbacks.ActionListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import databinding.FragmentMineCommonBinding
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The user's unlocks, a chapter or a bulk unlock a row; a bulk row's detail opens its chapters.
 */
class ChapterSubscribeFragment : BaseViewBindingFragment<FragmentMineCommonBinding>() {

    val mAdapter = object : BaseQuickAdapter<CostDetail, BaseViewHolder>(R.layout.item_subscribe_record) {
        override fun convert(holder: BaseViewHolder, item: CostDetail) {
            holder.setText(R.id.item_subscribe_record_title, item.chapterTitle)
                .setText(R.id.item_subscribe_record_count, mContext.getString(R.string.my_unlocked_record_cost, item.coin, item.premium))
                .setGone(R.id.item_subscribe_record_detail, item.isBatchSubscribe)
                .addOnClickListener(R.id.item_subscribe_record_detail)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineCommonBinding =
        FragmentMineCommonBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.toolbar.setTitle(getString(R.string.my_unlocked_title))
        binding.toolbar.setNavigationOnClickListener(ActivityCenterClickListener(this, 22))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener(ActionListener(this))
        disposables.add(
            RepositoryProvider.getBookshelfRepository().listCostBookDetail(0, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mAdapter.setNewData(it.data) }, {
                    // context?.let drops the toast once the fragment is detached, where
                    // requireContext would throw.
                    context?.let { ctx ->
                        Toast.makeText(ctx, it.localizedMessage ?: it.toString(), Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
