package buzz.binge.mobile.screenX

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import buzz.binge.mobile.model.Success
import buzz.binge.mobile.model.customer.AnonymousCustomer
import buzz.binge.mobile.screenX.baseclass.BaseDataSource
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppDataSourceRepository: BaseDataSource() {
    val TAG: String = ""
    suspend fun firebaseSignInAnonymously(): Pair<String,String>? {
        var anonymousPair : Pair<String, String>? = null
        // The pair is filled in by the task listeners, which may run after this function has returned
        withContext(Dispatchers.IO){
            val mAuth = FirebaseAuth.getInstance()
            // The Task listeners run on the main thread by default, so withContext(Dispatchers.IO)
            // covers only the sign-in call and registering the listeners.
            mAuth.signInAnonymously().addOnCompleteListener{ task->
                if (task.isSuccessful) {
                    val user = mAuth.currentUser
                    Log.d(TAG, "firebaseSignInAnonymously: ${user?.uid}")
                    // Passing true forces a fresh ID token from Firebase instead of a cached one.
                    user?.getIdToken(true)?.addOnCompleteListener { tokenTask->
                        if (tokenTask.isSuccessful) {
                            Log.d(TAG, "firebaseSignInAnonymously: ${tokenTask.result.token}")
                            tokenTask.result.token?.let {
                                val uid = user.uid
                                anonymousPair = Pair(uid, it)
                            }
                        }
                    }
                } else {
                    Log.w(TAG, "firebaseAuthWithAnonymously:failure", task.exception)
                }

                } .addOnFailureListener {
                Log.d(TAG, "firebaseSignInAnonymously: ${it.message}")
            }

        }
        // Null covers several cases: sign-in failure, token failure and a null token, with no way
        // to tell them apart.
        return anonymousPair
    }

    suspend fun getAnonymusCustomerToken(uid: String, anonymusToken: String): Result<AnonymousCustomer> {
        return getResult { dataSource.apiInterface.verifyFirebaseSignInAnonymously(anonymusToken, uid) }
    }
    /**
     * Emits exactly one Result per run of the builder, computed on the IO dispatcher.
     */
    fun getAnonymusCustomerToken2(uid: String, anonymusToken: String): LiveData<Result<AnonymousCustomer>> {
        return liveData(Dispatchers.IO) {
            val s:Result<AnonymousCustomer> = getAnonymusCustomerToken(uid,anonymusToken)
            emit(s)
        }
    }
    fun getAnonymusRefreshToken(token: String): LiveData<Result<AnonymousCustomer>> {
        return liveData(Dispatchers.IO) {
            val s:Result<AnonymousCustomer> = getResult { getAnonymusRefreshTokenResult(token) }
            emit(s)
        }
    }
    fun sendActiveUserStatus(): LiveData<Result<Success>> {
        return liveData(Dispatchers.IO) {
            val s: Result<Success> = getResult { sendActiveUserStatusResponse() }
            emit(s)
        }
    }
    fun sendSignOffUserStatus(): LiveData<Result<Success>> {
        return liveData(Dispatchers.IO) {
            val s: Result<Success> = getResult { sendSignOffUserStatusResponse() }
            emit(s)
        }
    }


}
