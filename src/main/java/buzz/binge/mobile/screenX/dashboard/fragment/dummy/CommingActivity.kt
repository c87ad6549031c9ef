/*
 * Shows the x_coming_sson layout and does nothing else except close itself when the llBack view is
 * tapped.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.dummy

import android.os.Bundle
import android.widget.LinearLayout

import buzz.binge.mobile.R
import buzz.binge.mobile.screenX.baseclass.BaseActivity

class CommingActivity :BaseActivity(){

    lateinit var llBack: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_coming_sson)
        // The lookup has to follow setContentView, because findViewById only searches the layout
        // already set.
        llBack = findViewById(R.id.llBack)


        llBack.setOnClickListener { finish() }

    }

}
