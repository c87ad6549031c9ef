/*
 * Builds the home screen's list of categories from a CategoryAllModel, one row per category, and
 * gives each row one of three layouts: an ad row (image slider or native ad), a TVOD banner, or a
 * generic titled row holding a nested horizontal product list. Because getItemViewType returns the
 * position, onCreateViewHolder can find each row's category from its view type. It picks the
 * layout with the same tests that onBindViewHolder repeats, so the holder casts made during
 * binding match the holder that was created. Fetching products is left to subclasses through
 * loadCategoryProducts, and showCategoryProducts fills a row once a product list is available. Ad
 * rows cast the Context to BaseAdActivity, so they need a host activity of that type.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buzz.binge.mobile.R
import buzz.binge.mobile.analytices.BingeAnalyticsEvents
import buzz.binge.mobile.databinding.ItemCategoryAdImageSliderBinding
import buzz.binge.mobile.databinding.ItemCategoryTvodBinding
import buzz.binge.mobile.model.category_all.Category
import buzz.binge.mobile.model.category_all.CategoryAllModel
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.baseclass.BaseAdActivity
import buzz.binge.mobile.screenX.dashboard.fragment.home.XMovieAdapter
import buzz.binge.mobile.screenX.more_products.MoreProductsActivity
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail
import buzz.binge.mobile.screenX.tvod.TvodContentListActivity
import buzz.binge.mobile.utils.AppUtils
import buzz.binge.mobile.utils.Constant
import coil.load

abstract class HomeAllCategoryAdapter(
    private val context: Context,
    private val categoryModel: CategoryAllModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "HomeAllCategoryAdapter"

    /**
     * Set only in the generic branch of onCreateViewHolder; as a lateinit property it throws if
     * read before any generic row has been created.
     */
    lateinit var mInflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type equals the adapter position, so this indexes the category shown in the row
        // being created.
        val category = categoryModel.categories[viewType]

        // The ad check runs before the TVOD check, so a category that passes isUserWatchAd gets
        // the slider layout even when its type is TVOD; onBindViewHolder must test in this same
        // order.
        if (AppUtils.isUserWatchAd(context, category.categoryType, category.targetUser)) {
            val mItemCategoryAdBinding = ItemCategoryAdImageSliderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemCategoryAdImageSliderViewHolder(mItemCategoryAdBinding)
        } else if (!category.categoryType.isNullOrEmpty() && category.categoryType.equals(
                Constant.TVOD_CATEGORY, true
            )
        ) {
            // The type match ignores case, and a null or empty type falls through to the generic
            // layout.
            val binding = ItemCategoryTvodBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemCategoryTvodViewHolder(binding)
        } else {

            // Generic rows are inflated with the adapter's own context, not the parent's.
            mInflater = LayoutInflater.from(context)
            val itemCustom = mInflater.inflate(R.layout.x_viewholder_generic_category, parent, false)
            return ViewHolderForGereral(itemCustom)
        }
    }

    inner class ItemCategoryTvodViewHolder(val binding: ItemCategoryTvodBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // These branch tests mirror onCreateViewHolder; if they disagreed, a cast below would
            // throw ClassCastException, the catch would log it, and the row would stay unbound.
            val category = categoryModel.categories[holder.adapterPosition]
            if (AppUtils.isUserWatchAd(context, category.categoryType, category.targetUser)) {
                showCategoryAd(holder as ItemCategoryAdImageSliderViewHolder, category)
            } else if (!category.categoryType.isNullOrEmpty() && category.categoryType.equals(
                    Constant.TVOD_CATEGORY, true
                )
            ) {
                val tvodCategoryHolder = holder as ItemCategoryTvodViewHolder

                // A non-null landscape path is appended to BASE_URL_IMAGE and loaded with coil,
                // with the same placeholder used while loading and on error; a null path hides the
                // banner.
                category.imageLandscape?.run {
                    tvodCategoryHolder.binding.tvodIV.visibility = View.VISIBLE
                    tvodCategoryHolder.binding.tvodIV.load(BaseUrlCollection.BASE_URL_IMAGE + this) {
                        placeholder(R.drawable.place_holder_vod)
                        error(R.drawable.place_holder_vod)
                    }
                } ?: run {
                    tvodCategoryHolder.binding.tvodIV.visibility = View.GONE
                }

                // Tapping opens TvodContentListActivity with the category id under "categoryid";
                // when the host is ActivityVodContentDetail, it finishes right after the new
                // activity starts.
                tvodCategoryHolder.binding.tvodIV.setOnClickListener {
                    context.run {
                        startActivity(
                            Intent(
                                this, TvodContentListActivity::class.java
                            ).putExtra(
                                "categoryid", category.categoryId
                            )
                        )
                    }

                    if (context is ActivityVodContentDetail) {
                        context.finish()
                    }
                }
            } else {
                val mHolder = holder as ViewHolderForGereral
                configureViewHolderGeneralCategory(
                    mHolder, categoryModel.categories[mHolder.adapterPosition]
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subclass hook that fetches products for one category row; showCategoryProducts renders such
     * a result into a given holder.
     */
    abstract fun loadCategoryProducts(
        position: Int, category: Category, viewHolder: RecyclerView.ViewHolder
    )

    private fun configureViewHolderGeneralCategory(
        viewHolder: ViewHolderForGereral,
        category: Category
    ) {
        try {
            // Ad-content categories in the generic layout hide both the title and the list and
            // never request products; other categories show their name and ask the subclass to
            // load products.
            if (!category.categoryType.isNullOrEmpty() && category.categoryType.equals(
                    Constant.AD_CATEGORY_CONTENT, true
                )
            ) {
                viewHolder.movieType.visibility = View.GONE
                viewHolder.recyclerView.visibility = View.GONE
            } else {
                viewHolder.movieType.visibility = View.VISIBLE
                viewHolder.recyclerView.visibility = View.VISIBLE

                viewHolder.movieType.setText(category.name)
                loadCategoryProducts(viewHolder.adapterPosition, category, viewHolder)
            }

            // The "more" link shows only for type "vod", ignoring case, but the click listener
            // below is attached for every category.
            if (!category.categoryType.isNullOrEmpty() && category.categoryType.equals("vod", true)) {
                viewHolder.moreTextView.visibility = View.VISIBLE
            } else {
                viewHolder.moreTextView.visibility = View.GONE
            }

            // A tap first logs the category name to analytics, then opens MoreProductsActivity
            // with the category's id, type and name as extras.
            viewHolder.moreTextView.setOnClickListener {
                BingeAnalyticsEvents.instance
                    .trackContentCategory(context,category.name)
                context.startActivity(
                    Intent(
                        context, MoreProductsActivity::class.java
                    ).putExtra("CATEGORY_ID", category.categoryId).putExtra(
                        "CATEGORY_TYPE", category.categoryType
                    ).putExtra("CATEGORY_NAME", category.name)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Callback for loaded products. A null response or null data leaves the row unchanged.
     * Exceptions here are logged and otherwise ignored.
     */
    fun showCategoryProducts(
        holder: RecyclerView.ViewHolder, movieListFromCategory: ProductListFromCategory?,
        category: Category
    ) {
        try {
            movieListFromCategory?.data?.run {

                // With products, ad categories pass them to the host's image slider and record an
                // own-ad view; other categories get a horizontal XMovieAdapter in the row's nested
                // list.
                if (products.isNotEmpty() == true) {
                    if (AppUtils.isUserWatchAd(context, category.categoryType, category.targetUser)) {
                        (context as BaseAdActivity).createImageSlider(
                            products, ((holder as ItemCategoryAdImageSliderViewHolder).binding.slider)
                        )

                        BingeAnalyticsEvents.instance
                            .trackOwnAdContentViewEvent(category.name.toString())

                    } else {
                        (holder as ViewHolderForGereral).run {
                            if (products.isNotEmpty()) {
                                movieType.visibility = View.VISIBLE
                                val adapter =
                                    XMovieAdapter(this@HomeAllCategoryAdapter.context, movieListFromCategory.data!!.products, category)
                                recyclerView.layoutManager =
                                    LinearLayoutManager(this@HomeAllCategoryAdapter.context, RecyclerView.HORIZONTAL, false)
                                recyclerView.adapter = adapter
                            } else {
                                movieType.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // With an empty list, ad-content categories hide both the native ad view and
                    // the slider, and other categories hide the title and the nested list.
                    if (category.categoryType.equals(Constant.AD_CATEGORY_CONTENT, true)) {
                        (holder as ItemCategoryAdImageSliderViewHolder).binding.nativeAdTemplateView.visibility =
                            View.GONE
                        holder.binding.slider.visibility = View.GONE
                    } else {
                        (holder as ViewHolderForGereral).apply {
                            movieType.visibility = View.GONE
                            recyclerView.visibility = View.GONE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return categoryModel.categories.size
    }

    inner class ItemCategoryAdImageSliderViewHolder(val binding: ItemCategoryAdImageSliderBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun showCategoryAd(viewHolder: ItemCategoryAdImageSliderViewHolder, category: Category) {
        try {
            // An adType of 2 means a product image slider whose items are loaded through the
            // subclass; any other value hides the slider and asks the host activity to load a
            // native ad into the template view.
            if (category.adType == 2) {
                viewHolder.binding.nativeAdTemplateView.visibility = View.GONE
                viewHolder.binding.slider.visibility = View.VISIBLE

                loadCategoryProducts(viewHolder.adapterPosition, category, viewHolder)

            } else {
                viewHolder.binding.slider.visibility = View.GONE
                (context as BaseAdActivity).loadNativeAd(viewHolder.binding.nativeAdTemplateView)
            }
        } catch (e: Exception) {
            // If showing the ad fails, both ad views are hidden so the row takes no visible space.
            e.printStackTrace()
            viewHolder.binding.nativeAdTemplateView.visibility = View.GONE
            viewHolder.binding.slider.visibility = View.GONE
        }
    }

    // Each position is its own view type, so onCreateViewHolder can look up the category by viewType
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
