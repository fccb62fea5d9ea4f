// Stand-in for UCrop (not on Maven Central): UCropActivity copies the picked image to the destination, crop settings unused.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.File

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    class Options {
        fun setCompressionFormat(format: Bitmap.CompressFormat) {}
        fun setCompressionQuality(quality: Int) {}
        fun setFreeStyleCropEnabled(enabled: Boolean) {}
        fun withAspectRatio(x: Float, y: Float) {}
        fun withMaxResultSize(width: Int, height: Int) {}
        fun setToolbarTitle(title: String?) {}
        fun setHideBottomControls(hide: Boolean) {}
    }

    fun withAspectRatio(x: Float, y: Float) = this
    fun withMaxResultSize(width: Int, height: Int) = this
    fun withOptions(options: Options) = this

    fun getIntent(context: Context): Intent =
        Intent(context, UCropActivity::class.java).putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination)

    @Suppress("DEPRECATION")
    fun start(context: Context, fragment: Fragment) = fragment.startActivityForResult(getIntent(context), REQUEST_CROP)

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        internal const val EXTRA_INPUT_URI = "ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "ucrop.OutputUri"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}

class UCropActivity : Activity() {
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        try {
            val input = if (source!!.scheme == "file") File(source.path!!).inputStream() else contentResolver.openInputStream(source)!!
            val output = if (destination!!.scheme == "file") File(destination.path!!).also { it.parentFile?.mkdirs() }.outputStream()
            else contentResolver.openOutputStream(destination)!!
            input.use { i -> output.use { i.copyTo(it) } }
            // Only the output URI comes back, whereas UCrop's result also carries the crop's
            // aspect ratio, size and offsets.
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        } catch (e: Exception) {
            // No data intent is set here, while UCrop puts the throwable under its error extra.
            setResult(UCrop.RESULT_ERROR)
        }
        finish()
    }
}
