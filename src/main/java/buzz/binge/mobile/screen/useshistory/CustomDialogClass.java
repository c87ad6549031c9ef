/*
 * A dialog for choosing a time limit as hours plus minutes, which saves the total in minutes to
 * preferences. The pickers are set up after the layout is inflated. The Activate button computes
 * the total, stores it and dismisses the dialog.
 */
package buzz.binge.mobile.screen.useshistory;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import buzz.binge.mobile.R;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

public class CustomDialogClass extends Dialog {

    public Activity c;
    public Dialog d;
    public Button yes, no;
    int hour, min;
    Button activate;
    NumberPicker minPicker;
    NumberPicker hourPicker;

    public CustomDialogClass(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_spendcontro);

        hourPicker = (NumberPicker) findViewById(R.id.hourpicker);
        minPicker = (NumberPicker) findViewById(R.id.min_picker);
        activate = (Button) findViewById(R.id.activate);
        initData();


    }

    /**
     * Hours range from 0 to 12. The minute picker holds 1 to 30, and each step stands for two
     * minutes, so it shows 2 to 60 min.
     */
    void initData() {
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(12);
        minPicker.setMinValue(1);
        minPicker.setMaxValue(30);

        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {

            @Override
            public String format(int value) {
                // Shows the stored value doubled, for example 15 is displayed as "30 min".
                return value * 2 + " min";
            }
        };

        NumberPicker.Formatter hourformatter = new NumberPicker.Formatter() {

            @Override
            public String format(int value) {
                return value + " Hour";
            }
        };

        minPicker.setFormatter(formatter);
        hourPicker.setFormatter(hourformatter);
        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Doubles the picker value to match what the formatter displayed. For example,
                // hour 1 and minute value 15 give 60 + 30 = 90 minutes.
                min = minPicker.getValue() * 2;
                hour = hourPicker.getValue();
                int totalMin = hour * 60 + min;

                // Saves the total under the spend-control key, overwriting any earlier limit.
                Utility.editIntegerInPreference(getContext(), Constant.Companion.getSpendControlInMin(), totalMin);
                CustomDialogClass.this.dismiss();
            }
        });


    }
}
