/*
 * Holds a category's product list with its success flag, total count and nullable category
 * details.
 */
package buzz.binge.mobile.model.movielist_category

import buzz.binge.mobile.model.category_all.Category

data class MovieListFromCategory (val is_success : Boolean ,
                                  val products : List<Product>,
                                  val total : Int ,
                                  val category : Category?)
