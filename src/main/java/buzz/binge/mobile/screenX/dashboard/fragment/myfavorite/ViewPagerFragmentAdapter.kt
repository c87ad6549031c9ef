/*
 * Builds the favourites pager pages: position 0 gives the VOD list, 1 gives the TV list, and any
 * other position falls back to VOD. Every new fragment shares the same view model passed in.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.myfavorite

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFragmentAdapter(fragment: Fragment, val viewModel: MyFavoriteFragmentViewModel) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return FragmentVodMyFavorite(viewModel)

            }
            1 -> {
                return FragmentTVMyFavorite(viewModel)

            }
            else -> return FragmentVodMyFavorite(viewModel)

        }
    }
}
