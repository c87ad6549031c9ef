package buzz.binge.mobile.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import buzz.binge.mobile.R

import com.daimajia.slider.library.SliderTypes.BaseSliderView

/**
 * A banner slide for the daimajia SliderLayout: the image fills the slide, with a progress bar
 * while it loads. The banner's texts are shown beside the slider, not on the slide.
 */
class CustomTextSliderView(context: Context) : BaseSliderView(context) {

    override fun getView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_text_slider_view, null)
        val imageView = view.findViewById<ImageView>(R.id.daimajia_slider_image)
        bindEventAndShow(view, imageView)
        return view
    }
}
