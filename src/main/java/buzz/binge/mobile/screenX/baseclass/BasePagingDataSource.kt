/*
 * Feeds Paging 3 with pages of category products, fetched from the API with the saved token and
 * numbered from 1. load sends each page number and load size to the API. It returns a Page whose
 * keys step one page back or forward, or an Error for non-success codes and thrown exceptions.
 */
package buzz.binge.mobile.screenX.baseclass

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.utils.Constant

class BasePagingDataSource(val appDataSourceRepository: AppDataSourceRepository, val categoryId: Int, val categoryTYpe: String) : PagingSource<Int,Product>() {

    companion object{
        const val NETWORK_PAGE_SIZE = 50
        const val DEFAULT_PAGE_INDEX = 1
        const val DEFAULT_PAGE_SIZE = 10
        private const val INITIAL_LOAD_SIZE = 1
    }

    private val TAG = "BasePagingDataSource"

    /**
     * Running count of products loaded by this instance. It is only added to and logged.
     */
    var totalItem = 0
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        // A null key, as on the first load, starts at page 1. This matches DEFAULT_PAGE_INDEX, so
        // that page gets no prevKey.
        val position = params.key ?: 1
        try {
            val response = appDataSourceRepository.dataSource.apiInterface.getPageCategoryProducts(appDataSourceRepository.prefManager.getString(Constant.TOKEN,"")!!, categoryId,categoryTYpe, position,params.loadSize)
            return if (response.isSuccessful) {
                // A missing body or missing data yields an empty list, and an empty page ends
                // forward paging.
                val movies = response.body()?.data?.products?: ArrayList()
                totalItem += movies.size
                Log.d(TAG, "load: $position ${params.loadSize} $categoryId $categoryTYpe $totalItem")
                LoadResult.Page(
                    data = movies,
                    prevKey = if (position == DEFAULT_PAGE_INDEX) null else position - 1,
                    nextKey = if (movies.isNotEmpty()) position + 1 else null
                )
            } else {
                // The HTTP status code becomes the error message.
                LoadResult.Error(Throwable(response.code().toString()))
            }
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        // Returning null makes every refresh reload from the first page.
        return null
    }
}
