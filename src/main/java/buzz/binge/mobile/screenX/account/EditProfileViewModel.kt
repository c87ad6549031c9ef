/*
 * Holds no state; it only logs when its owner clears it at the end of its lifecycle.
 */
package buzz.binge.mobile.screenX.account

import android.util.Log
import androidx.lifecycle.ViewModel

class EditProfileViewModel : ViewModel() {

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "cleared")
    }
    companion object{
        val TAG = EditProfileViewModel::class.java.simpleName
    }

}
