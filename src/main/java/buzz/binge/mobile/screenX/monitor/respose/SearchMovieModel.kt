/*
 * Wraps a success flag, a message and products typed as
 * buzz.binge.mobile.model.all_product.Product.
 */
package buzz.binge.mobile.screenX.monitor.respose

data class SearchMovieModel(
   val is_success: Boolean,
   val message: String,
   val products: List<buzz.binge.mobile.model.all_product.Product>
)
