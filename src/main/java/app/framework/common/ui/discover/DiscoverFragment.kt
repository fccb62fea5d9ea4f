package app.framework.common.ui.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.BaseViewBindingFragment
import app.model.DiscoverChannel
import com.lemonovel.app.R
import databinding.FragmentDiscoverBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The Discover tab: ranking and home pages (then the channels) under a title strip; home opens
 * first.
 */
class DiscoverFragment : BaseViewBindingFragment<FragmentDiscoverBinding>() {
    private val viewModel: DiscoverViewModel by lazy {
        ViewModelProvider(this, DiscoverViewModel.ViewModelFactory()).get(DiscoverViewModel::class.java)
    }
    private lateinit var adapter: DiscoverPagerAdapter

    fun pagerAdapter(): DiscoverPagerAdapter = adapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDiscoverBinding =
        FragmentDiscoverBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DiscoverPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        adapter.channels = listOf(
            DiscoverChannel("ranking", getString(R.string.discover_tab_ranking)),
            DiscoverChannel("home", getString(R.string.discover_tab_home))
        )
        val binding = binding!!
        binding.viewPager.adapter = adapter
        binding.magicIndicator.navigator = CommonNavigator(requireContext()).also {
            it.adapter = DiscoverTitleAdapter(this)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

            override fun onPageSelected(position: Int) = binding.magicIndicator.onPageSelected(position)

            override fun onPageScrollStateChanged(state: Int) = binding.magicIndicator.onPageScrollStateChanged(state)
        })
        binding.viewPager.setCurrentItem(1, false)
        addDisposable {
            viewModel.popupSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                PopupActDialogFragment().apply { mPopupAct = it }.show(childFragmentManager, "PopupActDialogFragment")
            }
        }
    }
}
