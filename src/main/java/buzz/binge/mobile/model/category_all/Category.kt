/*
 * Describes one category entry from a JSON response, with Gson binding each property to the
 * snake_case key named in its annotation; title has no annotation, so its key is the property name
 * itself.
 */
package buzz.binge.mobile.model.category_all

import com.google.gson.annotations.SerializedName

/**
 * The JSON key page_size is read into eachPageContentSize, and position is held as a Double rather
 * than an Int.
 */
data class Category(
    @SerializedName("id") var id: Int,
    @SerializedName("category_id") var categoryId: Int,
    @SerializedName("category_type") var categoryType: String? = null,
    @SerializedName("position") var position: Double,
    @SerializedName("tile_type") var tileType: Int,
    @SerializedName("page_size") var eachPageContentSize: Int,
    @SerializedName("page_id") var pageId: Int,
    @SerializedName("order_by") var orderBy: String?,
    @SerializedName("created_at") var createdAt: String?,
    @SerializedName("updated_at") var updatedAt: String?,
    @SerializedName("name") var name: String,
    @SerializedName("ad_type") var adType: Int,
    @SerializedName("target_user") var targetUser: Int,
    val title: String? = null,
    @SerializedName("image_landscape") val imageLandscape: String? = null,
    @SerializedName("image_portrait") val imagePortrait: String? = null,
)
