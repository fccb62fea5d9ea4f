package app.framework.common.ui.download.manage

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class ChapterDownloadManageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit { add(android.R.id.content, ChapterDownloadManageFragment()) }
    }
}
