/*
 * Shows the privacy layout and finishes the activity when the back row is tapped, returning to
 * whichever screen started it.
 */
package buzz.binge.mobile.screenX.privacy

import android.os.Bundle
import android.widget.LinearLayout

import buzz.binge.mobile.R
import buzz.binge.mobile.screenX.baseclass.BaseActivity

class PrivacyActivity : BaseActivity() {

    lateinit var llBack : LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.x_activity_privacy)

        llBack = findViewById(R.id.llBack)
        llBack.setOnClickListener {
            finish()
        }


    }
}
