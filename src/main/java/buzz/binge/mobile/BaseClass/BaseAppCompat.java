/*
 * Activity base class that adds no behaviour to AppCompatActivity; onCreate only forwards the
 * saved state to the superclass.
 */
package buzz.binge.mobile.BaseClass;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAppCompat extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
