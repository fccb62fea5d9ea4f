/*
 * Collects a feedback text and picked images, then sends the text with at most one image through
 * reportWebError. Images come from a GetContent picker and are copied into the cache dir.
 * ImageAdapter keeps their file paths followed by an add tile (addItem), which stays last while
 * fewer than four images are listed. The submit button is enabled only for non-blank text, and
 * this is rechecked after every edit, add or removal. A successful send pops the back stack, while
 * a failure re-enables submit. My feedback stacks UserFeedBackFragment over the container.
 */
package app.framework.common.ui.feedback.submit

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import databinding.FragmentSubmitFeedBackBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * A feedback text with up to four images; the first image goes with the text to the server.
 * My feedback opens the user's earlier feedback.
 */
class SubmitFeedBackFragment : BaseViewBindingFragment<FragmentSubmitFeedBackBinding>() {
    /**
     * This is registered as a field so it exists before the fragment starts, as the activity
     * result API requires. A cancelled pick gives null and is dropped.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { it?.let(::addImage) }
    val imgAdapter = ImageAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSubmitFeedBackBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.feedBackImages.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.feedBackImages.adapter = imgAdapter
        // The list starts with only the add tile.
        imgAdapter.setNewData(mutableListOf(imgAdapter.addItem))
        // Only the add tile opens the picker; taps on image tiles do nothing.
        imgAdapter.setOnItemClickListener { _, _, position -> if (imgAdapter.data[position] == imgAdapter.addItem) picker.launch("image/*") }
        imgAdapter.setOnItemChildClickListener { _, v, position ->
            if (v?.id == R.id.item_feed_back_img_remove) {
                imgAdapter.remove(position)
                // After a removal the tile comes back if it is missing. For example, four images
                // with no tile drop to three, and the tile is appended.
                if (imgAdapter.itemCount < 4 && !imgAdapter.data.contains(imgAdapter.addItem)) imgAdapter.addData(imgAdapter.addItem)
                updateSubmitState()
            }
        }
        binding.feedBackInput.doAfterTextChanged { updateSubmitState() }
        binding.feedBackSubmit.setOnClickListener { submit() }
        binding.feedBackMine.setOnClickListener {
            parentFragmentManager.commit {
                replace(R.id.container, UserFeedBackFragment())
                addToBackStack(null)
            }
        }
        updateSubmitState()
    }

    /**
     * The picked image is copied into the app's cache, where the upload reads it.
     */
    fun addImage(uri: Uri) {
        // The timestamp keeps each copy's name distinct; the .jpg suffix stays the same whatever
        // type was picked.
        val file = File(requireContext().cacheDir, "feedback_${System.currentTimeMillis()}.jpg")
        // use closes both streams, even if the copy throws.
        requireContext().contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        // The tile is removed first and appended again below, so it stays after the newest image;
        // one image plus the tile becomes two images plus the tile.
        imgAdapter.remove(imgAdapter.data.indexOf(imgAdapter.addItem))
        imgAdapter.addData(file.path)
        // At the fourth image the count reaches 4 and the tile is left out, which caps the picks
        // at four.
        if (imgAdapter.itemCount < 4) imgAdapter.addData(imgAdapter.addItem)
        updateSubmitState()
    }

    fun updateSubmitState() {
        // Only the text decides, so images alone never enable sending. binding is null once the
        // view is gone, and then the call does nothing.
        binding?.let { it.feedBackSubmit.isEnabled = it.feedBackInput.text.toString().isNotBlank() }
    }

    private fun submit() {
        val content = binding!!.feedBackInput.text.toString().trim()
        // Only the first picked image is sent; the others are not uploaded.
        val image = imgAdapter.data.firstOrNull { it != imgAdapter.addItem }?.let(::File)
        // The button is disabled during the request to stop double submits; the error path enables
        // it again through updateSubmitState.
        binding!!.feedBackSubmit.isEnabled = false
        addDisposable {
            RepositoryProvider.getIssueReportRepository().reportWebError(content, "feedback", image)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    androidx.constraintlayout.motion.widget.f_2.E(context, getString(R.string.feed_back_sent))
                    parentFragmentManager.popBackStack()
                }, {
                    androidx.constraintlayout.motion.widget.f_2.E(context, kotlinx.coroutines.d0_2.R(it).desc)
                    updateSubmitState()
                })
        }
    }

    /**
     * The picked images' paths; addItem stands for the add button while fewer than four are picked.
     */
    class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feed_back_img) {
        /**
         * The marker for the add tile, told apart from image paths by equality.
         */
        val addItem = ""

        override fun convert(helper: BaseViewHolder, item: String) {
            val image = helper.getView<android.widget.ImageView>(R.id.item_feed_back_img)
            // The tile shows the system add icon and hides its remove button. Image rows load
            // their file with Glide and show the remove button, which is registered for child
            // clicks.
            if (item == addItem) image.setImageResource(android.R.drawable.ic_input_add) else Glide.with(image).load(item).into(image)
            helper.setGone(R.id.item_feed_back_img_remove, item != addItem).addOnClickListener(R.id.item_feed_back_img_remove)
        }
    }
}
