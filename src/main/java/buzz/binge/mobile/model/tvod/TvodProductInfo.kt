/*
 * Top-level product response; data is a var, so it can be replaced after parsing.
 */
package buzz.binge.mobile.model.tvod

data class TvodProductInfo(
    val is_success: Boolean,
    val message: String,
    var data: TvodData
)
