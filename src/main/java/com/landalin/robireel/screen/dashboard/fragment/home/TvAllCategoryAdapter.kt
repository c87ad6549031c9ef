/*
 * Lists TV categories from an AllTvCategoryModel, each row a titled grid of products. Unlike the
 * home adapter, all setup happens in onCreateViewHolder, which builds the holder, sets the title
 * and asks the subclass for products through loadCategoryTVProducts; onBindViewHolder does
 * nothing. Since the view type is the position, a holder is only reused for the position it was
 * created for, so its contents stay valid. showCategoryProducts later fills the holder's grid.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.ItemCategoryContentBinding
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.screenX.dashboard.fragment.home.XTVAdapter

abstract class TvAllCategoryAdapter(
    private val context: Context,
    private val categoryModel: AllTvCategoryModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var mInflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mInflater = LayoutInflater.from(context)
        val mItemCategoryContentBinding = ItemCategoryContentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val itemCustom = mInflater.inflate(R.layout.x_viewholder_generic_category_tv, parent, false)

        val mHolder = ViewHolderGerneralTV(itemCustom)
        configureViewHolderGeneralCategory(mHolder, categoryModel.categories[viewType])
        return mHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    private fun configureViewHolderGeneralCategory(
        viewHolder: ViewHolderGerneralTV,
        category: Category
    ) {

        // The name and the product request are set up once, at creation time, not on each bind.
        viewHolder.movieType.text = category.name
        loadCategoryTVProducts(viewHolder.adapterPosition, category, viewHolder)
    }

    fun showCategoryProducts(
        viewHolder: ViewHolderGerneralTV?,
        movieListFromCategory: ProductListFromCategory?,
        category: Category
    ) {
        // A null holder, response or data leaves the row unchanged; otherwise the products fill a
        // three-column grid through XTVAdapter.
        viewHolder?.apply {
            if (movieListFromCategory?.data != null) {
                val adapter = XTVAdapter(
                    context, movieListFromCategory.data!!.products, category
                )
                recyclerView.layoutManager = GridLayoutManager(context, 3)

                recyclerView.adapter = adapter
            }
        }
    }

    override fun getItemCount(): Int {
        return categoryModel.categories.size

    }


    /**
     * Subclass hook that fetches a category's products; showCategoryProducts renders a result into
     * the given holder.
     */
    abstract fun loadCategoryTVProducts(
        position: Int,
        category: Category,
        itemViewHolder: ViewHolderGerneralTV,
    )

    override fun getItemViewType(position: Int): Int {
        return position
    }


}
