/*
 * Serves the app's screens with network and cached data, mostly as LiveData streams built on
 * Dispatchers.IO that emit a loading state and then a Result. Requests read the session token and
 * id from prefManager, call dataSource.apiInterface or a top-level helper that receives this
 * repository, and wrap the reply with getResult. TV and Originals categories, the TV list, the DRM
 * token and customer information are stored as Gson JSON in cacheApiPreferences and served from
 * there first; the network runs only when no parsable entry exists, and successful replies are
 * written back. Multi-request screens hand their liveData scope to helpers that emit several
 * results, while genre detail pushes into a MutableLiveData that the caller supplies.
 */
package buzz.binge.mobile.screenX

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import buzz.binge.mobile.model.C_Model
import buzz.binge.mobile.model.HomeApiData
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.app_info.AppInfoModel
import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.model.binge_original.OringinalModel
import buzz.binge.mobile.model.bkash_subscription.BKashSubscription
import buzz.binge.mobile.model.bkash_subscription.BkashCustomerList
import buzz.binge.mobile.model.bkash_subscription.aggrement_create.BKashAgreementCreate
import buzz.binge.mobile.model.bkash_subscription.aggrement_execute.BKashAgreementExecute
import buzz.binge.mobile.model.bkash_subscription.payment.BKashPaymentCreate
import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.customer.AnonymousCustomer
import buzz.binge.mobile.model.customer.Country
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.customer.CustomerOperator
import buzz.binge.mobile.model.drm.DRMTokenModel
import buzz.binge.mobile.model.genre.Genre
import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.notification.NotificationType
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.model.recommend_product.RecommendProduct
import buzz.binge.mobile.model.subscription.GiftVoucher
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tvod.TvodActiveSubscription
import buzz.binge.mobile.model.tvod.TvodProductInfo
import buzz.binge.mobile.model.vod_usage_history.VODUsageModel
import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import buzz.binge.mobile.screenX.baseclass.BasePagingDataSource
import buzz.binge.mobile.utils.Constant
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.util.concurrent.Executor
import javax.inject.Inject
import kotlin.coroutines.resume
import javax.inject.Named
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

/**
 * Built by injection. dataSource supplies apiInterface for the requests, prefManager holds the
 * session values (TOKEN, ID, MSISDN) sent with them, and cacheApiPreferences is the store behind
 * every cache read and write in this class; gson is only handed on to BaseDataSource.
 */
class AppDataSourceRepository @Inject constructor(
    val dataSource: AppDataSource,
    val prefManager: SharedPreferences,
    gson: Gson,
    @Named("ApiCacheSharedPreference") val cacheApiPreferences: SharedPreferences
) : BaseDataSource(gson) {

    /**
     * Log tag used by every Log call in this class.
     */
    val TAG: String = "AppDataSourceRepository"

    companion object {

        /**
         * Static variant for callers that hold only a Context: it opens the private preferences
         * file named ApiCacheSharedPreference itself and stores modelClass serialised by a new
         * Gson under keyName.
         */
        fun <T> cacheApiResponseToPref(context: Context, keyName: String, modelClass: T) {
            var pref: SharedPreferences? = null
            try {
                // Opening the file inside try lets the catch below fall back only when pref was
                // actually obtained.
                pref = context.getSharedPreferences("ApiCacheSharedPreference", Context.MODE_PRIVATE)
                if (pref != null) {
                    pref.edit().putString(keyName, Gson().toJson(modelClass)).apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On a serialisation failure the key is set to an empty string rather than left
                // holding older JSON, and getCachedApiObjFromPref treats an empty string as "no
                // entry".
                if (pref != null) {
                    pref.edit().putString(keyName, "").apply()
                }
            }
        }
    }

    /**
     * Logs the message of any exception it receives under TAG and does nothing else. It acts only
     * in a coroutine context it has been added to.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, "coroutineExceptionHandler: ${exception.message}")
    }

    fun fetchNotificationAlertType(): LiveData<Result<NotificationType>> =
        liveData(Dispatchers.IO) {
            // The loading state goes out first so observers can show progress before the request
            // completes.
            emit(Result.loading())
            // The helper receives this repository so it can reach dataSource and the preferences
            // itself.
            emit(getResult { fetchNotificationAlertTypeResponseStatus(this@AppDataSourceRepository) })
        }

    fun performNotificationSubscription(
        typeId: Int,
        status: Int
    ): LiveData<Result<NotificationType>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            // typeId and status are passed through unchanged. This method neither caches nor
            // validates them.
            emit(getResult { notificationSubscriptionResponseStatus(typeId, status) })
        }

    fun fetchGenreList(): LiveData<Result<Genre>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            // GenreListResponse is built with this repository and then invoked; its result is what
            // getResult wraps.
            emit(getResult { GenreListResponse(this@AppDataSourceRepository)() })
        }

    fun getGenreDetail(
        userSelectedGenreId: Int,
        asyncRelateGenreLiveData: MutableLiveData<Result<Genre>>
    ) {
        Log.d(TAG, "getGenreDetail: $userSelectedGenreId")
        // Runs on a fresh scope that is not tied to any lifecycle, so the work continues even if
        // the observer goes away. All results reach the caller through asyncRelateGenreLiveData
        // instead of a return value.
        CoroutineScope(Dispatchers.IO).launch {

            // MutableLiveData.value may only be set on the main thread, so each update below
            // switches to Dispatchers.Main.
            withContext(Dispatchers.Main){
                asyncRelateGenreLiveData.value = Result.loading()
            }

            val genreDetailResult = getResult { fetchGenreDetailResponse(userSelectedGenreId) }
            // Any status other than ERROR is republished as a success carrying the same data. An
            // error result stays at loading here, and no later branch writes to the LiveData in
            // that case.
            withContext(Dispatchers.Main){
                //Do not overwrite the error by success.
                if(!genreDetailResult.status.equals(Result.Status.ERROR)) {
                    asyncRelateGenreLiveData.value = Result.success(genreDetailResult.data)
                }
            }
            // The steps below replace the success just posted. A null body or genre turns it into
            // an error, an empty related list turns it into an error, and otherwise the
            // related-content fetch takes over the same LiveData.
            if (genreDetailResult.status == Result.Status.SUCCESS) {
                val genreDetail = genreDetailResult.data?.genre
                if (genreDetailResult.data == null || genreDetail == null) {
                    withContext(Dispatchers.Main) {
                        asyncRelateGenreLiveData.value = Result.error("Could not fetch genre detail.", null)
                    }
                    // Stops here so the related-genre fetch never runs on a missing genre.
                    return@launch
                }

                // Example: a genre with 3 related entries starts the async fetch of all 3, while
                // one with 0 posts "No related genres." instead.
                if (genreDetail.relatedGenreIdList.size > 0) {
                    getRelatedContentAsyncApproach(genreDetail.relatedGenreIdList, asyncRelateGenreLiveData)
                } else {
                    withContext(Dispatchers.Main) {
                        asyncRelateGenreLiveData.value = Result.error("No related genres.", null)
                    }
                }
            }
        }
    }


    /**
     * Cache first: once a parsable entry exists under WATCH_TV_CATEGORY_API_RESPONSE, later calls
     * emit it without any request until the key is replaced or cleared.
     */
    fun fetchAllTvChannelCategory(): LiveData<Result<AllTvCategoryModel>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            //cache check
            val response =
                getCachedApiObjFromPref(
                    Constant.WATCH_TV_CATEGORY_API_RESPONSE,
                    AllTvCategoryModel::class.java
                )
            // A cache hit yields two emissions: loading, then the cached model with message
            // "AllTvList Cache".
            if (response != null) {
                Log.d(TAG, "AllTvList Cache-> $response")
                emit(
                    Result.success(
                        response,
                        message = "AllTvList Cache"
                    )
                )
                // Ends the builder so the network request below is skipped.
                return@liveData
            }
            //api check (request and save in cache)
            val responseStatus = getResult { fetchAllTvChannelCategoryResponse() }
            Log.d(TAG, "AllTvList Api-> $responseStatus")
            // Only a success with a body is stored, so an error never replaces or creates a cache
            // entry. The message is set before emitting so observers can tell a network reply from
            // a cached one.
            if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
                responseStatus.message = "AllTvList Api"
                cacheApiResponseToPref(
                    Constant.WATCH_TV_CATEGORY_API_RESPONSE,
                    responseStatus.data
                )
            }
            // Emitted whatever the status, so observers also receive errors.
            emit(responseStatus)
        }




    /**
     * Same cache-first flow as fetchAllTvChannelCategory, but under
     * BINGE_ORIGINAL_CATEGORY_API_RESPONSE. The log and message strings are identical, so only the
     * key separates the two caches.
     */
    fun fetchAllBingeOriginalCategory(): LiveData<Result<AllTvCategoryModel>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            //cache check
            val response =
                getCachedApiObjFromPref(
                    Constant.BINGE_ORIGINAL_CATEGORY_API_RESPONSE,
                    AllTvCategoryModel::class.java
                )
            if (response != null) {
                Log.d(TAG, "AllTvList Cache-> $response")
                emit(
                    Result.success(
                        response,
                        message = "AllTvList Cache"
                    )
                )
                return@liveData
            }
            //api check (request and save in cache)
            val responseStatus = getResult { fetchAllBingeOriginalCategoryResponse() }
            Log.d(TAG, "AllTvList Api-> $responseStatus")
            // The reply is stored only when it succeeded and has data.
            if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
                responseStatus.message = "AllTvList Api"
                cacheApiResponseToPref(
                    Constant.BINGE_ORIGINAL_CATEGORY_API_RESPONSE,
                    responseStatus.data
                )
            }
            emit(responseStatus)

        }


    /**
     * Suspends until every child launched inside supervisorScope has finished. A failing child
     * does not cancel the others, so one related genre that fails leaves the remaining fetches
     * running.
     */
    suspend fun getRelatedContentAsyncApproach(
        contentGenresList: List<Genre>,
        asyncRelateGenreLiveData: MutableLiveData<Result<Genre>>
    ) {
        supervisorScope {
            // Results are delivered through asyncRelateGenreLiveData by the helper, not returned.
            relatedContentAsyncFetch(this@AppDataSourceRepository, contentGenresList, asyncRelateGenreLiveData)
        }
    }




    fun performGiftVoucherSubscription(voucher_code: String): LiveData<Result<GiftVoucher>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            // The voucher code is sent as given, and the reply is not cached.
            val response = getResult { giftVoucherResponseStatus(voucher_code) }
            emit(response)
        }



    /**
     * Unlike most methods here, this can emit several results: the helper receives the liveData
     * scope (this@liveData) and emits into homeApiData as its parallel requests finish.
     */
    fun getHomeApisData(
        homeApiData: HomeApiData,
        categoryPageType: String
    ): LiveData<Result<HomeApiData>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            try {
                // supervisorScope keeps one failing home request from cancelling the others. An
                // exception that escapes it ends the stream with the 599 error below.
                supervisorScope {
                    loadHomeApisData(this@AppDataSourceRepository, homeApiData, this@liveData, categoryPageType)
                }
            } catch (e: Exception) {
                emit(Result.error(data = null, code = 599))
            }
        }



    /**
     * getString with a default of "" returns that default when a key is absent, so the !! applies
     * only to what is actually stored. The TOKEN and ID values are sent as given.
     */
    private suspend fun getApiCustomerResponse() = getResult {
        dataSource.apiInterface.suspendCustomerInfoFromMsisdn(prefManager.getString(Constant.TOKEN, "")!!,
        prefManager.getString(Constant.ID,"")!!)
    }

    suspend fun getBannerResponse() = getResult {
        dataSource.apiInterface.getBannerData(prefManager.getString(Constant.TOKEN,"")!!)
    }

    /**
     * categoryPageType chooses which page's categories the server returns.
     * getAllCategoryResponseORGINNAL fixes it to Constant.HOME_ORIGINAL_PAGE.
     */
    suspend fun getAllCategoryResponse(categoryPageType:String) = getResult {
        dataSource.apiInterface.getPageAllCategories(prefManager.getString(Constant.TOKEN,"")!!,categoryPageType)
    }
    suspend fun getAllCategoryResponseORGINNAL() = getResult {
        dataSource.apiInterface.getPageAllCategories(prefManager.getString(Constant.TOKEN,"")!!,Constant.HOME_ORIGINAL_PAGE)
    }

    suspend fun getContinueWatchResponse() = getResult {
        dataSource.apiInterface.getContinueWatchInfo(
            prefManager.getString(Constant.TOKEN, "")!!,
            prefManager.getString(Constant.ID, "")!!,
            1,
            -1
        )
    }

    suspend fun getvodUsageResponse() = getResult {
        dataSource.apiInterface.getVodUsageData(
            prefManager.getString(Constant.TOKEN, "")!!,
            prefManager.getString(Constant.ID, "")!!,
            1,
            -1
        )
    }

    suspend fun getRecommendedProduct() = getResult {
        dataSource.apiInterface.getRecommendProduct(prefManager.getString(Constant.TOKEN, "")!!,
            prefManager.getString(Constant.ID, "")!!,
            1,
            -1)
    }

    suspend fun getBannerBingeOriginal() = getResult {
        dataSource.apiInterface.getBingeOriginalProduct(prefManager.getString(Constant.TOKEN,"")!!)
    }


    /**
     * No loading state is emitted, so observers receive only the final result.
     */
    fun fetchRecommendedProduct() = liveData(Dispatchers.IO) {
        emit(getRecommendedProduct())
    }



    fun bannerBingeOriginalProduct(): LiveData<Result<BannerProductModel>> = liveData(Dispatchers.IO) {
        emit(getBannerBingeOriginal())
    }

    /**
     * Always goes to the network. It writes the reply to CONTINUE_WATCH_API_RESPONSE but never
     * reads that entry back here.
     */
    fun fetchContinueWatchData(): LiveData<Result<ContinueWatchModel>> = liveData(Dispatchers.IO) {
        val responseStatus = getContinueWatchResponse()
        if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
            cacheApiResponseToPref(Constant.CONTINUE_WATCH_API_RESPONSE, responseStatus.data)
        }
        emit(responseStatus)
    }

    fun fetchContentDetailCategoryList(categoryPageType: String): LiveData<Result<CategoryAllModel>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            val responseStatus = getAllCategoryResponse(categoryPageType)
            emit(responseStatus)
        }

    fun fetchPageVodTVAdProducts(categoryPageType: String): LiveData<Result<ProductListFromCategory>> =
        liveData(Dispatchers.IO) {
            // Emits a single result with no loading state first.
            val responseStatus = getResult { fetchPageVodTVAdProductsResponseStatus(this@AppDataSourceRepository, categoryPageType) }
            emit(responseStatus)
        }

    // Reads a cached response off the main thread; null when nothing usable is stored.
    suspend fun <T> getCachedApiObjFromPref(keyName: String, modelClass: Class<T>): T? {
        // Set inside the withContext block and returned after it, so the read and the Gson parse
        // run on Dispatchers.Default.
        var value: T? = null
        withContext(Dispatchers.Default) {
            try {
                // A missing key and a stored empty string both give "", which leaves value null.
                val json: String = cacheApiPreferences.getString(keyName, "") ?: ""
                if (!TextUtils.isEmpty(json)) value = Gson().fromJson(json, modelClass)
            } catch (e: Exception) {
                // A parse failure, for example JSON that no longer matches modelClass, is treated
                // as a cache miss, so callers fall back to the network.
                value = null
            }
        }
        return value
    }

    /**
     * Serialises modelClass with a new Gson and stores it under keyName. apply() writes
     * asynchronously, so an immediate read through the same SharedPreferences already sees the new
     * value.
     */
    fun <T> cacheApiResponseToPref(keyName: String, modelClass: T) {
        try {
            cacheApiPreferences.edit()
                .putString(keyName, Gson().toJson(modelClass))
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
            // Blanks the key on failure, so the next getCachedApiObjFromPref returns null instead
            // of stale data.
            cacheApiPreferences.edit().putString(keyName, "").apply()
        }
    }

    fun fetchCategoryProducts(category: Category): LiveData<Result<ProductListFromCategory>> =
        liveData(Dispatchers.IO) {
            // CategoryProductsFlow is built and then invoked with the liveData scope, so it
            // decides itself what and when to emit.
            CategoryProductsFlow(category, this@AppDataSourceRepository)(this)
        }

    fun fetchCategoryTV(category: buzz.binge.mobile.model.tv_category.Category): LiveData<Result<ProductListFromCategory>> =
        liveData(Dispatchers.IO) {
            // Same pattern for TV categories, whose Category type is in the tv_category package.
            CategoryTvFlow(category, this@AppDataSourceRepository)(this)
        }

    fun fetchBingeOriginalProductfromCategory(
        category: buzz.binge.mobile.model.tv_category.Category
    ): LiveData<Result<OringinalModel>> = liveData(Dispatchers.IO) {
        // Delegates emission entirely to the block, which receives this liveData scope.
        fetchBingeOriginalProductfromCategoryBlock(category, this)
    }



    //Fetch of all tv list
    fun fetchAllTvList(): LiveData<Result<LiveTvModel>> = liveData(Dispatchers.IO) {
        //Loading the Livedata response
        emit(Result.loading())

        // Cache-first under WATCH_TV_LIST_API_RESPONSE, with the same loading, cache-hit and
        // store-on-success rules as fetchAllTvChannelCategory.
        val cachedData = getCachedApiObjFromPref(
            Constant.WATCH_TV_LIST_API_RESPONSE,
            LiveTvModel::class.java
        )
        if (cachedData != null) {
            Log.d(TAG, "AllTvList Cache-> $cachedData")
            emit(Result.success(cachedData, "AllTvList Cache"))
            return@liveData
        } else {
            val responseStatus = getResult { fetchAllTvListResponse() }
            Log.d(TAG, "AllTvList Api-> $responseStatus")
            // Only a success with a body reaches the cache, so the next call is served from it.
            if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
                responseStatus.message = "AllTvList Api"
                cacheApiResponseToPref(
                    Constant.WATCH_TV_LIST_API_RESPONSE,
                    responseStatus.data
                )
            }

            emit(responseStatus)
        }
    }

    //Fetch of Vu drm token
    fun fetchVuDrmToken(): LiveData<Result<DRMTokenModel>> = liveData(Dispatchers.IO) {

        // No loading state here: a cache hit emits the token at once. Once a token is stored, this
        // method returns it without contacting the server until the key is replaced or cleared.
        val cachedData = getCachedApiObjFromPref(
            Constant.DRM_TOKEN_API_RESPONSE,
            DRMTokenModel::class.java
        )
        if (cachedData != null) {
            Log.d(TAG, "VuDrmToken Cache-> $cachedData")
            emit(Result.success(cachedData, "VuDrmToken Cache"))
            return@liveData
        } else {
            val responseStatus = getResult { fetchVuDrmTokenResponseStatus(this@AppDataSourceRepository) }
            Log.d(TAG, "VuDrmToken Api-> $responseStatus")
            // A failed token request leaves the cache empty, so the next call tries the network
            // again.
            if (responseStatus.status == Result.Status.SUCCESS && responseStatus.data != null) {
                responseStatus.message = "VuDrmToken Api"
                cacheApiResponseToPref(
                    Constant.DRM_TOKEN_API_RESPONSE,
                    responseStatus.data
                )
            }
            emit(responseStatus)
        }
    }

    /*******************************************************************************************************
     * Wishlist tv Api
     */

    //Fetch of favourite list
    fun fetchMyFavoriteList(): LiveData<Result<WishListedProducts>> = liveData(Dispatchers.IO) {
        //Loading the Livedata response
        emit(Result.loading())
        // MyFavoriteListResponse is built with this repository and invoked. The favourite list is
        // never cached.
        val responseStatus = getResult { MyFavoriteListResponse(this@AppDataSourceRepository)() }
        emit(responseStatus)
    }

    //Add to favourite list
    fun addTVMyFavoriteList(id: Int): LiveData<Result<Success>> = liveData(Dispatchers.IO) {
        //Loading the Livedata response
        emit(Result.loading())
        // id is the product to add. The reply only reports the outcome.
        val responseStatus =
            getResult { addTVMyFavoriteListResponseStatus(id) }

        emit(responseStatus)
    }

    //Delete Wish list
    fun deleteTVMyFavoriteList(id: Int): LiveData<Result<Success>> = liveData(Dispatchers.IO) {
        //Loading the Livedata response
        emit(Result.loading())
        // Mirrors the add call, with the same Success result type.
        val responseStatus = getResult { deleteTVMyFavoriteListResponseStatus(id) }
        emit(responseStatus)
    }

    /** Wishlist Api Ends*/


    // LiveData to fetch the favourite TV list
    fun fetchMyTVFavoriteList(): LiveData<Result<WishListedProducts>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // The suspend lambda is only built here; getResult runs it on the next line, exactly
            // as the inline form used elsewhere would.
            val responseStatus = suspend { fetchMyTVFavoriteListResponseStatus(this@AppDataSourceRepository) }
            val responseResult = getResult(responseStatus)
            emit(responseResult)
        }
    }

    // LiveData to fetch TV show details by id
    fun fethcTVDetails(channelId: Int): LiveData<Result<ProductDetailsModel>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // channelId is passed to the helper unchanged.
            val responseStatus = suspend { fethcTVDetailsResponseStatus(this@AppDataSourceRepository, channelId) }
            val responseResult = getResult(responseStatus)
            emit(responseResult)
        }
    }

    // upload fcm token LiveData
    fun uploadFcmToken(uploadDataMap: HashMap<String, RequestBody>)
            : LiveData<Result<CustomerInformationModel>> {
        return liveData(Dispatchers.IO) {
            // The ID preference must parse as an Int. An empty or non-numeric ID makes toInt throw
            // when getResult runs this block. No loading state is emitted before it.
            val responseStatus = suspend { dataSource.apiInterface.suspendUpdateCustomerProfilePartMap(prefManager.getString(Constant.TOKEN, "")!!, prefManager.getString(Constant.ID, "")!!.toInt(), uploadDataMap) }
            val responseResult = getResult(responseStatus)
            try {
                // Only firebaseToken is copied into the cached customer model, so every other
                // cached field stays as it was. If nothing is cached, nothing new is stored.
                if (responseResult.status == Result.Status.SUCCESS && responseResult.data != null) {
                    val cachedApiResponse = getCachedApiObjFromPref(
                        Constant.CUSTOMER_API_RESPONSE, CustomerInformationModel::class.java)

                    // null checks
                    if (cachedApiResponse != null) {
                        if (responseResult.data.customer != null &&
                            responseResult.data.customer.firebaseToken != null) {

                            // Copies the server's token into the cached object in place before
                            // writing it back.
                            cachedApiResponse.customer.firebaseToken = responseResult.data.customer.firebaseToken

                            cacheApiResponseToPref(Constant.CUSTOMER_API_RESPONSE, cachedApiResponse)
                        }
                    }

                }
                // The server's own result is emitted whether or not the cache was updated.
                emit(responseResult)
            }
            catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                // Any exception during the merge becomes an error with
                // INVALID_SERVER_RESPONSE_ERROR_CODE, and the server result is not emitted.
                emit(Result.error(message = null, code = Constant.INVALID_SERVER_RESPONSE_ERROR_CODE))
            }
        }
    }

    // method which saves last cached response time into sharedPreference
    fun saveApiCacheTimeIntoPref() {
        // Stores the current wall-clock time in milliseconds under LAST_CACHED_API_RESPONSE_TIME.
        // Nothing in this class reads that value.
        try {
            cacheApiPreferences.edit().putLong(
                Constant.LAST_CACHED_API_RESPONSE_TIME, System.currentTimeMillis()).apply()
        }
        catch (ex: java.lang.Exception) { ex.printStackTrace() }
    }

    // this method responsible for fetching only customerInformation either from cache or server api
    internal suspend fun getCustomerInfoFromSource(): Result<CustomerInformationModel> {
        // Returns a single Result instead of a LiveData, so other suspend code here can reuse it.
        return withContext(Dispatchers.IO) {

            // fetch customer info from cached response
            val cacheCustomerInfo = getCachedApiObjFromPref(Constant.CUSTOMER_API_RESPONSE, CustomerInformationModel::class.java)
            // A cached model missing latest_app_version counts as unusable and triggers a fresh
            // request, just like an empty cache.
            if (cacheCustomerInfo == null || cacheCustomerInfo.latest_app_version == null) {

                // fetch customerInfo from server
                val customerInfoApiResponse: Result<CustomerInformationModel> = getApiCustomerResponse()
                Log.d(TAG, "customerInfoDeferred Api-> $customerInfoApiResponse")

                // On success, apiResetSeconds is saved under CACHED_API_RESET_TIME and the whole
                // model is cached. A failed result is returned as is and stores nothing.
                if (customerInfoApiResponse.status == Result.Status.SUCCESS && customerInfoApiResponse.data != null) {
                    customerInfoApiResponse.message = "CustomerInfo Api"

                    // cache some api response
                    cacheApiPreferences.edit().putInt(
                        Constant.CACHED_API_RESET_TIME,
                        customerInfoApiResponse.data.apiResetSeconds
                    ).apply()
                    cacheApiResponseToPref(Constant.CUSTOMER_API_RESPONSE, customerInfoApiResponse.data)
                }

                // On failure the API's error Result is returned unchanged.
                return@withContext customerInfoApiResponse
            }
            else {
                Log.d(TAG, "customerInfoDeferred Cache-> $cacheCustomerInfo")
                // Served from the cache with message "CustomerInfo Cache" and no network call.
                return@withContext Result.success(cacheCustomerInfo, "CustomerInfo Cache")
            }

        }
    }



    fun getCustomerInfo(): LiveData<Result<CustomerInformationModel>> = liveData(
        Dispatchers.IO
    ) {
        emit(Result.loading())
        // Goes through the cache-first lookup above.
        emit(getCustomerInfoFromSource())
    }

    /**
     * Always asks the server and neither reads nor writes the customer cache.
     */
    fun getCustomerInfoFromApi(): LiveData<Result<CustomerInformationModel>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            emit(getApiCustomerResponse())
        }

    fun getContinueWatchAPI(): LiveData<Result<ContinueWatchModel>> = liveData(Dispatchers.IO) {
        emit(Result.loading())
        emit(getContinueWatchResponse())
    }

    fun getVodUsageData(): LiveData<Result<VODUsageModel>> = liveData(Dispatchers.IO) {
        emit(Result.loading())
        emit(getvodUsageResponse())
    }


    fun getAppVersionInfo(): LiveData<Result<AppInfoModel>> = liveData(Dispatchers.IO) {
        emit(Result.loading())
        // The app version info is fetched on every call and never cached.
        emit(getResult { appVersionInfoResponse() })
    }


    fun getAppInfoWithFirebaseSignInAnonymously(): LiveData<Result<AppInfoModel?>> =
        liveData(Dispatchers.IO) {
            // The try wraps the whole sequence, so any exception that escapes the helper's
            // supervisorScope ends the stream with code 599.
            try {
                emit(Result.loading())
                supervisorScope {
                    // The helper receives the liveData scope and emits its own results into it.
                    appInfoWithFirebaseSignInAnonymously(this@liveData)
                }

            } catch (e: Exception) {
                emit(Result.error(data = null, code = 599))
            }

        }



    /**
     * Returns (uid, ID token) or null. Null covers a failed sign-in, a missing current user, a
     * failed token request and an empty token.
     */
    suspend fun firebaseSignInAnonymously(): Pair<String,String>? {
        var anonymousPair : Pair<String, String>? = null
        // Each Task is awaited, so the pair is filled in before this function returns.
        withContext(Dispatchers.IO){
            val mAuth = FirebaseAuth.getInstance()
            // awaitTask resumes with the Task whether it succeeded or not, so isSuccessful must be
            // checked before result is read.
            val task = mAuth.signInAnonymously().awaitTask()
            if (task.isSuccessful) {
                val user = mAuth.currentUser
                Log.d(TAG, "firebaseSignInAnonymously: ${user?.uid}")
                // getIdToken(true) asks for a refreshed token instead of a possibly cached one.
                user?.getIdToken(true)?.awaitTask()?.let { tokenTask->
                    if (tokenTask.isSuccessful) {
                        Log.d(TAG, "firebaseSignInAnonymously: token received = ${tokenTask.result.token != null}")
                        tokenTask.result.token?.let {
                            val uid = user.uid
                            anonymousPair = Pair(uid, it)
                        }
                    }
                }
            } else {
                Log.w(TAG, "firebaseAuthWithAnonymously:failure", task.exception)
                Log.d(TAG, "firebaseSignInAnonymously: ${task.exception?.message}")
            }

        }
        // Stays null unless every step above succeeded.
        return anonymousPair
    }

    // Suspends until the Task completes; the listener runs on the completing thread, not on Main.
    private suspend fun <R> Task<R>.awaitTask(): Task<R> = suspendCancellableCoroutine { cont ->
        addOnCompleteListener(Executor { it.run() }) { cont.resume(it) }
    }

    suspend fun getAnonymusCustomerToken(uid: String, anonymusToken: String): Result<AnonymousCustomer> {
        // The server call takes the token first and the uid second, the reverse of this method's
        // parameters.
        return getResult { dataSource.apiInterface.verifyFirebaseSignInAnonymously(anonymusToken, uid) }
    }
    /**
     * LiveData wrapper over the suspend call above. It emits one result with no loading state.
     */
    fun getAnonymusCustomerToken2(uid: String, anonymusToken: String): LiveData<Result<AnonymousCustomer>> {
        return liveData(Dispatchers.IO) {
            val s:Result<AnonymousCustomer> = getAnonymusCustomerToken(uid,anonymusToken)
            emit(s)
        }
    }
    fun getAnonymusRefreshToken(token: String): LiveData<Result<AnonymousCustomer>> {
        return liveData(Dispatchers.IO) {
            // The token is handed to the helper together with this repository.
            val s:Result<AnonymousCustomer> = getResult { getAnonymusRefreshTokenResponseStatus(this@AppDataSourceRepository, token) }
            emit(s)
        }
    }
    fun sendActiveUserStatus(): LiveData<Result<Success>> {
        return liveData(Dispatchers.IO) {
            // Emits one result with no loading state, and the status is not stored locally.
            val s: Result<Success> = getResult { activeUserStatusResponse() }
            emit(s)
        }
    }
    fun sendSignOffUserStatus(): LiveData<Result<Success>> {
        return liveData(Dispatchers.IO) {
            val s: Result<Success> = getResult { signOffUserStatusResponse() }
            emit(s)
        }
    }





    fun getBKashCustomerList(): LiveData<Result<BkashCustomerList>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // The list is fetched fresh on every call.
            val responseStatus = getResult { bKashCustomerListResponse() }
            emit(responseStatus)
        }
    }

    fun deleteBkashWalletId(walletId: String): LiveData<Result<Success>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // walletId is passed through unchanged; nothing local is removed.
            val responseStatus = getResult { deleteBkashWalletIdResponseStatus(walletId) }
            emit(responseStatus)
        }
    }

    fun bkashNonRecurringAgreementCreate(payerReference: String): LiveData<Result<BKashAgreementCreate>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // Each bKash call below emits loading and then exactly one Result, and stores nothing
            // locally.
            val responseStatus = getResult { bkashNonRecurringAgreementCreateResponseStatus(payerReference) }
            emit(responseStatus)
        }
    }

    fun bkashNonRecurringAgreementExecute(
        payment_id: String,
        payerReference: String,
        wallet_id: String,
        package_id: Int
    ): LiveData<Result<BKashAgreementExecute>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // All four arguments go to the helper unchanged and in this order.
            val responseStatus = getResult { bkashNonRecurringAgreementExecuteResponseStatus(payment_id, payerReference, wallet_id, package_id) }
            emit(responseStatus)
        }
    }

    fun bkashPaymentCreate(
        payerReference: String,
        wallet_id: String,
        package_id: Int
    ): LiveData<Result<BKashPaymentCreate>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // Takes the same payerReference, wallet and package values as the agreement execute
            // call.
            val responseStatus = getResult { bkashPaymentCreateResponseStatus(payerReference, wallet_id, package_id) }
            emit(responseStatus)

        }
    }


    /****
     * bKash payment execute
     */

    fun bkashPaymentExecute(payment_id: String): LiveData<Result<BKashSubscription>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            // payment_id is sent as given.
            val responseStatus = getResult { bkashPaymentExecuteResponseStatus(payment_id) }
            emit(responseStatus)
        }

    /****
     * bKash Recurring payment execute
     */

    fun bkashRecurringPaymentExecute(package_id: Int): LiveData<Result<BKashPaymentCreate>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            // Only the package id is sent with this request.
            val responseStatus = getResult { bkashRecurringPaymentExecuteResponseStatus(package_id) }
            emit(responseStatus)
        }


    /****
     * bKash Recurring Subscription Status check
     */

    fun bkashRecurringSubscriptionStatus(subscriptionRequestId: String): LiveData<Result<BKashPaymentCreate>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            // Returns the BKashPaymentCreate model, the same type the payment-create call uses.
            val responseStatus = getResult { bkashRecurringSubscriptionStatusResponseStatus(subscriptionRequestId) }
            emit(responseStatus)
        }

    /***
     *  Get product details by id
     */

    fun getProductDetailsFromId(
        productId: String,
        contentType: String
    ): LiveData<Result<ProductDetailsModel>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            // The helper receives this repository together with the product id and contentType.
            val responseStatus = getResult { fetchProductDetails(this@AppDataSourceRepository, productId, contentType) }
            emit(responseStatus)
        }

    fun getPageTvodCategoryProducts(
        categoryId: Int,
        categroyType: String
    ): LiveData<Result<TvodProductInfo>> =
        liveData(Dispatchers.IO) {
            emit(Result.loading())
            // categroyType is passed as given alongside categoryId.
            val responseStatus = getResult { fetchTvodCategoryProducts(this@AppDataSourceRepository, categoryId, categroyType) }
            emit(responseStatus)
        }



    fun fetchCustomerOperator(msisdn: String): LiveData<Result<CustomerOperator>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // CustomerOperatorResponse is built with the msisdn and invoked. Its reply is not
            // cached.
            val response = getResult { CustomerOperatorResponse(this@AppDataSourceRepository, msisdn)() }
            emit(response)
        }
    }

    fun fetchTvodPackList(): LiveData<Result<TvodActiveSubscription>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // The pack list is fetched fresh on every call.
            val response = getResult { fetchTvodPackListResponseStatus(this@AppDataSourceRepository) }
            emit(response)
        }
    }

    /**
     * Pages through a category's products. The Pager calls the factory for each new PagingSource,
     * for example after an invalidation, so each gets a fresh BasePagingDataSource for the same
     * categoryId and categoryTYpe.
     */
    fun getPagingCategoryProductList(
        categoryId: Int,
        categoryTYpe: String
    ): LiveData<PagingData<Product>> =
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10),
            pagingSourceFactory = {
                BasePagingDataSource(
                    this@AppDataSourceRepository,
                    categoryId,
                    categoryTYpe
                )
            },
            initialKey = null
        ).liveData


    /**
     * The location is requested on each call and not cached.
     */
    fun getAppUserLocation(): LiveData<Result<Country>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            val response = getResult { appUserLocationResponse() }
            emit(response)
        }
    }

    fun unSubscribeTvodPack(id: Int): LiveData<Result<C_Model>> {
        return liveData(Dispatchers.IO) {
            emit(Result.loading())
            // Sends TOKEN, ID and MSISDN from prefManager with the pack id.
            val result = getResult { dataSource.apiInterface.unsubscrbeTvodProduct(prefManager.getString(Constant.TOKEN, "")!!, prefManager.getString(Constant.ID, "")!!, prefManager.getString(Constant.MSISDN, "")!!, id) }
            try {
                // Requires a success, a body and is_success all at once. Any other case, including
                // a server-side refusal, is emitted as INVALID_SERVER_RESPONSE_ERROR_CODE and the
                // server's message is dropped.
                if (result.status == Result.Status.SUCCESS && result.data != null && result.data!!.is_success) {
                    // Refresh the cached customer information after a successful unsubscription
                    val customerInfo = getApiCustomerResponse()
                    Log.d(TAG, "customerInfoDeferred Api-> $customerInfo")
                    if (customerInfo.status == Result.Status.SUCCESS && customerInfo.data != null) {
                        customerInfo.message = "CustomerInfo Api"
                        cacheApiPreferences.edit()
                            .putInt(
                                Constant.CACHED_API_RESET_TIME,
                                customerInfo.data!!.apiResetSeconds
                            ).apply()
                        cacheApiResponseToPref(
                            Constant.CUSTOMER_API_RESPONSE,
                            customerInfo.data
                        )
                    }
                    // The unsubscribe result is emitted even when the customer refresh above
                    // failed. In that case the cache keeps its previous entry.
                    emit(result)
                } else {
                    emit(Result.error(null, null, Constant.INVALID_SERVER_RESPONSE_ERROR_CODE))
                }
            } catch (ex: Exception) {
                Log.d(TAG, "unSubscribeTvodPack: ${ex.message}")
                // Any exception, including one from the cache refresh, becomes the same generic
                // error code.
                emit(Result.error(null, null, Constant.INVALID_SERVER_RESPONSE_ERROR_CODE))
            }
        }
    }
}
