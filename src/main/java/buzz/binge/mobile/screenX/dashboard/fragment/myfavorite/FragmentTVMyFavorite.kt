/*
 * Live TV favourites page. The pager adapter can pass in the parent's view model through the
 * constructor, and without it the base class falls back to the parent's view model. Once the view
 * exists, and unless the login check returns true, it fetches TV favourites when the network is
 * available and shows a no-internet dialog otherwise. onStart loads again whenever
 * FragmentMyFavorite.isTvRemove is set and then clears the flag.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.myfavorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.FragmentFavoritePageBinding
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Utility

class FragmentTVMyFavorite(favoriteFragmentViewModel: MyFavoriteFragmentViewModel? = null) :
    BaseMyFavoriteFragment() {
    private val TAG = "FragmentTVMyFavorite"

    init {
        // Runs during construction, before onCreate; a null argument leaves viewModel for the base
        // onViewCreated to fill.
        favoriteFragmentViewModel?.let { this.viewModel = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainBinding = FragmentFavoritePageBinding.inflate(inflater, container, false)

        // Initial two-column grid; the first non-empty result swaps it for a three-column one.
        favoritePageFragmentBinding.recylerView.layoutManager =
            GridLayoutManager(context, 2)

        val root: View = favoritePageFragmentBinding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When this check returns true, no list is loaded for this view.
        if (Utility.ispromptUserLoginDialog(context, false)) {
            return
        }

        if (AppUtils.isNetworkAvailable(activity)) {
            loadDataTV(viewModel.getTvFavoriteList())
        } else {
            (activity as BaseActivity).showMessageDialog(
                getString(R.string.no_internet),
                getString(R.string.no_internet_msg)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs after onViewCreated on the first show, so with the flag set both paths
        // call loadDataTV.
        if (FragmentMyFavorite.isTvRemove) {
            if (AppUtils.isNetworkAvailable(activity)) {
                loadDataTV(viewModel.getTvFavoriteList())
                // Cleared only after a load has started; when offline the flag stays true, so the
                // next onStart tries again.
                FragmentMyFavorite.isTvRemove = false

            } else {
                (activity as BaseActivity).showMessageDialog(
                    getString(R.string.no_internet),
                    getString(R.string.no_internet_msg)
                )
            }
        }
    }

}
