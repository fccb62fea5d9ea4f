package app.framework.common.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.settings.account.AccountSettingActivity
import com.lemonovel.app.R

class SettingsFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel by lazy {
        ViewModelProvider(this, SettingsViewModel.ViewModelFactory()).get(SettingsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, listOf(getString(R.string.settings_account)))
        list.setOnItemClickListener { _, _, _, _ -> startActivity(Intent(requireContext(), AccountSettingActivity::class.java)) }
        return list
    }
}
