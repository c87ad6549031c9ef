/*
 * Shows the signed-in customer's trouble tickets in a list that is filled from one Retrofit call.
 * onCreate wires the back row and the add button, then calls initDI. initDI checks the network,
 * reads the token and customer id from preferences, and enqueues getMyTroubleTickets. The response
 * either fills the RecyclerView and the total, or shows the no-complaint message. A small enqueue
 * extension and CallBackKt turn Retrofit's Callback into two optional lambdas set inside a block.
 */
package buzz.binge.mobile.screen.complain

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.adapter.TroubleTicketAdapter
import buzz.binge.mobile.model.complain.MyTrobleTickets
import buzz.binge.mobile.model.complain.Ticket
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Utility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyTroubleTicketsActivity : BaseActivity(){

    /**
     * Starts empty and is replaced by the response's ticket list, which is the same list handed to
     * the adapter.
     */
    var allTickets: List<Ticket> = ArrayList()
    lateinit var listTroubleTicket: RecyclerView
    lateinit var adapter: TroubleTicketAdapter
    lateinit var llComplain: LinearLayout
    lateinit var ivAdd: ImageView
    lateinit var tvTotal: TextView
    lateinit var tvNoComplain: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_trouble_tickets)

        llComplain = findViewById(R.id.llComplain)
        // Tapping this row closes the screen and returns to whatever opened it.
        llComplain.setOnClickListener { finish() }

        tvTotal = findViewById(R.id.tvTotal)
        tvNoComplain = findViewById(R.id.tvNoComplain)

        ivAdd = findViewById(R.id.ivAdd)
        ivAdd.setOnClickListener {
            val intent = Intent(this, ComplainActivity::class.java)
            startActivity(intent)
        }

        initDI()
    }

    fun initDI() {

        listTroubleTicket = findViewById(R.id.listTroubleTicket)
        tvTotal = findViewById(R.id.tvTotal)
        tvNoComplain = findViewById(R.id.tvNoComplain)
        // RecyclerView draws no rows without a layout manager, so it is set here before any
        // adapter arrives.
        listTroubleTicket.layoutManager = LinearLayoutManager(this)

        if (AppUtils.isNetworkAvailable(this)) {

            // call the api request
            val apii = APIInterface.create(this)

            val token = Utility.getCustomerTokenFromPrefer(ProjectX.getInstance())
            val customerId = Utility.getCustomerIdFromPrefer(this)
            val callGetMyTroubleTickets: Call<MyTrobleTickets> = apii.getMyTroubleTickets(
                token,
                customerId.toInt()
            )

            // Retrofit on Android delivers these callbacks on the main thread, so the handlers
            // below can touch views directly.
            callGetMyTroubleTickets.enqueue {
                onResponse = { response ->
                    if (response.code() == 401) {
                        showUnSuccessfulResultDialog(401)
                    } else if (!response.isSuccessful) {
                        showUnSuccessfulResultDialog()
                    } else {

                        val myTrobleTicket = response.body() as MyTrobleTickets

                        allTickets = myTrobleTicket.tickets
                        if (allTickets.isNotEmpty()) {

                            // With three tickets this reads "TOTAL  3", with two spaces.
                            tvTotal.text = "TOTAL  ${allTickets.size}"
                            adapter = TroubleTicketAdapter(this@MyTroubleTicketsActivity,allTickets)
                            listTroubleTicket.adapter = adapter
                        } else {
                            // On an empty list the message replaces the total, and the list is
                            // left with no adapter.
                            tvNoComplain.visibility = View.VISIBLE
                            tvTotal.visibility = View.GONE


                        }

                    }
                }
                onFailure = {
                    Log.e("TrobleTickets","Error");
                    if (!isFinishing) showUnSuccessfulResultDialog()}
            }
        } else {
            showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg))
        }
    }

    /**
     * The block sets onResponse and onFailure on a fresh CallBackKt, which is then passed to
     * Retrofit's own enqueue; this.enqueue(it) resolves to the member taking a Callback, because
     * member functions win over extensions.
     */
    fun <T> Call<T>.enqueue(callback: CallBackKt<T>.() -> Unit) {
        CallBackKt<T>()
            .apply(callback)
            .also{this.enqueue(it)}
    }

    /**
     * Either lambda may stay null, and then that event is ignored.
     */
    class CallBackKt<T> : Callback<T> {
        var onResponse: ((response: Response<T>) -> Unit)? = null
        var onFailure: ((t: Throwable?) -> Unit)? = null

        override fun onResponse(call: Call<T>, response: Response<T>) {
            onResponse?.invoke(response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure?.invoke(t)
        }
    }
}
