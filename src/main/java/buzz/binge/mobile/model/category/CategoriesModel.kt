/*
 * Wraps a list of Category entries under the property name categories.
 */
package buzz.binge.mobile.model.category

data class CategoriesModel(
    val categories: List<Category>
)
