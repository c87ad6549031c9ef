package buzz.binge.mobile.screenX.dashboard

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import buzz.binge.mobile.screenX.AppDataSourceRepository

/**
 * View model of the DashBoard host. The tabs load their own data through their own view models,
 * so this one only holds what DashBoardViewModel_Factory hands it.
 */
class DashBoardViewModel(
    private val repository: AppDataSourceRepository,
    private val preferences: SharedPreferences
) : ViewModel()
