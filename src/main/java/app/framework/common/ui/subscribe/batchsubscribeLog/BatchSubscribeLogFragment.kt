/*
 * Fetches the chapter records of one bulk unlock from the bookshelf repository once, when the view
 * is created, and shows a title and a time per row. Only batch_id from the arguments goes into the
 * query. Results replace the adapter's data on the main thread, and a failure shows a toast.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.DialogClickListener
import app.model.BatchSubscribeDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import databinding.FragmentMineCommonBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lists the chapters the bulk unlock batch_id opened, with when.
 */
class BatchSubscribeLogFragment : BaseViewBindingFragment<FragmentMineCommonBinding>() {

    val mAdapter = object : BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(R.layout.item_subscribe_record) {
        override fun convert(holder: BaseViewHolder, item: BatchSubscribeDetail) {
            // A formatter is built for each bound row from the localized pattern.
            val format = SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault())
            holder.setText(R.id.item_subscribe_record_title, item.chapterTitle)
                .setText(R.id.item_subscribe_record_time, format.format(Date(item.time * 1000L)))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineCommonBinding =
        FragmentMineCommonBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.toolbar.setTitle(getString(R.string.my_unlocked_title))
        binding.toolbar.setNavigationOnClickListener(DialogClickListener(this, 21))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        disposables.add(
            RepositoryProvider.getBookshelfRepository().listBatchSubscribeDetail(requireArguments().getInt("batch_id"), 0, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mAdapter.setNewData(it.data) }, {
                    // A throwable's message can be null, so its string form is shown instead.
                    Toast.makeText(requireContext(), it.message ?: it.toString(), Toast.LENGTH_SHORT).show()
                })
        )
    }
}
