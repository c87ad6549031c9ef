/*
 * Holder for the four home-screen results. Each field starts null, so readers must handle a load
 * that has not been recorded yet.
 */
package buzz.binge.mobile.model

import buzz.binge.mobile.model.banner_product.BannerProductModel
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.model.continue_watch.ContinueWatchModel
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.screenX.Result

/**
 * The four home-screen loads, each with its own outcome (filled by loadHomeApisData).
 */
class HomeApiData {
    var continueWatchResult: Result<ContinueWatchModel>? = null
    var customerInformationResult: Result<CustomerInformationModel>? = null
    var categoryAllResult: Result<CategoryAllModel>? = null
    var bannerProductResult: Result<BannerProductModel>? = null
}
