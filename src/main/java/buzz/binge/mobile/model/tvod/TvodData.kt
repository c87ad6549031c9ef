/*
 * Data part of TvodProductInfo: product lists, a total and optional details.
 */
package buzz.binge.mobile.model.tvod

import buzz.binge.mobile.model.productdetails.TvodDetail

import com.google.gson.annotations.SerializedName

/**
 * Gson fills tvodDetail from the JSON key "category".
 */
data class TvodData(
    val products: TvodProduct,
    val total: Int,
    @SerializedName("category")
    val tvodDetail: TvodDetail?
)
