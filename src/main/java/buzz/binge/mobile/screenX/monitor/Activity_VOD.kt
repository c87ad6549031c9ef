/*
 * Shows a searchable four-column grid of products loaded from the server. On creation the shared
 * lists are emptied and the views are bound, and a dialog that cannot be cancelled stays up until
 * the ViewModel's LiveData delivers the product response. A non-empty response fills both
 * productList, which the grid draws, and allPoductList, the unfiltered source, then attaches the
 * adapter. Each change in the search box runs AsyncTaskExample, which filters allPoductList off
 * the main thread, refills productList and asks the adapter to redraw from that same list object.
 */
package buzz.binge.mobile.screenX.monitor

import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.network.APIInterface
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.model.all_product.Product
import buzz.binge.mobile.screenX.movie_details.FetchingDialog

class Activity_VOD : BaseActivity(){
    lateinit var vodMointorVM : VodMointorVM;
    lateinit var recylerView: RecyclerView
    lateinit var searchText: TextView

    /**
     * Kept in the companion so the nested AsyncTaskExample can reach them; they outlive any one
     * activity instance, which is why onCreate clears the lists.
     */
    companion object{
        lateinit var adapterVOD: AdapterVOD
        lateinit var progrssbar: ProgressBar
        /**
         * productList is handed to AdapterVOD by reference, so clearing and refilling it changes
         * what the grid shows; allPoductList keeps the full server result so every filter starts
         * from all products.
         */
        var  productList: ArrayList<Product> = ArrayList()
        var  allPoductList: ArrayList<Product> = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_monitor)

        // Cleared in place rather than replaced, so data from an earlier instance does not show,
        // and the adapter built in initID wraps this same list object.
        productList.clear()
        allPoductList.clear()
        initID()
    }

    fun initID() {
        recylerView = findViewById(R.id.list_vod)
        searchText = findViewById(R.id.search_txt)
        progrssbar = findViewById(R.id.my_progressBar)
        // Hidden until a filter starts; AsyncTaskExample shows and hides it.
        progrssbar.visibility = View.GONE
        vodMointorVM = ViewModelProvider(this).get(VodMointorVM::class.java)
        adapterVOD = AdapterVOD(this, productList)

        callApiForDetails(BaseUrlCollection.BASE_URL+"api/v1/tv/product/all/basic");
        // Every change reruns the filter, including deleting the text down to empty, which matches
        // every product and restores the full grid.
        searchText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterProduct(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    /**
     * The spinner shows from onPreExecute until onPostExecute has applied the result on the main
     * thread.
     */
    fun filterProduct(query: String) {
        AsyncTaskExample(this).execute(query)

    }

    fun callApiForDetails(url:String)
    {
        // The dialog cannot be dismissed by the user, so the screen waits until the observer fires
        // with either a response or null.
        val dialog = FetchingDialog(this);
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        val apii = APIInterface.create(this);
        // The LiveData carries null for both an unsuccessful reply and a failed request, so the
        // null branch covers both; a reply with no products is reported as a server problem
        // instead.
        vodMointorVM.getMovieList(apii,url)
            .observe(this, androidx.lifecycle.Observer { response ->
                dialog.dismiss();
                response?.let {
                    if (it.products.size!=0) {
                        productList.clear();
                        productList.addAll(it.products);
                        allPoductList.clear();
                        allPoductList.addAll(it.products);

                        // The layout manager and adapter are attached only when a non-empty list
                        // arrives, so until then the grid shows nothing.
                        recylerView.layoutManager = GridLayoutManager(this,4);
                        recylerView.adapter = adapterVOD

                    }else{
                        dialog.dismiss();
                        Toast.makeText(this, "Server problem", Toast.LENGTH_LONG).show();
                    }

                }  ?: run {
                    dialog.dismiss();
                    Log.e("error","error");
                    Toast.makeText(this, "Network Error", Toast.LENGTH_LONG).show();

                }
            })


    }


    /**
     * Takes the query as a CharSequence, reports no progress, and returns the filtered list.
     */
    class AsyncTaskExample(private val activity: Activity_VOD) : AsyncTask<CharSequence, String, ArrayList<Product>>() {
        override fun onPreExecute() {
            super.onPreExecute()
            progrssbar.visibility = View.VISIBLE
        }


        /**
         * This is a case-insensitive substring match on name, so "bat" matches "Batman". An empty
         * query matches every product and restores the full list. A new list is built and returned;
         * productList is refilled from it on the main thread.
         */
        override fun doInBackground(vararg params: CharSequence): ArrayList<Product> {
            var key = params[0]
            var i =0;
            val filtered: ArrayList<Product> = ArrayList()
            while (i < allPoductList.size) {

                if (allPoductList.get(i).name.contains(key.toString(),true)) {
                    filtered.add(allPoductList.get(i))
                }
                i++
            }
            return filtered
        }


        /**
         * Runs on the main thread, so productList, which the adapter reads while drawing, is
         * changed here rather than in doInBackground.
         */
        override fun onPostExecute(result: ArrayList<Product>) {
            super.onPostExecute(result)
            productList.clear()
            productList.addAll(result)
            adapterVOD.updateReceiptsList(productList)
            progrssbar.visibility = View.GONE
        }
    }
}
