/*
 * Fetches the bKash customer list, sending the stored token and ID.
 */
package buzz.binge.mobile.screenX

import buzz.binge.mobile.utils.Constant

/**
 * Both default to an empty string; !! throws only on null.
 */
suspend fun AppDataSourceRepository.bKashCustomerListResponse() =
    dataSource.apiInterface.getBkashCustomerList(
        prefManager.getString(
            Constant.TOKEN, ""
        )!!,
        prefManager.getString(
            Constant.ID,
            ""
        )!!
    )
