/*
 * Shows a list of image URLs full screen, one per ViewPager2 page, starting at a chosen index.
 * Starter.start puts the list and the index into the intent. onCreate reads them back, builds an
 * inline adapter that loads each page's URL with Glide, and jumps to the index without animation.
 */
package app.framework.common.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.BaseActivity
import com.bumptech.glide.Glide
import com.lemonovel.app.R

/**
 * The images one a page, opened at the tapped one.
 */
class PreviewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the pager has no pages.
        val images = intent.getStringArrayListExtra("images").orEmpty()
        // The id lets the pager save and restore its state across recreation.
        val pager = ViewPager2(this).apply { id = R.id.preview_pager; setBackgroundColor(Color.BLACK) }
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = images.size

            // Each page is an ImageView that fills the pager, because ViewPager2 rejects pages
            // that are not match_parent.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(images[position]).into(holder.itemView as ImageView)
            }
        }
        setContentView(pager)
        // This is set after the adapter so the target item exists, and false skips the animation.
        // ViewPager2 clamps an index past the end to the last page.
        pager.setCurrentItem(intent.getIntExtra("index", 0), false)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    object Starter {
        fun start(context: Context, images: ArrayList<String>, index: Int) {
            context.startActivity(Intent(context, PreviewActivity::class.java).putStringArrayListExtra("images", images).putExtra("index", index))
        }
    }
}
