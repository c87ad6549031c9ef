/*
 * Shows one trouble ticket's feedback and, when there is one, the reply, using only strings passed
 * as intent extras. The submit date string goes through AppUtils twice, once as a date and once as
 * an AM/PM time, for both the toolbar title and the feedback fields. The reply fields are shown
 * only when a reply description extra is present.
 */
package buzz.binge.mobile.screen.complain

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import buzz.binge.mobile.R
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.AppUtils

class TroubleTicketReplyActivity : BaseActivity(){


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trouble_ticket_reply)
        setIntentDataOnView()
    }

    private fun setIntentDataOnView() {

        // A missing extra becomes the text "null" through toString(), and that text is what
        // reaches the formatters.
        setToolbarTitle(AppUtils.getDateOnThreeMonthCharFormat(intent.getStringExtra("FEEDBACK_SUBMIT_DATE").toString())+" "+AppUtils.getTimeAMPMFormatFromDate(intent.getStringExtra("FEEDBACK_SUBMIT_DATE").toString()))
        findViewById<TextView>(R.id.feedbackTextView).text = intent.getStringExtra("FEEDBACK_DESCRIPTION")
        findViewById<TextView>(R.id.feedBackDateTextView).text=AppUtils.getDateOnThreeMonthCharFormat(intent.getStringExtra("FEEDBACK_SUBMIT_DATE").toString())
        findViewById<TextView>(R.id.feedBackTimeTextView).text =AppUtils.getTimeAMPMFormatFromDate(intent.getStringExtra("FEEDBACK_SUBMIT_DATE").toString())

        // Only the description extra decides; if RESPONSE_DATE is absent, the text "null" is
        // formatted instead.
        if(intent.hasExtra("RESPONSE_DESCRIPTION")){
            findViewById<Group>(R.id.responseGroup).visibility=View.VISIBLE
            findViewById<TextView>(R.id.responseDateTextView).text =AppUtils.getDateOnThreeMonthCharFormat(intent.getStringExtra("RESPONSE_DATE").toString())
            findViewById<TextView>(R.id.responseTimeTextView).text =AppUtils.getTimeAMPMFormatFromDate(intent.getStringExtra("RESPONSE_DATE").toString())
            // The reply is parsed as HTML into styled text, while the feedback above is shown as
            // plain text.
            findViewById<TextView>(R.id.responseTextView).text =
                Html.fromHtml(intent.getStringExtra("RESPONSE_DESCRIPTION"))

        }else{
            // Hiding the Group hides every view it references, so the reply's date, time and text
            // vanish together.
            findViewById<Group>(R.id.responseGroup).visibility=View.GONE
        }

    }
}
