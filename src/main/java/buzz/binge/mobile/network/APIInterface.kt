/*
 * Declares the Retrofit service for the streaming backend: login and OTP, customer profiles,
 * notifications, viewing usage, wishlists, continue-watching progress, catalog pages, banners, DRM
 * tokens, trouble tickets and several subscription payment flows. Retrofit turns each annotated
 * method into an HTTP request, and resolves its relative path against the base URL of whichever
 * client built the instance. Methods returning Call do nothing until the caller executes or
 * enqueues them. Suspend methods returning Response run inside a coroutine and hand back the raw
 * response. Most methods take the Authorization header value as their first argument. The
 * companion object checks connectivity and returns one of two prebuilt instances held by the
 * application object, chosen by comparing the configured base URL.
 */
package buzz.binge.mobile.network

import android.content.Context
import android.net.ConnectivityManager

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.model.C_Model
import buzz.binge.mobile.model.PortWalletInvoice
import buzz.binge.mobile.model.RatingSuccessfulModel
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.all_product.AllProductModel
import buzz.binge.mobile.model.app_info.AppInfoModel
import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.model.binge_original.OringinalModel
import buzz.binge.mobile.model.bkash_subscription.BKashPaymentExecute
import buzz.binge.mobile.model.bkash_subscription.BkashCustomerList
import buzz.binge.mobile.model.bkash_subscription.aggrement_create.BKashAgreementCreate
import buzz.binge.mobile.model.bkash_subscription.aggrement_execute.BKashAgreementExecute
import buzz.binge.mobile.model.bkash_subscription.payment.BKashPaymentCreate
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.model.categorysearch.ReelCategoryProduct
import buzz.binge.mobile.model.complain.ComplainModel
import buzz.binge.mobile.model.complain.MyTrobleTickets
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.customer.AnonymousCustomer
import buzz.binge.mobile.model.customer.Country
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.model.customer.CustomerOperator
import buzz.binge.mobile.model.drm.DRMTokenModel
import buzz.binge.mobile.model.genre.Genre
import buzz.binge.mobile.model.livetv.LiveTvModel
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.notification.NotificationInApp
import buzz.binge.mobile.model.notification.NotificationType
import buzz.binge.mobile.model.otp.SuccessOtp
import buzz.binge.mobile.model.productdetails.ProductDetailsModel
import buzz.binge.mobile.model.recommend_product.RecommendProduct
import buzz.binge.mobile.model.subscription.GiftVoucher
import buzz.binge.mobile.model.subscription.PackageRelevant
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tvod.TvodActiveSubscription
import buzz.binge.mobile.model.tvod.TvodProductInfo
import buzz.binge.mobile.model.vod_usage_history.VODUsageModel
import buzz.binge.mobile.model.wishlist.AddWishListModel
import buzz.binge.mobile.model.wishlist.WishListedProducts
import buzz.binge.mobile.screenX.monitor.respose.SearchMovieModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Two calling styles sit side by side. A Call runs at most once, so clone it to retry. A suspend
 * method returning Response returns for any HTTP status, so callers must check isSuccessful; only
 * transport failures throw. Several routes exist in both styles with the same path, such as
 * customer lookup, genre list and TV channel list.
 */
interface APIInterface {

    @FormUrlEncoded
    @POST("api/v3/oauth/verify/login/anon/ref")
    suspend fun fetchAnonymousRefreshToken(@Field("refreshToken") refreshToken: String): Response<AnonymousCustomer>

    /**
     * Sends the phone and otp as form fields with no Authorization header, and parses the reply as
     * a full CustomerInformationModel.
     */
    @FormUrlEncoded
    @POST("api/v3/otp/verify/login")
    fun verifyotp(@Field("phone") phone: String, @Field("otp") otp: String): Call<CustomerInformationModel>

    @GET("api/v3/otp/send/{phone}")
    fun sendOTP(@Path("phone") phone: String): Call<SuccessOtp>

    /**
     * Same route as the suspend variant below. The id is a String here and is placed in the path
     * as given.
     */
    @GET("api/v3/customer/{id}")
    fun customerInfoFromMsisdn(@Header("Authorization") token: String, @Path("id") id: String): Call<CustomerInformationModel>

    /**
     * Coroutine twin of customerInfoFromMsisdn on the identical route and with the same
     * parameters.
     */
    @GET("api/v3/customer/{id}")
    suspend fun suspendCustomerInfoFromMsisdn(@Header("Authorization") token: String, @Path("id") id: String): Response<CustomerInformationModel>

    @Multipart
    @PUT("api/v3/customer/{id}")
    fun updateCustomerProfilePartMap(
        @Header("Authorization") token: String,
        @Path("id") id: Int, @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody?>?
    ): Call<CustomerInformationModel>

    /**
     * Suspend version with the same part rules. The file-less update exists in both styles; the
     * image update exists only as a Call.
     */
    @Multipart
    @PUT("api/v3/customer/{id}")
    suspend fun suspendUpdateCustomerProfilePartMap(
        @Header("Authorization") token: String,
        @Path("id") id: Int, @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody?>?
    ): Response<CustomerInformationModel>

    @Multipart
    @PUT("api/v3/customer/{id}")
    fun updateCustomerProfileWithImagePartMap(
        @Header("Authorization") token: String,
        @Path("id") id: Int, @Part files: MultipartBody.Part, @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody?>?
    ): Call<CustomerInformationModel>

    /**
     * Registers a customer from a name, a social_media label and a uid. No Authorization header is
     * sent.
     */
    @FormUrlEncoded
    @POST("api/v3/new-customer-store")
    fun customerInfoStore(
        @Field("name") name: String, @Field("social_media") media: String,
        @Field("uid") uuid: String
    ): Call<CustomerInformationModel>

    /**
     * Form keys differ from the Kotlin names: the third argument goes out as uid. No Authorization
     * header is attached.
     */
    @FormUrlEncoded
    @POST("api/v3/oauth/verify/login")
    fun verifySocialLoginToken(
        @Field("access_token") access_token: String,
        @Field("provider_data") provider_data: String, @Field("uid") firebaseUid: String
    ): Call<CustomerInformationModel>

    /**
     * Anonymous sign-in. Like the refresh call at the top, it returns AnonymousCustomer and sends
     * no Authorization header.
     */
    @FormUrlEncoded
    @POST("api/v3/oauth/verify/login/anon")
    suspend fun verifyFirebaseSignInAnonymously(
        @Field("access_token") access_token: String, @Field("uid") firebaseUid: String
    ): Response<AnonymousCustomer>

    @GET("api/v3/notification/{id}")
    fun getCustomerNotification(@Header("Authorization") token: String, @Path("id") id: String): Call<NotificationInApp>

    /**
     * This relative path lacks the api/v3 prefix used by most routes, so it resolves directly
     * under the base URL. The same holds for tt/category/all, vu/token, tt/customer and progress
     * below.
     */
    @GET("customer/notification/{customerId}")
    suspend fun getCustomerNotificationType(@Header("Authorization") token: String, @Path("customerId") customerId: String): Response<NotificationType>

    /**
     * Sets one notification type for a customer. Both notification_type_id and status are Ints,
     * sent as decimal text. The reply is the same NotificationType model the lookup above returns.
     */
    @FormUrlEncoded
    @POST("api/v3/customer/notification/set")
    suspend fun subscribeNotificationType(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String,
        @Field("notification_type_id") notification_type_id: Int,
        @Field("status") status: Int,
    ): Response<NotificationType>

    @GET("api/v3/product/all/basic")
    fun getProductList(@Header("Authorization") token: String): Call<SearchMovieModel>

    /**
     * Two overloads share this route. This one reports status and duration; the one below also
     * sends position. Kotlin picks the overload by argument count, and Retrofit builds each from
     * its own annotations.
     */
    @FormUrlEncoded
    @POST("api/v3/usage/vod")
    fun userUsage(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: Int,
        @Field("product_id") product_id: Int, @Field("status_id") status_id: Int,
        @Field("duration") duration: Long
    ): Call<Success>

    /**
     * Same request plus a position field. Both Longs are written as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("api/v3/usage/vod")
    fun userUsage(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: Int,
        @Field("product_id") product_id: Int, @Field("status_id") status_id: Int,
        @Field("duration") duration: Long, @Field("position") position: Long
    ): Call<Success>

    /**
     * Adds one product to the wishlist. Removal goes through the DELETE routes below, which carry
     * customer and product in the path instead of the form.
     */
    @FormUrlEncoded
    @POST("api/v3/customer/wishlist")
    fun addtoWishList(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: Int,
        @Field("product_id") product_id: Int
    ): Call<AddWishListModel>


    /**
     * Creates a ticket from a category id, title and description. customer_id is a String here,
     * while many other routes take it as an Int.
     */
    @FormUrlEncoded
    @POST("api/v3/tt")
    fun submitComplain(
        @Header("Authorization") token: String,
        @Field("problem_category_id") cat_id: Int, @Field("title") title: String,
        @Field("description") description: String, @Field("customer_id") id: String
    ): Call<Success>

    /**
     * Direct-billing purchase. auto_renew travels as an Int flag, and purchasProductTvod below
     * sends the identical fields to the tvod path.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/dob")
    fun purchasProduct(
        @Header("Authorization") token: String,
        @Field("phone") phone: String, @Field("package_id") package_id: Int,
        @Field("auto_renew") auto_renew: Int, @Field("customer_id") customer_id: Int
    ): Call<Success>

    @FormUrlEncoded
    @POST("api/v3/subscription/dob/tvod")
    fun purchasProductTvod(
        @Header("Authorization") token: String,
        @Field("phone") phone: String, @Field("package_id") package_id: Int,
        @Field("auto_renew") auto_renew: Int, @Field("customer_id") customer_id: Int
    ): Call<Success>

    /**
     * The argument named auto_renew is sent under the key subscription_id. The server sees the
     * form key, not the Kotlin name.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/package/void")
    fun unsubscrbeProduct(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String, @Field("phone") phone: String,
        @Field("subscription_id") auto_renew: Int
    ): Call<C_Model>

    /**
     * Suspend tvod cancel with the same three fields as unsubscrbeProduct.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/package/tvod/void")
    suspend fun unsubscrbeTvodProduct(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String, @Field("phone") phone: String,
        @Field("subscription_id") id: Int
    ): Response<C_Model>


    /**
     * Requests a direct-billing OTP for a phone. Only the phone is sent; package and customer
     * travel later with the code.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/dob/otp")
    fun sendSubscriptionOtp(
        @Header("Authorization") token: String,
        @Field("phone") phone: String
    ): Call<Success>

    /**
     * One request carries the otp together with package, auto_renew and customer, so the code and
     * the purchase details arrive together.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/dob/verify-otp")
    fun verifySubscriptionOtp(
        @Header("Authorization") token: String, @Field("phone") phone: String,
        @Field("otp") otp: String, @Field("package_id") package_id: Int,
        @Field("auto_renew") auto_renew: Int, @Field("customer_id") customer_id: Int
    ): Call<Success>


    /**
     * Tvod twin of verifySubscriptionOtp with identical fields; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/dob/tvod/verify-otp")
    fun verifyTvodSubscriptionOtp(
        @Header("Authorization") token: String, @Field("phone") phone: String,
        @Field("otp") otp: String, @Field("package_id") package_id: Int,
        @Field("auto_renew") auto_renew: Int, @Field("customer_id") customer_id: Int
    ): Call<Success>


    /**
     * Payment-page invoice routes come in regular and tvod pairs of three kinds: no renewal,
     * recurring, and get-payment-url. Each takes customer_id as a String and package_id as an Int,
     * and each returns PortWalletInvoice.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/pw/invoice")
    fun fetchOnlineInvoicePaymentUrlWithoutAutoRenewal(
        @Header("Authorization") token: String, @Field("customer_id") customerId: String,
        @Field("package_id") packageId: Int
    ): Call<PortWalletInvoice>


    @FormUrlEncoded
    @POST("api/v3/subscription/pw/tvod/invoice")
    fun fetchTvodOnlineInvoicePaymentUrlWithoutAutoRenewal(
        @Header("Authorization") token: String, @Field("customer_id") customerId: String,
        @Field("package_id") packageId: Int
    ): Call<PortWalletInvoice>

    @FormUrlEncoded
    @POST("api/v3/subscription/pw/recurring")
    fun fetchOnlineInvoicePaymentUrlForAutoRenewal(
        @Header("Authorization") token: String,
        @Field("customer_id") customerId: String,
        @Field("package_id") packageId: Int
    ): Call<PortWalletInvoice>


    @FormUrlEncoded
    @POST("api/v3/subscription/pw/tvod/recurring")
    fun fetchTvodOnlineInvoicePaymentUrlForAutoRenewal(
        @Header("Authorization") token: String, @Field("customer_id") customerId: String,
        @Field("package_id") packageId: Int
    ): Call<PortWalletInvoice>

    @FormUrlEncoded
    @POST("api/v3/subscription/get-payment-url")
    fun fetchMyPortWalletInvoicePaymentUrl(
        @Header("Authorization") token: String,
        @Field("customer_id") customerId: String,
        @Field("package_id") packageId: Int
    ): Call<PortWalletInvoice>

    @FormUrlEncoded
    @POST("api/v3/subscription/tvod/get-payment-url")
    fun fetchMyTvodPortWalletInvoicePaymentUrl(
        @Header("Authorization") token: String,
        @Field("customer_id") customerId: String,
        @Field("package_id") packageId: Int
    ): Call<PortWalletInvoice>

    /**
     * Only the aocTransID is sent; no customer or package field goes with it. The tvod twin below
     * has the same shape.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/verify-payment-and-subscription")
    fun verifyMyPortWalletPayment(
        @Header("Authorization") token: String,
        @Field("aocTransID") aocTransID: String
    ): Call<Success>

    @FormUrlEncoded
    @POST("api/v3/subscription/tvod/verify-payment-and-subscription")
    fun verifyTvodMyPortWalletPayment(
        @Header("Authorization") token: String,
        @Field("aocTransID") aocTransID: String
    ): Call<Success>

    /**
     * PIN reset with OTP: phone, otp and the new pin go in one request with an Int customer_id.
     * resetPIN below sends customer_id as a String and omits otp.
     */
    @FormUrlEncoded
    @POST("api/v3/customer/pl/pinReset/otpVerify")
    fun resetverifyPINForParentalLock(
        @Header("Authorization") token: String,
        @Field("customer_id") id: Int,
        @Field("phone") phone: String,
        @Field("otp") otp: String,
        @Field("pin") pin: String
    ): Call<Success>


    @FormUrlEncoded
    @POST("api/v3/customer/pl/pinReset")
    fun resetPIN(
        @Header("Authorization") token: String,
        @Field("customer_id") id: String,
        @Field("phone") phone: String,
        @Field("pin") pin: String
    ): Call<Success>


    /**
     * The set-PIN flow uses two routes. setPINForParentalLock sends email and pin, while this one
     * sends phone and otp.
     */
    @FormUrlEncoded
    @POST("api/v3/customer/pl/pinSet/otpVerify")
    fun verifyPINForParentalLock(
        @Header("Authorization") token: String,
        @Field("customer_id") id: Int, @Field("phone") phone: String, @Field("otp") otp: String
    ): Call<Success>

    @FormUrlEncoded
    @POST("api/v3/customer/pl/pinSet")
    fun setPINForParentalLock(
        @Header("Authorization") token: String,
        @Field("customer_id") id: Int, @Field("phone") phone: String,
        @Field("email") email: String, @Field("pin") pin: String
    ): Call<Success>

    @FormUrlEncoded
    @PUT("api/v3/customer/pl/status/set")
    fun setParentalLock(
        @Header("Authorization") token: String,
        @Field("customer_id") id: Int, @Field("pin") phone: String, @Field("status") status: Int
    ): Call<Success>


    /**
     * Paged listing done as a POST with page and page_size form fields rather than query
     * parameters. The wishlist, TV wishlist, continue-watch and recommendation listings use the
     * same pattern.
     */
    @FormUrlEncoded
    @POST("api/v3/usage/vod/{customer_id}")
    suspend fun getVodUsageData(
        @Header("Authorization") token: String,
        @Path("customer_id") customer_id: String, @Field("page") page: Int,
        @Field("page_size") page_size: Int
    ): Response<VODUsageModel>

    /**
     * This method and deleteMyFavTVItem share one route and differ only in the productID type.
     * Retrofit converts the Int to text with toString, so both build the same URL for the same id.
     */
    @DELETE("api/v3/customer/wishlist/{customerID}/{productID}")
    fun deleteMyFavItem(
        @Header("Authorization") token: String, @Path("customerID") customerId: String,
        @Path("productID") wishListId: String
    ): Call<Success>

    @DELETE("api/v3/customer/wishlist/{customerID}/{productID}")
    fun deleteMyFavTVItem(
        @Header("Authorization") token: String, @Path("customerID") customerId: String,
        @Path("productID") wishListId: Int
    ): Call<Success>


    @FormUrlEncoded
    @POST("api/v3/customer/wishlist/{customer_id}")
    suspend fun suspendGetMyFavorite(
        @Header("Authorization") token: String, @Path("customer_id") customer_id: String,
        @Field("page") page: Int, @Field("page_size") page_size: Int
    ): Response<WishListedProducts>

    /**
     * TV favourites use the separate tv-wishlist route with Int ids in the path, and return a
     * suspend Response.
     */
    @DELETE("api/v3/customer/tv-wishlist/{customerID}/{productID}")
    suspend fun deleteMyFavTV(
        @Header("Authorization") token: String, @Path("customerID") customerId: Int,
        @Path("productID") wishListId: Int
    ): Response<Success>


    /**
     * The argument named product_id is sent under tv_channel_id.
     */
    @FormUrlEncoded
    @POST("api/v3/customer/tv-wishlist")
    suspend fun addTVWishList(
        @Header("Authorization") token: String, @Field("customer_id") customer_id: Int,
        @Field("tv_channel_id") product_id: Int
    ): Response<Success>

    @FormUrlEncoded
    @POST("api/v3/customer/tv-wishlist/{customer_id}")
    suspend fun suspendGetMyTVFavorite(
        @Header("Authorization") token: String, @Path("customer_id") customer_id: String,
        @Field("page") page: Int, @Field("page_size") page_size: Int
    ): Response<WishListedProducts>

    @FormUrlEncoded
    @POST("api/v3/progress/{customer_id}")
    suspend fun getContinueWatchInfo(
        @Header("Authorization") token: String,
        @Path("customer_id") customer_id: String, @Field("page") page: Int,
        @Field("page_size") page_size: Int
    ): Response<ContinueWatchModel>

    /**
     * The genre list exists as both a Call and a suspend method on one route. getGenreDetail uses
     * the product/genre route but parses into the same Genre model.
     */
    @GET("api/v3/genre")
    fun getAllGenre(@Header("Authorization") token: String): Call<Genre>

    @GET("api/v3/genre")
    suspend fun fetchGenreList(@Header("Authorization") token: String): Response<Genre>

    @GET("api/v3/product/genre/{genreId}")
    suspend fun getGenreDetail(@Header("Authorization") token: String, @Path("genreId") id: Int): Response<Genre>

    @FormUrlEncoded
    @POST("api/v3/recommended-product/{customer_id}")
    suspend fun getRecommendProduct(
        @Header("Authorization") token: String, @Path("customer_id") customer_id: String,
        @Field("page") page: Int, @Field("page_size") page_size: Int
    ): Response<RecommendProduct>

    @GET("api/v3/package/relevant")
    fun getPackageRelevant(@Header("Authorization") token: String): Call<PackageRelevant>

    @GET("tt/category/all")
    fun getProblemCategories(@Header("Authorization") token: String): Call<ComplainModel>


    @GET
    fun getAllProductsFromReelCategory(
        @Header("Authorization") token: String,
        @Url url: String
    ): Call<ReelCategoryProduct>

    /**
     * getPageTvodCategoryProducts and getBingeCategoryPageCategoryProducts post the same fields to
     * this same route. Only the declared response type differs, so the method chosen decides which
     * model the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("api/v3/page/category/products")
    suspend fun getPageCategoryProducts(
        @Header("Authorization") token: String, @Field("category_id") category_id: Int,
        @Field("category_type") category_type: String, @Field("page") page: Int,
        @Field("page_size") page_size: Int
    ): Response<ProductListFromCategory>

    @FormUrlEncoded
    @POST("api/v3/page/category/products")
    suspend fun getPageTvodCategoryProducts(
        @Header("Authorization") token: String, @Field("category_id") category_id: Int,
        @Field("category_type") category_type: String, @Field("page") page: Int,
        @Field("page_size") page_size: Int
    ): Response<TvodProductInfo>

    /**
     * This method and getAllTvCategoryList each post a single page field to the same route but
     * parse the reply into different models.
     */
    @FormUrlEncoded
    @POST("api/v3/page/allCategories")
    suspend fun getPageAllCategories(@Header("Authorization") token: String, @Field("page") mobPage: String): Response<CategoryAllModel>

    @FormUrlEncoded
    @POST("api/v3/page/allCategories")
    suspend fun getAllTvCategoryList(@Header("Authorization") token: String, @Field("page") user_type: String): Response<AllTvCategoryModel>

    /**
     * Sends a section field, not page, although the argument is named mobPage.
     */
    @FormUrlEncoded
    @POST("api/v3/page/allAdsByCategory")
    suspend fun getPageVodTVAdProducts(
        @Header("Authorization") token: String, @Field("section") mobPage: String
    ): Response<ProductListFromCategory>

    /**
     * The argument avg_rating is sent as an Int under the key rating.
     */
    @FormUrlEncoded
    @POST("api/v3/customer/feedback")
    fun sendFeedBack(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: Int, @Field("product_id") product_id: Int,
        @Field("rating") avg_rating: Int
    ): Call<RatingSuccessfulModel>

    @GET("api/v3/banner/binge-original")
    suspend fun getBingeOriginalProduct(@Header("Authorization") token: String): Response<BannerProductModel>

    @GET("api/v3/banner/vod-home")
    suspend fun getBannerData(@Header("Authorization") token: String): Response<BannerProductModel>

    /**
     * Shares the productDetails route with getTVDetailsFromId; here the id is a String.
     */
    @FormUrlEncoded
    @POST("api/v3/page/productDetails")
    suspend fun getProductDetailsFromId(
        @Header("Authorization") token: String,
        @Field("id") id: String, @Field("content_type") content_type: String
    ): Response<ProductDetailsModel>

    @FormUrlEncoded
    @POST("api/v3/page/productDetails")
    suspend fun getTVDetailsFromId(
        @Header("Authorization") token: String,
        @Field("id") id: Int?, @Field("content_type") content_type: String
    ): Response<ProductDetailsModel>

    @FormUrlEncoded
    @POST("api/v3/page/all/basic")
    fun getAllProducts(
        @Header("Authorization") token: String,
        @Field("page") page: Int, @Field("page_size") page_size: Int
    ): Call<AllProductModel>

    @FormUrlEncoded
    @POST("api/v3/page/category/products")
    suspend fun getBingeCategoryPageCategoryProducts(
        @Header("Authorization") token: String,
        @Field("category_id") category_id: Int, @Field("category_type") category_type: String,
        @Field("page") page: Int,
        @Field("page_size") page_size: Int
    ): Response<OringinalModel>

    /**
     * There are two DRM token routes: this one under api/v3, and the suspend one below at vu/token
     * without the prefix.
     */
    @GET("api/v3/vu/token")
    fun getDRMTOken(@Header("Authorization") token: String): Call<DRMTokenModel>

    @GET("vu/token")
    suspend fun suspendGetDRMToken(@Header("Authorization") token: String): Response<DRMTokenModel>

    /**
     * Lists tickets for a customer, with an Int id in the path.
     */
    @GET("tt/customer/{customerId}")
    fun getMyTroubleTickets(
        @Header("Authorization") token: String,
        @Path("customerId") customerId: Int
    ): Call<MyTrobleTickets>


    // A plain @DELETE cannot carry a body, so the generic form is used
    @HTTP(method = "DELETE", path = "progress", hasBody = true)
    fun deleteItemFromContinueWatch(
        @Header("Authorization") token: String, @Body options: Map<String, Int>
    ): Call<Success>

    /**
     * No Authorization header, so the latest-app-version lookup needs no session.
     */
    @GET("api/v3/setting/latest-app-version")
    suspend fun suspendGetAppDetails(): Response<AppInfoModel>

    @GET("api/v3/tvChannel")
    fun getAllTvList(@Header("Authorization") token: String?): Call<LiveTvModel>

    @GET("api/v3/tvChannel")
    suspend fun suspendGetAllTvList(@Header("Authorization") token: String?): Response<LiveTvModel>

    /**
     * Same nullable-header rule as the TV list. The channel id goes under tvChannel_id and the
     * duration as a Long.
     */
    @FormUrlEncoded
    @POST("api/v3/usage/tvChannel")
    fun sendTvChannelDuration(
        @Header("Authorization") token: String?, @Field("customer_id") customer_id: Int,
        @Field("tvChannel_id") tvChannel_id: Int, @Field("status_id") status_id: Int,
        @Field("duration") duration: Long
    ): Call<Success>

    /**
     * Kotlin fills in the default URL when the caller omits it. Because that URL is absolute,
     * Retrofit sends the request there instead of to the base URL, and without any Authorization
     * header.
     */
    @GET
    suspend fun fetchAppUserLocation(@Url url: String = "https://api.streaming-host.example/country_check"): Response<Country>

    /**
     * The heartbeat and sign-off routes send the same two fields, user_type and phone.
     */
    @FormUrlEncoded
    @POST("api/v3/activeUsers/heartbit")
    suspend fun sendActiveUserStatus(
        @Header("Authorization") token: String,
        @Field("user_type") user_type: String,
        @Field("phone") phone: String
    ): Response<Success>

    @FormUrlEncoded
    @POST("api/v3/activeUsers/signoff")
    suspend fun sendSignOffUserStatus(
        @Header("Authorization") token: String,
        @Field("user_type") user_type: String,
        @Field("phone") phone: String
    ): Response<Success>

    /**
     * Tokenized checkout payment create: sends payerReference, wallet_id and package_id. The
     * recurring create and status routes below parse into the same BKashPaymentCreate model.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/mfs/bk/tokenized/checkout/payment/create")
    suspend fun bkashPaymentCreate(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String,
        @Field("payerReference") payerReference: String,
        @Field("wallet_id") wallet_id: String,
        @Field("package_id") package_id: Int
    ): Response<BKashPaymentCreate>


    /**
     * Agreement execute carries payment_id along with wallet and package. Agreement create, below,
     * sends only customer_id and payerReference.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/mfs/bk/tokenized/checkout/agreement/execute")
    suspend fun bkashNonRecurringAgreementExecute(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String,
        @Field("payment_id") payment_id: String,
        @Field("payerReference") payerReference: String,
        @Field("wallet_id") wallet_id: String,
        @Field("package_id") package_id: Int
    ): Response<BKashAgreementExecute>

    @FormUrlEncoded
    @POST("api/v3/subscription/mfs/bk/tokenized/checkout/agreement/create")
    suspend fun bkashNonRecurringAgreementCreate(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String,
        @Field("payerReference") payerReference: String
    ): Response<BKashAgreementCreate>

    /**
     * Payment execute sends the payment_id with customer and phone. No package or wallet field is
     * included.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/mfs/bk/tokenized/checkout/payment/execute")
    suspend fun bkashPaymentExecute(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String,
        @Field("payment_id") payment_id: String,
        @Field("phone") phone: String
    ): Response<BKashPaymentExecute>

    /**
     * Lists stored wallets for a customer. deleteBkashWalletId cancels one by wallet_id through
     * the agreement cancel route.
     */
    @GET("api/v3/customer/mfs/bk/wallet/list/{customer_id}")
    suspend fun getBkashCustomerList(
        @Header("Authorization") token: String,
        @Path("customer_id") customer_id: String
    ): Response<BkashCustomerList>

    @FormUrlEncoded
    @POST("api/v3/subscription/mfs/bk/tokenized/checkout/agreement/cancel")
    suspend fun deleteBkashWalletId(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String,
        @Field("wallet_id") wallet_id: String
    ): Response<Success>

    /**
     * Voucher redemption identifies the customer by phone alone, with no customer_id field.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/voucher")
    suspend fun postGiftVoucherCode(
        @Header("Authorization") token: String,
        @Field("phone") phoneNumber: String,
        @Field("voucher_code") voucher_code: String
    ): Response<GiftVoucher>


    /**
     * Form PUT where the path holds the push notification id, and the fields carry customer_id and
     * an Int status.
     */
    @FormUrlEncoded
    @PUT("api/v3/pushNotification/status/{id_from_push_Notification_Payload}")
    suspend fun sendFcmClickStatus(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String,
        @Field("status_id") statusId: Int,
        @Path("id_from_push_Notification_Payload") fcmId: String
    ): Response<Success>

    @PUT("api/v3/notification/read/{customer_id}")
    fun readAllNotification(@Header("Authorization") token: String,@Path("customer_id") customer_id: String):Call<Success>

    /**
     * Starts a recurring subscription from customer and package only. The status route below takes
     * a subscriptionRequestId in the path instead.
     */
    @FormUrlEncoded
    @POST("api/v3/subscription/mfs/bk/recurring/subscription/create")
    suspend fun bkashRecurringPaymentExecute(
        @Header("Authorization") token: String,
        @Field("customer_id") customer_id: String,
        @Field("package_id") package_id: Int
    ): Response<BKashPaymentCreate>

    @GET("api/v3/subscription/mfs/bk/recurring/subscription/status/{subscriptionRequestId}")
    suspend fun bkashRecurringSubscriptionStatus(
        @Header("Authorization") token: String,
        @Path("subscriptionRequestId") subscriptionRequestId: String
    ): Response<BKashPaymentCreate>

    @GET("api/v3/customer/tvod/subscriptions/{customerId}")
    suspend fun fetchCustomerTvodPackList(
        @Header("Authorization") token: String,
        @Path("customerId") customerId: String
    ): Response<TvodActiveSubscription>

    @GET("api/v3/customer/operator/{phone}")
    suspend fun fetchCustomerOperator(
        @Header("Authorization") token: String,
        @Path("phone") customerPhoneNumber: String
    ): Response<CustomerOperator>

    companion object {

        // Compile-time key and value naming the client platform. No method in this interface sends
        // them itself.
        const val osTypeKey = "os_type"
        const val osType = "android"

        // Returns true only when an active network exists and reports connected, and false
        // otherwise. The result is never null despite the Boolean? type. Reading activeNetworkInfo
        // needs the ACCESS_NETWORK_STATE permission.
        fun hasNetwork(context: Context): Boolean? {
            var isConnected: Boolean? = false // Initial Value
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected)
                isConnected = true

            return isConnected

        }

        // Picks the application's prebuilt client that matches the configured base URL
        fun create(context: Context): APIInterface {
            val apiInterface: APIInterface
            // The third argument makes the comparison ignore case, so a base URL that differs from
            // BD_BASE_URL only in letter case still selects the bd client. Any other value selects
            // myApiInterface.
            if (BaseUrlCollection.BASE_URL.equals(BaseUrlCollection.BD_BASE_URL, true)) {
                // The cast throws ClassCastException unless the application class is ProjectX. No
                // client is built here; it reads a property of the application object.
                apiInterface = (context.applicationContext as ProjectX).bdApiInterface
            } else {
                apiInterface = (context.applicationContext as ProjectX).myApiInterface
            }
            return apiInterface

        }

    }

}
