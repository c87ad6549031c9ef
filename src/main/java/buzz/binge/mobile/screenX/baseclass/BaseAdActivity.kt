package buzz.binge.mobile.screenX.baseclass

import android.app.Activity
import android.content.Intent
import android.view.View

import buzz.binge.mobile.model.movielist_category.Product
import buzz.binge.mobile.network.BaseUrlCollection
import buzz.binge.mobile.screenX.privacy.LicenceActivity
import buzz.binge.mobile.utils.Constant

import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.google.android.ads.nativetemplates.TemplateView

/**
 * Ad host of the signed-in screens: the app's own ads (an image slider of ad products whose tap
 * opens the ad's page) and native ad slots. No ad network is served here, so native slots stay
 * hidden.
 */
open class BaseAdActivity : BaseActivity() {

    private val adSliders = ArrayList<SliderLayout>()

    open fun initMobileAds(activity: Activity) {
    }

    fun createImageSlider(products: List<Product>, slider: SliderLayout) {
        slider.removeAllSliders()
        for (product in products) {
            val sliderView = DefaultSliderView(this)
            sliderView.image(BaseUrlCollection.BASE_URL_IMAGE + (product.image_landscape ?: product.thumb_path))
            sliderView.setOnSliderClickListener {
                product.external_link?.let { loadAdUrlOnWebView(it) }
            }
            slider.addSlider(sliderView)
        }
        slider.visibility = View.VISIBLE
        adSliders.add(slider)
    }

    fun loadNativeAd(templateView: TemplateView) {
        templateView.visibility = View.GONE
    }

    fun removeAdViews() {
        adSliders.forEach { it.stopAutoCycle() }
        adSliders.clear()
    }

    fun loadAdUrlOnWebView(url: String) {
        startActivity(Intent(this, LicenceActivity::class.java).putExtra("title", "").putExtra(Constant.URL, url))
    }
}
