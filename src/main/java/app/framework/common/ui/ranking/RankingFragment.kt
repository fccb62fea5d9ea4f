package app.framework.common.ui.ranking

import androidx.fragment.app.Fragment

/** Stand-in page for DiscoverPagerAdapter until the store issue writes the rankings. */
class RankingFragment : Fragment()
