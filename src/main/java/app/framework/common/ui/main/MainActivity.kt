/*
 * Hosts the bottom-tab screen, with one fragment per tab added on its first selection and
 * afterwards hidden or shown, never replaced. The first creation selects Discover, and every
 * creation starts the guest login and the splash request on MainViewModel. Deep links posted to
 * SdkManager are opened through DeepLinkHandler.
 */
package app.framework.common.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.SdkManager
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lemonovel.app.R
import deeplink.DeepLinkHandler

/**
 * The tab hub: Discover, Library and Mine, one fragment each, kept while hidden.
 */
class MainActivity : BaseActivity() {
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this, MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navigation = findViewById<BottomNavigationView>(R.id.main_navigation)
        // Returning true lets the navigation mark the tapped item as selected.
        navigation.setOnItemSelectedListener {
            showTab(it.itemId)
            true
        }
        if (savedInstanceState == null) {
            // Setting the item runs the listener above, which adds the Discover tab. After
            // recreation the FragmentManager restores the tabs, so nothing is selected here.
            navigation.selectedItemId = R.id.tab_discover
        }
        // A visitor without a session gets a guest one, whatever skip_login says.
        viewModel.loginAsGuest()
        viewModel.requestSplashAct()
        // A link is opened once: it is cleared before it opens.
        SdkManager.deepLinkUri.observe(this) {
            if (it != null) {
                SdkManager.deepLinkUri.value = null
                DeepLinkHandler().open(this, it.toString())
            }
        }
    }

    private fun showTab(id: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Every fragment is hidden first, so only the chosen tab is visible after the commit.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        // One tag per tab id, so each tab is created once and then reused.
        val tag = "tab_$id"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.main_container, createTab(id), tag)
        }
        transaction.commit()
    }

    /**
     * Any id other than Library or Mine opens Discover.
     */
    private fun createTab(id: Int): Fragment = when (id) {
        R.id.tab_library -> LibraryFragment()
        R.id.tab_mine -> MineFragment()
        else -> DiscoverFragment()
    }

    companion object {

        fun start(context: Context, skipLogin: Boolean) {
            val intent = Intent(context, MainActivity::class.java)
            // The flag travels as the skip_login extra.
            intent.putExtra("skip_login", skipLogin)
            context.startActivity(intent)
        }
    }
}
