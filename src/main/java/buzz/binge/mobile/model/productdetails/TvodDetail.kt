/*
 * Holds one TVOD offer's title, artwork, payment, price and validity-days fields, and lets Android
 * pass it between components as a Parcel. writeToParcel flattens the eleven fields in declaration
 * order, and CREATOR rebuilds the object through the Parcel constructor, which reads them back in
 * that same order.
 */
package buzz.binge.mobile.model.productdetails

import android.os.Parcel
import android.os.Parcelable

data class TvodDetail(
    val id: Int,
    val title: String?,
    val tvod_type: String?,
    val image_landscape: String?,
    val image_portrait: String?,
    val payment_mode: String,
    val auto_renewal: Int,
    val charge_amount: Double,
    val display_amount: Double,
    val no_of_validity_days: Int,
    val operator_type: String
) : Parcelable {
    /**
     * Reads must follow writeToParcel field by field, because a Parcel has no field names;
     * swapping two reads of the same type would silently put values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(tvod_type)
        parcel.writeString(image_landscape)
        parcel.writeString(image_portrait)
        parcel.writeString(payment_mode)
        parcel.writeInt(auto_renewal)
        parcel.writeDouble(charge_amount)
        parcel.writeDouble(display_amount)
        parcel.writeInt(no_of_validity_days)
        parcel.writeString(operator_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator through a static field named CREATOR, so this
     * companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<TvodDetail> {
        override fun createFromParcel(parcel: Parcel): TvodDetail {
            return TvodDetail(parcel)
        }

        override fun newArray(size: Int): Array<TvodDetail?> {
            return arrayOfNulls(size)
        }
    }
}
