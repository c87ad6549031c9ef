/*
 * Shows one grid row per category in an AllTvCategoryModel, in a RecyclerView. getItemViewType
 * returns the position, so every position has its own view type, and onCreateViewHolder fills the
 * row as soon as the holder is made, using the category at that index. onBindViewHolder does
 * nothing. A subclass fetches a category's items in loadCategoryProducts and hands them back
 * through showCategoryProducts, which puts a two-column grid of AdapterAllContent into the row's
 * inner list.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.databinding.ItemCategoryContentBinding
import buzz.binge.mobile.model.binge_original.OringinalModel
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.screenX.dashboard.fragment.bingeoriginal.AdapterAllContent

abstract class BingeOrginalAllCategoryAdapter (
    private val context: Context,
    private val categoryModel: AllTvCategoryModel,
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Set again from the adapter's context on every onCreateViewHolder call, so it is ready before
     * the row layout is inflated.
     */
    lateinit var mInflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mInflater = LayoutInflater.from(context)

        val binding = ItemCategoryContentBinding.inflate (LayoutInflater.from (parent.context), parent, false)
        val listItem: View = mInflater.inflate(R.layout.x_viewholder_generic_category, parent, false)

        // Each view type is a category index, so the holder is configured once at creation
        val gereral = ViewHolderForGereral(listItem)
        configureViewHolderGeneralCategory(gereral, categoryModel.categories[viewType])

        return gereral
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Keeps the category name on the title view but hides both the title and the "more" label,
     * then asks the subclass for this category's products.
     */
    private fun configureViewHolderGeneralCategory(
        viewHolder: ViewHolderForGereral, category: Category
    ) {

        viewHolder.movieType.text = category.name
        viewHolder.movieType.visibility = View.GONE
        viewHolder.moreTextView.visibility = View.GONE
        loadCategoryProducts(viewHolder.adapterPosition,category,viewHolder)
    }
    /**
     * The subclass is expected to call showCategoryProducts with the same holder once the
     * category's content is ready.
     */
    abstract fun loadCategoryProducts(position : Int, category: Category, itemViewHolder: ViewHolderForGereral)

    /**
     * Does nothing unless the holder, the model and its data are all non-null. Each call replaces
     * the row's layout manager and adapter, so a later result for the same holder overwrites an
     * earlier one.
     */
    fun showCategoryProducts (viewHolder: ViewHolderForGereral?, movieListFromCategory: OringinalModel?, category: Category) { //movieListFarmCategory ==>  content model
        if (viewHolder != null && movieListFromCategory!=null && movieListFromCategory.data!=null) {
            var adapter = object: AdapterAllContent(context, movieListFromCategory, category) {
                override fun watchTv(context: Context, name: String, url: String, isFree: Int, channelId: Int, encryptionType: Int?, clearKeyHlsUrl: String?) {

                }
            }
            viewHolder.recyclerView.layoutManager =
                GridLayoutManager(context, 2)
            viewHolder.recyclerView.adapter = adapter
        }
    }
    /**
     * Because RecyclerView pools holders by view type, a holder made for position 3 (category 3)
     * is reused only at position 3, which keeps its creation-time setup valid.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * One row per category. An empty category list shows no rows.
     */
    override fun getItemCount(): Int {
        return categoryModel.categories.size

    }


}
