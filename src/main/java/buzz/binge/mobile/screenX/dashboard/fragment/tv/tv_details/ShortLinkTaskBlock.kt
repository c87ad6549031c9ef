/*
 * Fills in a Firebase Dynamic Links builder so a TV channel can be shared as a link. It implements
 * Function1<DynamicLink.Builder, Unit>, so an instance can be passed wherever a builder block of
 * that type is expected. The product id, the display name and an optional thumbnail path come in
 * through the constructor. The hosting activity is used only for its log TAG.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details

import android.content.Context
import android.net.Uri
import android.util.Log

import buzz.binge.mobile.network.BaseUrlCollection

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

class ShortLinkTaskBlock constructor(   private val productId: Int,
                                        private val activity: ActivityTvPlayerClearKeyDrm,
                                        private val context: Context,
                                        private val name: String,
                                        private val thumbImageUrl: String?
) : Function1<DynamicLink.Builder, Unit> {
    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
         // The query is joined as plain text: with productId 42, the link is BASE_URL followed by
         // ?productid=42&type=tv.
         shortLinkAsync.link =
             Uri.parse(BaseUrlCollection.BASE_URL + "?productid="+productId+"&type="+(("tv")))
         Log.d(activity.TAG, "longDynamicLink: " +shortLinkAsync.link)
         shortLinkAsync.domainUriPrefix = "https://share.streamhub.example"
         // The minimumVersion of 1 is the lowest app version code that is allowed to open the
         // link.
         shortLinkAsync.androidParameters(packageName = context.packageName) { minimumVersion = 1 }
         shortLinkAsync.socialMetaTagParameters {
             title = name
             description = "Enjoy Live Tv Channel in StreamHub App"
             // Without a thumbnail a default share image is used
             if (thumbImageUrl==null){
                 Log.d(activity.TAG, "createShortLink: $thumbImageUrl")
                 imageUrl = Uri.parse("https://streamhub.example/assets/images/share_thumb.png")
             }
             else  {
                 // Only null selects the default image. Any other value, even an empty string, is
                 // treated as a path relative to BASE_URL_IMAGE.
                 Log.d(activity.TAG, "createShortLink: "+BaseUrlCollection.BASE_URL_IMAGE + thumbImageUrl)
                 imageUrl =
                     Uri.parse(BaseUrlCollection.BASE_URL_IMAGE + thumbImageUrl)
             }
         }
    }
}
