/*
 * Creates view models for ViewModelProvider. create matches the requested class against fourteen
 * listed classes and calls their constructors directly. Any other class falls back to reflection,
 * which needs a public (AppDataSourceRepository, SharedPreferences) constructor. Every model built
 * shares the repository and preference instances held by this factory.
 */
package buzz.binge.mobile.di.module

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import buzz.binge.mobile.screen.subscription.BKashSubscriptionViewModel
import buzz.binge.mobile.screen.subscription.GiftVoucherViewModel
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.baseclass.BaseSplashScreenActivityVM
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivityVM
import buzz.binge.mobile.screenX.dashboard.fragment.bingeoriginal.BingeOriginalFragmentViewModel
import buzz.binge.mobile.screenX.dashboard.fragment.home.HomeFragmentViewModel
import buzz.binge.mobile.screenX.dashboard.fragment.more.MoreFragmentViewModel
import buzz.binge.mobile.screenX.dashboard.fragment.myfavorite.MyFavoriteFragmentViewModel
import buzz.binge.mobile.screenX.dashboard.fragment.tv.WatchTvFragmentViewModel
import buzz.binge.mobile.screenX.genre_content.GenreFilteredContentActivityViewModel
import buzz.binge.mobile.screenX.more_products.MoreProductsActivityVM
import buzz.binge.mobile.screenX.movie_details.MovieDetailsActivityVM
import buzz.binge.mobile.screenX.tvod.TvodContentListVM
import buzz.binge.mobile.screenX.tvod.TvodPackListActivityVM

/**
 * Builds the app's view models, which all take the repository and the default preferences.
 */
class AppViewModelFactory(
    private val repository: AppDataSourceRepository,
    private val preference: SharedPreferences
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // when compares Class objects by equality, so a subclass of a listed model does not match
        // and goes to the else branch.
        val viewModel: ViewModel = when (modelClass) {
            BaseUserStatusActivityVM::class.java -> BaseUserStatusActivityVM(repository, preference)
            BaseSplashScreenActivityVM::class.java -> BaseSplashScreenActivityVM(repository, preference)
            HomeFragmentViewModel::class.java -> HomeFragmentViewModel(repository, preference)
            WatchTvFragmentViewModel::class.java -> WatchTvFragmentViewModel(repository, preference)
            BingeOriginalFragmentViewModel::class.java -> BingeOriginalFragmentViewModel(repository, preference)
            MoreFragmentViewModel::class.java -> MoreFragmentViewModel(repository, preference)
            MyFavoriteFragmentViewModel::class.java -> MyFavoriteFragmentViewModel(repository, preference)
            GenreFilteredContentActivityViewModel::class.java -> GenreFilteredContentActivityViewModel(repository, preference)
            MoreProductsActivityVM::class.java -> MoreProductsActivityVM(repository, preference)
            MovieDetailsActivityVM::class.java -> MovieDetailsActivityVM(repository, preference)
            TvodContentListVM::class.java -> TvodContentListVM(repository, preference)
            TvodPackListActivityVM::class.java -> TvodPackListActivityVM(repository, preference)
            GiftVoucherViewModel::class.java -> GiftVoucherViewModel(repository, preference)
            BKashSubscriptionViewModel::class.java -> BKashSubscriptionViewModel(repository, preference)
            // Any other view model with the same (repository, preferences) constructor.
            else -> try {
                // getConstructor finds only public constructors with exactly these parameter
                // types. A constructor with other or extra parameters throws
                // NoSuchMethodException, which is turned into the IllegalArgumentException below.
                modelClass.getConstructor(AppDataSourceRepository::class.java, SharedPreferences::class.java)
                    .newInstance(repository, preference)
            } catch (e: NoSuchMethodException) {
                // Other reflective failures propagate unchanged, such as InvocationTargetException
                // when the constructor throws or InstantiationException for an abstract class.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}", e)
            }
        }
        // The cast is unchecked but holds, because every branch builds an instance of modelClass
        // itself.
        return viewModel as T
    }
}
