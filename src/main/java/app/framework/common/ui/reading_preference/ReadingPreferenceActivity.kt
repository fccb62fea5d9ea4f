/*
 * Hosts ReadingPreferenceFragment as the screen's whole content, placing it in
 * android.R.id.content with a fragment transaction during onCreate.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import app.framework.common.BaseActivity

class ReadingPreferenceActivity : BaseActivity(){
    companion object{
        const val DEFAULT_VALUE=0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, ReadingPreferenceFragment())
            commit()
        }
    }
}
