/*
 * Shared base for favourite-list pages: it watches a LiveData of Result<WishListedProducts>, shows
 * the FetchingDialog while the status is LOADING and dismisses it on SUCCESS or ERROR, then draws
 * the products in a grid or shows the empty-state view. onCreate builds the dialog before any
 * loader can use it, and onViewCreated makes sure viewModel is set. Subclasses must assign
 * mainBinding in onCreateView, because showMyFavoriteList reaches the views through it. loadData
 * and loadDataTV differ only in the grid column count they pass on (2 or 3), and the adapter is
 * built once and then refilled in place.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.myfavorite

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import buzz.binge.mobile.database.MyListMovie
import buzz.binge.mobile.databinding.FragmentFavoritePageBinding
import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog

abstract class BaseMyFavoriteFragment : Fragment() {

    /**
     * Set either before onViewCreated (by a subclass constructor or
     * FragmentMyFavorite.onCreateView) or by the fallback in onViewCreated.
     */
    lateinit var viewModel: MyFavoriteFragmentViewModel
    lateinit var dialog: FetchingDialog

    private var movieList: ArrayList<MyListMovie>? = null
    /**
     * Assigned by the subclass in onCreateView; it stays null until then.
     */
    var mainBinding: FragmentFavoritePageBinding? = null


    private val TAG = "BaseMyFavoriteFragment"
    var tv_id: String = ""

    /**
     * Non-null view of mainBinding; reading it before a subclass has inflated mainBinding throws
     * NullPointerException.
     */
    protected val favoritePageFragmentBinding: FragmentFavoritePageBinding
        get() = mainBinding!!

    /**
     * Stays null until the first SUCCESS with at least one product, then the same adapter is
     * reused for every later result.
     */
    private var favoriteRVAdapter: MyFavoriteRVAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        movieList = ArrayList()
        
        // Built here because requireActivity needs an attached fragment, and the loaders call show
        // and dismiss on it, so it must exist before loadData or loadDataTV runs.
        dialog = FetchingDialog(requireActivity())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page the fragment manager re-creates (after a configuration change) gets no view
        // model through its constructor; it takes the one its FragmentMyFavorite holds.
        if (!this::viewModel.isInitialized) {
            viewModel = ViewModelProvider(requireParentFragment())[MyFavoriteFragmentViewModel::class.java]
        }
    }

    /**
     * The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed;
     * each call registers one more observer.
     */
    fun loadData(functionFavoriteList: LiveData<Result<WishListedProducts>>) {
        functionFavoriteList.observe(
            viewLifecycleOwner
        ) { result ->
            when (result.status) {
                Result.Status.SUCCESS -> {
                    dialog.dismiss()
                    Log.d(
                        TAG,
                        "getFavoriteList SUCCESS: " + result.data
                    )
                    val wishListModel: WishListedProducts? =
                        result.data

                    // Two grid columns for the movie/series list.
                    showMyFavoriteList(wishListModel, 2)
                }

                Result.Status.ERROR -> try {
                    dialog.dismiss()
                    Log.d(
                        TAG,
                        "getFavoriteList ERROR: " + result.data
                    )

                    val errorCode = result.errorCode
                    // Only a 401 is passed on to the dialog; any other code, or none, becomes
                    // null.
                    if (errorCode != null && errorCode == 401) {
                        (activity as BaseActivity).showUnSuccessfulResultDialog(
                            401,
                            true
                        )
                    } else {
                        (activity as BaseActivity).showUnSuccessfulResultDialog(
                            null,
                            true
                        )
                    }
                } catch (ignored: Exception) {

                }

                // LOADING shows the dialog; SUCCESS and ERROR both dismiss it before doing
                // anything else.
                Result.Status.LOADING -> dialog.show()

            }
        }
    }

    /**
     * Same flow as loadData, but it asks for a three-column grid.
     */
    fun loadDataTV(functionFavoriteList: LiveData<Result<WishListedProducts>>) {
        functionFavoriteList.observe(
            viewLifecycleOwner
        ) { result ->
            when (result.status) {
                Result.Status.SUCCESS -> {
                    dialog.dismiss()
                    Log.d(
                        TAG,
                        "getFavoriteList SUCCESS: " + result.data
                    )
                    val wishListModel =
                        result.data
                    showMyFavoriteList(wishListModel, 3)
                }

                Result.Status.ERROR -> try {
                    dialog.dismiss()
                    Log.d(
                        TAG,
                        "getFavoriteList ERROR: " + result.data
                    )
                    val errorCode = result.errorCode
                    if (errorCode != null && errorCode == 401) {
                        (activity as BaseActivity).showUnSuccessfulResultDialog(
                            401,
                            true
                        )
                    } else {
                        (activity as BaseActivity).showUnSuccessfulResultDialog(
                            null,
                            true
                        )
                    }
                } catch (ignored: Exception) {

                }

                Result.Status.LOADING -> dialog.show()

            }
        }
    }


    /**
     * A null model opens the generic error dialog, and an empty product list hides the grid and
     * shows noRecode. Otherwise the products are shown. count takes effect only when the adapter
     * is first created, and later calls ignore it. For example, a first call with 3 replaces the
     * two-column manager that FragmentTVMyFavorite.onCreateView set up with a three-column one.
     */
    fun showMyFavoriteList(wishListModel: WishListedProducts?, count: Int) {
        if (wishListModel != null) {
            if (wishListModel.wish_list.products.size == 0) {
                favoritePageFragmentBinding.recylerView.visibility = View.GONE
                favoritePageFragmentBinding.noRecode.visibility = View.VISIBLE
            } else {
                favoritePageFragmentBinding.noRecode.visibility = View.GONE
                favoritePageFragmentBinding.recylerView.visibility = View.VISIBLE

                if (favoriteRVAdapter != null) {
                    // Refills the existing list in place: clear, then addAll the new products, and
                    // notifyDataSetChanged redraws every row.
                    favoriteRVAdapter?.movieList?.clear()
                    favoriteRVAdapter?.movieList?.addAll(wishListModel.wish_list.products)
                    favoriteRVAdapter?.notifyDataSetChanged()
                } else {
                    favoriteRVAdapter = object : MyFavoriteRVAdapter(
                        requireContext(),
                        wishListModel.wish_list.products,
                        count
                    ) {
                        override fun removeitem(id: Int, contentType: String) {

                        }


                    }

                    // Layout manager and adapter are attached together, and only on this
                    // first-creation path.
                    favoritePageFragmentBinding.recylerView.layoutManager =
                        GridLayoutManager(context, count)
                    favoritePageFragmentBinding.recylerView.adapter = favoriteRVAdapter
                }

            }
        } else {
            (activity as BaseActivity).showUnSuccessfulResultDialog(null, true)
        }
    }
}
