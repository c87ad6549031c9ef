/*
 * Groups two product lists that Gson reads from "vod_products" and "tv_products".
 */
package buzz.binge.mobile.model.tvod

import buzz.binge.mobile.model.productdetails.Product

import com.google.gson.annotations.SerializedName

    /**
     * tvProducts is typed with movielist_category's Product, not the imported Product that
     * vodProducts uses.
     */
    data class TvodProduct(
    @SerializedName("vod_products")
    val vodProducts: List<Product>,
    @SerializedName("tv_products")
    val tvProducts: List<buzz.binge.mobile.model.movielist_category.Product>)
