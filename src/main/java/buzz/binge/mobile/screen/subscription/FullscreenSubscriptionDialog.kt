/*
 * Shows a full-screen dialog fragment with back, rate, share and external-page buttons. display()
 * creates an instance, shows it under a fixed tag and returns it. onCreate applies the full-screen
 * theme, and onCreateView inflates the layout. onViewCreated wires the clicks once the view
 * exists, and onStart stretches the window to fill the screen.
 */
package buzz.binge.mobile.screen.subscription

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import buzz.binge.mobile.R
import buzz.binge.mobile.utils.Utility

class FullscreenSubscriptionDialog : DialogFragment() {

    companion object {
        private const val TAG = "FullscreenSubscriptionD"

        @JvmStatic
        fun display(fragmentManager: FragmentManager): FullscreenSubscriptionDialog {
            val fullscreenSubscriptionDialog = FullscreenSubscriptionDialog()
            fullscreenSubscriptionDialog.show(fragmentManager, TAG)
            return fullscreenSubscriptionDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the theme is not applied.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view =
            inflater.inflate(R.layout.layout_fullscreen_subscription_dialog, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks are wired here and not in onCreateView, because requireView() throws until
        // onCreateView has returned.
        initializeClicks()
    }

    private fun initializeViews() {
        val spannableString =
            SpannableString("You are enjoying Nimbo Premium for FREE!")
        val boldSpan = StyleSpan(Typeface.BOLD)
        // In this 40-character string, 17..30 bolds the 13 characters that follow "enjoying ", and
        // 35..40 bolds the final "FREE!". Both ends are exclusive, so changing the text means
        // recomputing these indexes.
        spannableString.setSpan(boldSpan, 17, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 35, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.my_text).text = spannableString
    }

    private fun initializeClicks() {
        val clBack = requireView().findViewById<ConstraintLayout>(R.id.cl_back)
        clBack.setOnClickListener {
            try {
                dismiss()
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        // Opens the app's store listing.
        requireView().findViewById<ImageView>(R.id.iv_rate_btn).setOnClickListener {
            Utility.openBingeInPlayStore(requireContext())
        }
        // Opens a share action for the app link.
        requireView().findViewById<ImageView>(R.id.iv_share_btn).setOnClickListener {
            Utility.shareBingeLink(requireContext())
        }
        requireView().findViewById<ImageView>(R.id.fbImageView).setOnClickListener {
            try {
                // Opens a fixed web page with ACTION_VIEW. If no app can handle it, the exception
                // is swallowed and nothing happens.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/sample.page")
                    )
                )
            }catch (e:Exception){

            }

        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, after the dialog window exists, so both sizes apply and the dialog
        // fills the screen horizontally and vertically.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
