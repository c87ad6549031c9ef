/*
 * Shows the products of one genre, picked by an id from the launching intent, in a three-column
 * grid where view type 0 fills a whole row. onCreate injects dependencies, builds the view model,
 * the loading dialog and the RecyclerView, then observes the view model's LiveData before asking
 * it to fetch. Each Result that arrives drives the dialog, adds a section to the sectioned adapter
 * or, on error, shows a message dialog. Product clicks come back through
 * GenreFilterContentSection.ClickListener and open the detail flow.
 */
package buzz.binge.mobile.screenX.genre_content

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerGenreFilteredContentActivityComponent
import buzz.binge.mobile.di.module.AppViewModelFactory
import buzz.binge.mobile.model.genre.Genre
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.genre_content.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

import javax.inject.Inject

class GenreFilteredContentActivity : BaseActivity(),
    GenreFilterContentSection.ClickListener {
    lateinit var viewModel: GenreFilteredContentActivityViewModel
    lateinit var dialog: FetchingDialog
    private val TAG = "GenreFilteredContentAct"

    @Inject
    lateinit var preference: SharedPreferences

    @Inject
    lateinit var repository: AppDataSourceRepository
    /**
     * Created in prepareRecyclerView; the span lookup and showDataOnRv assert it non-null, so it
     * must be set before either of them runs.
     */
    private var sectionedAdapter: SectionedRecyclerViewAdapter? = null
    lateinit var genreItemRV: RecyclerView

    private fun initDagger() {
        DaggerGenreFilteredContentActivityComponent.builder()
            .applicationComponent(ProjectX.getBaseObject(this).appComponent())
            .build()
            .inject(this)
    }

    fun createViewModel() {
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(repository, preference)
        ).get(GenreFilteredContentActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because createViewModel and the log line below read repository and
        // preference, which are lateinit and would throw if read while unset.
        initDagger()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filtered_content)
        setCenterToolbarTitleText(getString(R.string.genre_title))
        createViewModel()
        dialog = FetchingDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so the back key cannot close the dialog; only the observer in
        // subscribeUI dismisses it.
        dialog.setCancelable(false)
        // Bundle.getInt gives 0 when extras exist but the key is absent; with no extras the id
        // stays null and the non-null assertion in getGenreProduct throws.
        viewModel.userSelectedGenreId = intent?.extras?.getInt(
            Constant.GENRE_ID
        )

        genreItemRV = findViewById(R.id.genreMainItemRv)

        prepareRecyclerView()
        Log.d("apiInterface", "onCreate: ${repository.dataSource.apiInterface}")
        // The observer is registered before the fetch starts so that the results the repository
        // writes into the LiveData reach this screen.
        subscribeUI()
        viewModel.getGenreProduct()
    }

    private fun prepareRecyclerView() {
        sectionedAdapter = SectionedRecyclerViewAdapter()
        val mLayoutManager = GridLayoutManager(this, 3)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 spans the whole row of 3 columns, every other view type takes 1 column
                return if (sectionedAdapter!!.getSectionItemViewType(position) == 0) 3 else 1
            }
        }

        genreItemRV.layoutManager = mLayoutManager
        genreItemRV.adapter = sectionedAdapter
    }

    private fun subscribeUI() {
        viewModel.asyncGenreContentLiveData.observe(
            this,
            { result ->
                if (result.status == Result.Status.LOADING) {
                    Log.d(TAG, "subscribeUI: ${Result.Status.LOADING}")
                    // A LOADING result toggles the dialog: the first one shows it, and one that
                    // arrives while it is showing dismisses it and refreshes the empty-text state.
                    if (dialog.isShowing)
                    {
                        dialog.dismiss()
                        performEmptyTextVisibility()
                    }
                    else dialog.show()
                } else if (result.status == Result.Status.SUCCESS) {
                    loadDataOnRecyclerView(result.data)
                } else if (result.status == Result.Status.ERROR) {
                    if (dialog.isShowing) dialog.dismiss()
                    // Passes the internal-server-error string to
                    // showMessageDialogWithFinishCurrentActivity with a null first argument.
                    showMessageDialogWithFinishCurrentActivity(
                        null,
                        getString(R.string.internal_server_error)
                    )
                }
            }
        )
    }

    private fun loadDataOnRecyclerView(responseGenre: Genre?) {
        responseGenre?.genre?.let {
            val genre = responseGenre.genre

            Log.d(
                TAG,
                "loadDataOnRecyclerView: ${genre.title} ${genre.relatedGenreIdList.size} ${responseGenre.productList.size}"
            )

            // An empty product list leaves the adapter untouched, so the grid keeps whatever
            // sections it already has.
            if (responseGenre.productList.isNotEmpty()) showDataOnRv(responseGenre)

        } ?: Log.d(
            TAG,
            "loadDataOnRecyclerView: genre not found"
        )
    }

    private fun showDataOnRv(responseGenre: Genre) {
        // Each call appends another section titled with the genre name and holding its product
        // list; existing sections are kept.
        sectionedAdapter!!.addSection(
            GenreFilterContentSection(
                responseGenre.genre.title,
                responseGenre.productList, this, this
            )
        )
        // Rebinds every row so that the new section's rows appear.
        sectionedAdapter!!.notifyDataSetChanged()
    }

    override fun onItemRootViewClicked(product: Product?) {
        if (product != null) {
            Log.d(
                TAG,
                "onItemRootViewClicked: ${product.id}   ${product.name} "
            )
            if (product.content_type_id == 2) {
                // Stores the id as a string in the global Constant.PRODUCT_ID before
                // Utility.canOpenDetails receives the id, access type and thumbnail path; null
                // products are ignored.
                Constant.PRODUCT_ID = "${product.id}"
                Utility.canOpenDetails(
                    this,
                    "${product.id}",
                    product.free_or_premium,
                    product.thumb_path
                )
            } else {
                Constant.PRODUCT_ID = "${product.id}"
                Utility.canOpenDetails(
                    this,
                    "${product.id}",
                    product.free_or_premium,
                    product.thumb_path
                )
            }
        }
    }
    /**
     * Shows the grid when the adapter has at least one item and the empty text otherwise; with no
     * adapter the itemCount assertion throws, the exception is caught and logged, and both views
     * stay as they were.
     */
    fun performEmptyTextVisibility(){
        try {
            val itemCount = genreItemRV.adapter?.itemCount
            if (itemCount!! > 0) {
                genreItemRV.visibility = View.VISIBLE
                findViewById<TextView>(R.id.empty_text).visibility = View.GONE
            } else {
                genreItemRV.visibility = View.GONE
                findViewById<TextView>(R.id.empty_text).visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.d(TAG, "performEmptyTextVisibility: ${ex.message}")
        }
    }
}
