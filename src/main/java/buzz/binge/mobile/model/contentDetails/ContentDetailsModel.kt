/*
 * Wraps a list of Product entries and holds nothing else.
 */
package buzz.binge.mobile.model.contentDetails

data class ContentDetailsModel(
    val products: List<Product>
)
