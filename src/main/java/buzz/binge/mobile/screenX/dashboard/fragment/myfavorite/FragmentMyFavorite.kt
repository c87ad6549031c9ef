/*
 * Host screen for favourites: it injects the preferences and the repository, builds a
 * MyFavoriteFragmentViewModel scoped to itself, and connects a ViewPager to a TabLayout. The order
 * in onCreateView matters: injection must come before the ViewModelProvider call, because the
 * factory reads repository and preference, and the view model must exist before initView, which
 * hands it to the pager adapter. Child pages that are re-created later pick up this same view
 * model through requireParentFragment. The companion flags live for the whole process, and
 * FragmentTVMyFavorite reads and clears isTvRemove.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.myfavorite

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.FragmentMyfavoriteBinding
import buzz.binge.mobile.di.component.DaggerCommonFragmentComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.screenX.AppDataSourceRepository
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class FragmentMyFavorite : BaseMyFavoriteFragment() {
    var fragmentMyfavoriteBinding: FragmentMyfavoriteBinding? = null
    private val binding get() = fragmentMyfavoriteBinding!!

    @Inject
    lateinit var preference: SharedPreferences

    @Inject
    lateinit var repository: AppDataSourceRepository

    private val TAG = "FragmentMyFavorite"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Theme applied.
        context?.theme?.applyStyle(R.style.AppTheme, true)

        fragmentMyfavoriteBinding = FragmentMyfavoriteBinding.inflate(inflater, container, false)
        DaggerCommonFragmentComponent
            .builder()
            .applicationComponent(ProjectX.getBaseObjectFromFragment(this).appComponent())
            .build()
            .injectFragmentMyFavorite(this)

        // Scoped to this fragment, so the same instance comes back as long as this fragment's
        // ViewModelStore survives.
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(repository, preference)
        )[MyFavoriteFragmentViewModel::class.java]
        initView()

        val root: View = binding.root

        return root
    }

    fun initView() {
        //attaching viewpager to tab layout
        binding.pager.adapter = ViewPagerFragmentAdapter(this, viewModel)

        // Tab labels come from titles by position, so the pager must not report more items than
        // titles holds (two).
        TabLayoutMediator(binding.tabLayout, binding.pager) {
                tab: TabLayout.Tab, position: Int -> tab.text = titles[position]
        }.attach()
    }

    companion object {
        /**
         * Static flags shared by every instance, not per fragment.
         */
        var isVodRemove = false
        var isTvRemove = false
    }
}
