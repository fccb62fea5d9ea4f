package app.framework.common.ui.home

import androidx.fragment.app.Fragment

/** Stand-in page for DiscoverPagerAdapter until the store issue writes the home feed. */
class HomeFragment : Fragment()
