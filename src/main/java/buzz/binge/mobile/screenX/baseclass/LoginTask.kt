/*
 * Interface whose default login callback does nothing unless overridden.
 */
package buzz.binge.mobile.screenX.baseclass

import buzz.binge.mobile.model.customer.CustomerInformationModel

interface LoginTask {
    fun executeLoginTask(customerInformationModel: CustomerInformationModel){

    }
}
