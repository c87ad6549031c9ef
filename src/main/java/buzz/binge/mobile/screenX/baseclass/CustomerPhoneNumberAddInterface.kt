/*
 * Interface whose default phone-number callback does nothing unless overridden.
 */
package buzz.binge.mobile.screenX.baseclass

interface CustomerPhoneNumberAddInterface {
    fun getPhoneNumberFromDialog(phone:String,countryNameCode:String){

    }
}
