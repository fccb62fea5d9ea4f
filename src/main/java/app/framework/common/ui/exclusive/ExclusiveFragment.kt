package app.framework.common.ui.exclusive

import androidx.fragment.app.Fragment

/** Stand-in page for DiscoverPagerAdapter until the store issue writes the channel pages. */
class ExclusiveFragment : Fragment()
