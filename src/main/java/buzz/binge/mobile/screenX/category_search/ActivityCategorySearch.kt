/*
 * Shows products for one of four categories in a four-column grid, with four tab layouts that both
 * highlight the chosen tab and trigger a load. Every selection goes through dimOption, which sets
 * the tab opacities and then calls loadData with a category index that is not always equal to the
 * tab number. loadData opens a fetching dialog, asks the view model for that category's URL, and
 * fills the grid from the response. The shared latestRequest counter makes sure only the newest
 * selection can update the screen.
 */
package buzz.binge.mobile.screenX.category_search

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.monitor.Activity_VOD
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.Constant

class ActivityCategorySearch : BaseActivity() {


    lateinit var viewModel: CategorySearchVM


    lateinit var recyclerView: RecyclerView
    lateinit var emptyText: TextView
    lateinit var one: RelativeLayout
    lateinit var two: RelativeLayout
    lateinit var three: RelativeLayout
    lateinit var four: RelativeLayout
    lateinit var back: ImageView
    lateinit var texview: TextView
    /**
     * Counter of loads started so far; each load keeps its own number so that late answers to
     * older selections can be recognised and dropped.
     */
    private var latestRequest = 0





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_activty_category_search)
        setTitle("")

        val imageviewHome = findViewById<ImageView>(R.id.back)
        imageviewHome.setOnClickListener {
            finish()
        }

        val txheader = findViewById<TextView>(R.id.texview)
        txheader.setOnClickListener {
            finish()
        }


        var searchimg = findViewById<ImageView>(R.id.search)
        var chatImg = findViewById<ImageView>(R.id.chat)

        searchimg.setOnClickListener {
            startActivity(Intent(this, Activity_VOD::class.java))
        }
        emptyText = findViewById<TextView>(R.id.empty_text) as TextView

        val back: ImageView = findViewById(R.id.back)
        back.setOnClickListener {
            finish()
        }

        one = findViewById(R.id.rl_video_song_category)
        two = findViewById(R.id.rl_tv_series_category)
        three = findViewById(R.id.rl_movie_category)
        four = findViewById(R.id.rl_song_category)

        recyclerView = findViewById(R.id.recyler) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)


        // The tab number and the category index differ for two tabs: the second tab loads index 3
        // and the third tab loads index 2.
        one.setOnClickListener {
            dimOption(1, 1)
        }
        two.setOnClickListener {
            dimOption(2, 3)
        }
        three.setOnClickListener {
            dimOption(3, 2)
        }
        four.setOnClickListener {
            dimOption(4, 4)
        }

        recyclerView.layoutManager = GridLayoutManager(this@ActivityCategorySearch, 4, GridLayoutManager.VERTICAL, false)
        viewModel = ViewModelProvider(this@ActivityCategorySearch).get(CategorySearchVM::class.java)


        // The starting tab comes from the COME_FROM extra and follows the same tab-to-index
        // mapping as the click listeners. For example, COME_FROM 2 highlights the second tab and
        // loads category 3.
        if (intent.extras?.getInt(Constant.COME_FROM) == 2) {

            dimOption(intent?.extras!!.getInt(Constant.COME_FROM), 3)
        } else if (intent.extras?.getInt(Constant.COME_FROM) == 3) {

            dimOption(intent.extras!!.getInt(Constant.COME_FROM), 2)


        } else {
            // The launching intent must carry extras, because they are read with a non-null
            // assertion. A missing COME_FROM key reads as 0, which dims every tab and loads
            // category 0.
            dimOption(intent.extras!!.getInt(Constant.COME_FROM), intent.extras!!.getInt(Constant.COME_FROM))

        }


    }

    internal fun openConversation() {
        val dialog = showDialog(this@ActivityCategorySearch)
        val participants = ArrayList<String>()

        participants.add("support@helpdesk.example")
        val from = "YOUR_ASSISTANT_ID"
    }


    /**
     * The dialog can be cancelled by the user, and it is returned so the caller can dismiss it.
     */
    internal fun showDialog(context: Context): ProgressDialog {
        val dialog = ProgressDialog(context, R.style.MyAlertDialogStyle)
        dialog.setMessage("Please wait ...")
        dialog.show()
        dialog.setCancelable(true)
        return dialog
    }


    /**
     * Only the layout whose position equals i - 1 stays fully opaque, and the other three drop to
     * 0.3. Any i outside 1..4 dims all four tabs but still loads the given index.
     */
    fun dimOption(i: Int, index: Int) {
        when (i - 1) {
            0 -> {
                one.alpha = 1f
            }
            else -> {
                one.alpha = 0.3f
            }
        }
        when (i - 1) {
            1 -> {
                two.alpha = 1f
            }
            else -> {
                two.alpha = 0.3f
            }
        }
        when (i - 1) {
            2 -> {
                three.alpha = 1f
            }
            else -> {
                three.alpha = 0.3f
            }
        }
        when (i - 1) {
            3 -> {
                four.alpha = 1f
            }
            else -> {
                four.alpha = 0.3f
            }
        }

        loadData(index)
    }

    /**
     * Each call shows a new dialog, and every path through the observer dismisses it.
     */
    fun loadData(i: Int) {

        var dialog = FetchingDialog(this)
        if (dialog.getWindow() != null)
            dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(true)
        dialog.show()
        // For example, if the user taps two tabs quickly, requests 1 and 2 are issued. When
        // request 1 answers, latestRequest is already 2, so that answer only closes its own
        // dialog.
        val request = ++latestRequest
        // The category index is appended to the base URL path, and the observer is tied to this
        // activity's lifecycle.
        viewModel.getMovieDetails(APIInterface.create(this), BaseUrlCollection.BASE_URL + "product/reel-category/" + i).observe(this, Observer { response ->
            if (request != latestRequest) {
                dialog.dismiss()
                return@Observer
            }
            if (response != null) {
                dialog.dismiss()
                // The adapter is replaced even when the list is empty, so products from an earlier
                // category disappear while the empty text is shown.
                if(response.products.size<=0){
                    emptyText.visibility= View.VISIBLE
                    recyclerView.adapter = AdapterSearchMovie(this, response.products)
                }else {
                    emptyText.visibility= View.GONE
                    recyclerView.adapter = AdapterSearchMovie(this, response.products)
                }

            } else {
                // A null response is treated as a connectivity failure, and the grid keeps
                // whatever it last showed.
                dialog.dismiss()
                showMessageDialog(
                        getString(R.string.no_internet),
                        getString(R.string.no_internet_msg)
                )
            }

        })

    }

    /**
     * Pressing the toolbar's up button closes the screen, the same as the back image and header
     * text.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }


}
