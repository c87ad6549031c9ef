/*
 * Lets the user pick a break time with two NumberPickers. When the activate button is clicked, the
 * time is saved to preferences in minutes under Constant.spendControlInMin, and a BreakTimeDialog
 * is shown. The minute picker holds a step count that is doubled both for display and for saving.
 */
package buzz.binge.mobile.screen.useshistory

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import buzz.binge.mobile.R
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.utils.Constant
import buzz.binge.mobile.utils.Utility

class BreakTimeActivity : BaseActivity() {
    lateinit var hourPicker: NumberPicker
    lateinit var minPicker: NumberPicker
    lateinit var activate: LinearLayout
    lateinit var llBack: LinearLayout
    /**
     * These fields are set only inside the click listener, from the current picker values.
     */
    internal var hour = 0
    internal var min = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_break_time)

        setCenterToolbarTitleText("Set Your Break Time")

        hourPicker = findViewById(R.id.hourpicker)
        minPicker = findViewById(R.id.min_picker)
        activate = findViewById(R.id.activate)
        initData()
    }

    internal fun initData() {
        hourPicker.minValue = 0
        hourPicker.maxValue = 12
        minPicker.minValue = 1
        minPicker.maxValue = 30
        // Minute picker steps in two-minute increments
        val formatter =
            NumberPicker.Formatter { i -> "" + i * 2 }
        val nuformatter =
            NumberPicker.Formatter { i -> "" + i }
        minPicker.setFormatter(formatter)
        hourPicker.setFormatter(nuformatter)
        activate.setOnClickListener {
            // Example: hour 1 with minute step 15 gives min = 30 and timeInMin = 1*60 + 30 = 90.
            // The possible range is 2 minutes (0 hours, step 1) up to 12*60 + 60 = 780 minutes.
            min = minPicker.value * 2
            hour = hourPicker.value
            val timeInMin = hour * 60 + min

            // Each click overwrites any previously stored value.
            Utility.editIntegerInPreference(this, Constant.spendControlInMin,timeInMin)
            val dialog = BreakTimeDialog(this)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()

        }
    }
}
