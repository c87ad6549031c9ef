/*
 * Shows stored usage-history records in a list, or an empty state when there are none. initDi
 * builds the Dagger component and queries moviewDao each time it runs. Because of that, clear can
 * delete all records and call initDi again to refresh the screen in place. ButterKnife.bind must
 * run before initDi, because initDi writes to the bound views. openSpendControlDialog opens
 * BreakTimeActivity.
 */
package buzz.binge.mobile.screen.useshistory

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.screen.useshistory.di.component.DaggerUsesHistoryComponent
import buzz.binge.mobile.screen.useshistory.di.component.UsesHistoryComponent
import buzz.binge.mobile.screenX.baseclass.BaseActivity

class AcitivtyUsesHistory : BaseActivity() {
   lateinit var usesHistoryComponent: UsesHistoryComponent
    @BindView(R.id.recyler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.clear_recode)
    lateinit var recodeClear: LinearLayout
    @BindView(R.id.ivNoResult)
    lateinit var ivNoResult: ImageView
    @BindView(R.id.text)
    lateinit var text: TextView
    @BindView(R.id.emptyList)
    lateinit var emptyText: TextView
    @BindView(R.id.pb_loading_indicator)
    lateinit var progressBar: ProgressBar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_activity_useshistory)
        // Binding must come before initDi, which sets visibility on these views.
        ButterKnife.bind(this)
        setCenterToolbarTitleText("Usages Dashboard")
        initDi()
    }

    fun clear(v: View) {
        // Deletes every record through the DAO. The following initDi call then rebuilds the
        // component and reloads the data, so the empty state appears immediately.
        usesHistoryComponent.applicationComponent.moviewDao.deleteALLFromUsersHistory()
        Toast.makeText(this@AcitivtyUsesHistory, "Cleared", Toast.LENGTH_LONG).show()
        initDi()
    }

    fun initDi() {
        usesHistoryComponent = DaggerUsesHistoryComponent.builder().applicationComponent(
            ProjectX.getBaseObject(
                this
            ).appComponent()
        ).build()
        // The query runs directly on the calling thread. A null or empty result takes the
        // empty-state branch.
        val history = usesHistoryComponent.applicationComponent.moviewDao.fetchAllUsesHistory()
        if (history == null || history.size == 0) {
            recodeClear.visibility = View.GONE
            recyclerView.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
            ivNoResult.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            // The text label is hidden only in this branch; the non-empty branch leaves its
            // visibility as it was.
            text.visibility= View.GONE
        } else {
            recodeClear.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
            ivNoResult.visibility = View.GONE
            progressBar.visibility = View.GONE
            // A new adapter and layout manager are set on every call, replacing any list shown
            // earlier.
            val adapter = UsesHistoryAdapter(this@AcitivtyUsesHistory, history)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter
        }
    }

    fun openSpendControlDialog(v: View) {
        startActivity(Intent(this, BreakTimeActivity::class.java))
    }
}
