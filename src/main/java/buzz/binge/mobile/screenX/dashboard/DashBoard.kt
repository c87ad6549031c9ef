package buzz.binge.mobile.screenX.dashboard

import android.os.Bundle

import androidx.fragment.app.Fragment

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerDashBoardComponent
import buzz.binge.mobile.screenX.baseclass.BaseAnonymousUserActionActivity
import buzz.binge.mobile.screenX.dashboard.fragment.myfavorite.FragmentMyFavorite
import buzz.binge.mobile.utils.Constant

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landalin.robireel.screen.dashboard.fragment.home.HomeFragment
import com.landalin.robireel.screen.dashboard.fragment.more.MoreFragment
import com.landalin.robireel.screen.dashboard.fragment.tv.BingeOriginalFragment
import com.landalin.robireel.screen.dashboard.fragment.tv.WatchTvFragment

/**
 * The main screen: a bottom navigation with five tabs (Home, Binge Original, Live TV, My
 * Favourite, More). A tab's fragment is made on first use and then only hidden and shown again,
 * so each tab keeps its view and loaded rows while another tab is open. As a BaseAnonymousUserActionActivity it posts Success on the EventBus after
 * an anonymous token refresh, which the tabs subscribe to for reloading.
 */
class DashBoard : BaseAnonymousUserActionActivity() {

    private val TAG = "DashBoard"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerDashBoardComponent.builder()
            .applicationComponent(ProjectX.getBaseObjectFromAppCompt(this).appComponent())
            .build()
            .inject(this)
        setContentView(R.layout.activity_dashboard)

        val bottomNavigation = findViewById<BottomNavigationView>(R.id.dashboard_bottom_navigation)
        bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // Tapping the open tab again keeps it as it is.
        bottomNavigation.setOnItemReselectedListener { }

        // After a restore the fragment manager brings the tabs back by itself.
        if (savedInstanceState == null) {
            showTab(R.id.navigation_home)
        }

        // Set by SubscriptionSuccessDialog and DialogPlConfirm when their OK button leads here.
        if (intent.getBooleanExtra(Constant.isCallFromSubscriptionSuccessDialog, false)) {
            showMessageDialog(
                getString(R.string.dash_success_title),
                getString(R.string.dash_success_msg)
            )
        }
    }

    private fun showTab(itemId: Int) {
        val tag = TAB_TAG_PREFIX + itemId
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.tag != tag && fragment.tag?.startsWith(TAB_TAG_PREFIX) == true && !fragment.isHidden) {
                transaction.hide(fragment)
            }
        }
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            transaction.add(R.id.dashboard_fragment_container, createTabFragment(itemId), tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
    }

    private fun createTabFragment(itemId: Int): Fragment = when (itemId) {
        R.id.navigation_original -> BingeOriginalFragment.newInstance()
        R.id.navigation_live_tv -> WatchTvFragment.newInstance()
        R.id.navigation_favourite -> FragmentMyFavorite()
        R.id.navigation_more -> MoreFragment()
        else -> HomeFragment()
    }

    companion object {
        private const val TAB_TAG_PREFIX = "dashboard_tab_"
    }
}
