/*
 * A callback contract whose methods have empty default bodies, so an implementer overrides only
 * the customer callbacks it needs.
 */
package buzz.binge.mobile.screen.subscription

import buzz.binge.mobile.model.customer.CustomerInformationModel

interface SubscriptionInterface {
    fun getCustomerInformation(customerInformationModel: CustomerInformationModel) {}
    fun getCustomerPhoneNumber(phone:String){}
}
