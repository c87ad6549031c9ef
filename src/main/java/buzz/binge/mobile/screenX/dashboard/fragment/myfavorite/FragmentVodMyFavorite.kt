/*
 * Shows the user's favourite VOD items. After the view is created, it checks login and then the
 * network, and passes the view model's VOD favourite LiveData to loadData. Each time the fragment
 * starts, it reloads only when the shared FragmentMyFavorite.isVodRemove flag is set.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.myfavorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.FragmentFavoritePageBinding
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Utility

class FragmentVodMyFavorite(favoriteFragmentViewModel: MyFavoriteFragmentViewModel? = null): BaseMyFavoriteFragment() {
    private val TAG = "FragmentVodMyFavorite"
    /**
     * The view model is replaced only when one is passed in. When the system recreates the
     * fragment through the no-argument constructor, viewModel keeps whatever the base class holds.
     */
    init {
        favoriteFragmentViewModel?.let { viewModel = it }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainBinding = FragmentFavoritePageBinding.inflate(inflater, container, false)

        return favoritePageFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true result means the user is not logged in, so nothing is loaded and no network check
        // runs.
        val isUserNotLoggedIn= Utility.ispromptUserLoginDialog(context,false)
        if(isUserNotLoggedIn){
            return
        }
        if (AppUtils.isNetworkAvailable(activity)) {
            loadData(viewModel.getVodFavoriteList())
        } else {
            (activity as BaseActivity).showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg))
        }

    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared only when a reload is started, so if the device is offline it stays
        // set and the next onStart tries again.
        if(FragmentMyFavorite.isVodRemove){
            if (AppUtils.isNetworkAvailable(activity)) {
                loadData(viewModel.getVodFavoriteList())
                FragmentMyFavorite.isVodRemove =false
            } else {
                (activity as BaseActivity).showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg))
            }
        }
    }

}
