/*
 * Builds a TV category list whose position 0 is a chip row with an ad slot and one chip per
 * category. Positions 1 to n each show one category, read as categories[position - 1]. Row holders
 * are created empty and filled in onBindViewHolder, which calls the subclass's
 * loadCategoryProducts. The subclass answers through showCategoryProducts, which shows a
 * three-column DetailsTVSquareAdapter and adds the products to the shared
 * ActivityTvPlayerClearKeyDrm.all_tv list. Chip selections reach onChipItemClick as list
 * positions, and channel taps reach loadTVPlayer after the product is stored in
 * ActivityTvPlayerClearKeyDrm.product.
 */
package com.landalin.robireel.screen.dashboard.fragment.home

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R
import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.model.movielist_category.ProductListFromCategory
import buzz.binge.mobile.model.tv_category.AllTvCategoryModel
import buzz.binge.mobile.model.tv_category.Category
import buzz.binge.mobile.screenX.dashboard.fragment.home.DetailsTVSquareAdapter
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm

import com.daimajia.slider.library.SliderLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

abstract class DetailsTvAllCategoryAdapter (
    private val context: Context,
    private val categoryModel: AllTvCategoryModel,
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private val TAG = "DetailsTvAllCategoryAda"
    lateinit var mInflater: LayoutInflater
    /**
     * Holds only the most recently built row grid adapter, overwritten by each
     * showCategoryProducts call. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DetailsTVSquareAdapter
    /**
     * Filled in category order while the chips are built. indexOf on it maps a chip's text back to
     * its category index, so a name shared by two categories maps to the first.
     */
    var nameList = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d(TAG, "onCreateViewHolder: ")
        mInflater = LayoutInflater.from(context)

        // Position 0 holds the category chips; the rest are one row per category
        if (viewType == 0) {
            val listItem: View = mInflater.inflate(R.layout.tv_category_chip, parent, false)
            val chipCategory = ViewHolderForChip(listItem)
            // The ad request runs before the chips are built. A failure in it is caught there and
            // does not stop the chips.
            loadAdView(chipCategory)
            prepareCategoryChipSet(chipCategory)
            return chipCategory
        }
        else {
            val listItem: View =
                mInflater.inflate(R.layout.x_viewholder_generic_category_tv, parent, false)
            // Left empty here, because its title and grid are filled in onBindViewHolder.
            return ViewHolderGerneralTV(listItem)
        }
    }

    /**
     * Position 0 is skipped because the chip row is set up at creation. Position 3, for example,
     * binds categories[2]. A failed cast or index is printed, and the row is left unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder: ")
        if(position!=0){
            try {
                configureViewHolderGeneralCategory(holder as ViewHolderGerneralTV, categoryModel.categories[position-1])
            }
            catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    private fun configureViewHolderGeneralCategory(
        viewHolder: ViewHolderGerneralTV, category: Category
    ) {

        viewHolder.movieType.text = category.name
        // Passes the holder's current adapter position so the subclass can match the later result
        // to this row.
        loadCategoryProducts(viewHolder.adapterPosition,category,viewHolder)
    }
    abstract fun loadCategoryProducts(position : Int, category: Category, itemViewHolder: ViewHolderGerneralTV)

    /**
     * Does nothing if the holder or the data is null, so any grid already in the row stays.
     */
    fun showCategoryProducts (viewHolder: ViewHolderGerneralTV?, movieListFromCategory: ProductListFromCategory?, category: Category) {
        if (viewHolder != null) {

            if (movieListFromCategory?.data != null){
                adapter = object : DetailsTVSquareAdapter(context,
                    movieListFromCategory.data!!.products, category) {
                    override fun loadTVChannelInternal(product_fromAdapter: Product) {
                        ActivityTvPlayerClearKeyDrm.product = product_fromAdapter
                        loadTVPlayer(product_fromAdapter)
                        // Called inside the anonymous object, so this refreshes the tapped grid's
                        // own adapter, not the outer list.
                        notifyDataSetChanged()
                    }
                }
                // Adds this category's channels that the list does not hold yet, so a rebind of
                // the same row adds nothing twice.
                ActivityTvPlayerClearKeyDrm.all_tv.addAll(movieListFromCategory.data?.products!!.filterNot { ActivityTvPlayerClearKeyDrm.all_tv.contains(it) })
                viewHolder.recyclerView.layoutManager =
                    GridLayoutManager(context, 3)
                viewHolder.recyclerView.adapter = adapter
            }

        }
    }
    /**
     * Receives the product already stored in ActivityTvPlayerClearKeyDrm.product.
     */
    abstract fun loadTVPlayer(product: Product)
    /**
     * Receives a list position, which is the category index plus 1, matching the offset used in
     * onBindViewHolder.
     */
    abstract fun onChipItemClick(position: Int)

    /**
     * The chip row gets type 0 and each category row gets its own type, so holders are reused only
     * at their own position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        // One extra item for the chip row, so an empty category list still shows one item.
        return categoryModel.categories.size+1

    }

    private fun loadAdView(viewHolder: ViewHolderForChip) {
        // The context must be an ActivityTvPlayerClearKeyDrm. With any other context the
        // ClassCastException is printed, and the chip row shows without an ad.
        try {
            (context as ActivityTvPlayerClearKeyDrm).callForAdCategoryProduct(viewHolder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Adds one checkable chip per category, with the chip's id and tag set to its index. It
     * selects the first chip and then listens for changes. The whole body is in a try block, so a
     * failure partway leaves whatever chips were already added.
     */
    private fun prepareCategoryChipSet(chipCategory: ViewHolderForChip) {
        try {
            if (categoryModel.categories.isEmpty())
                return
            for (i in 0..(categoryModel.categories.size - 1)) {
                val chip = Chip(chipCategory.chipsGroup.context)
                chip.text = categoryModel.categories[i].name
                nameList.add(categoryModel.categories[i].name)
                chip.setTextColor(Color.WHITE)
                chip.setChipBackgroundColor(
                    context.resources.getColorStateList(
                        R.color.chip_color_state_list
                    )
                )
                // The id equals the category index, so findViewById(0) below finds the first
                // category's chip.
                chip.id = i
                chip.chipEndPadding = 12F
                chip.isCheckedIconVisible = false
                chip.tag = i
                chip.isCheckable = true
                chipCategory.chipsGroup.addView(chip)
            }

            chipCategory.chipsGroup.invalidate()
            val selectedChipId = 0
            val chip: Chip = chipCategory.chipsGroup.findViewById<Chip>(selectedChipId)
            // The first chip is checked before the listener is attached, so this first selection
            // does not call onChipItemClick.
            chip.isChecked = true

            chipCategory.chipsGroup.setOnClickListener {
            }
            // Chip ids are category indices; the list row for a category is offset by the chip row
            chipCategory.chipsGroup.setOnCheckedChangeListener { group, checkedId ->
                try{
                    val chip1: Chip = group.findViewById<View>(checkedId) as Chip
                    // A chip for categories[2], for example, gives nameList index 2 and calls
                    // onChipItemClick(3).
                    onChipItemClick(nameList.indexOf(chip1.text.toString())+1)
                }
                catch (e:Exception){
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Looks up the chip group and the ad views once. The ad call started in loadAdView fills the
     * ad layout, the native template and the slider.
     */
    class ViewHolderForChip(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var chipsGroup: ChipGroup = itemView.findViewById(R.id.chipsgroup)
        val adLayout: View = itemView.findViewById(R.id.adLayout)
        val nativeAdTemplateView: TemplateView =
            itemView.findViewById(R.id.nativeAdTemplateView)
        val slider : SliderLayout = itemView.findViewById(R.id.slider)
    }

}
