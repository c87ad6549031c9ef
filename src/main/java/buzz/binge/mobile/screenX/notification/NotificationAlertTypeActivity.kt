/*
 * Builds the notification settings screen. onCreate injects the preference and repository, sets up
 * the list and a loading dialog the user cannot cancel, then fetches the types only when the
 * network is up. fetchAlertTypes shows either the empty text or a list bound to
 * NotificationAlertTypeRVAdapter, with this activity as its listener. Each switch change comes
 * back through onAlertTypeSwitch, which sends one subscription request and uses the same dialog
 * while it waits.
 */
package buzz.binge.mobile.screenX.notification

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.di.component.DaggerNotificationAlertTypeComponent
import buzz.binge.mobile.model.notification.NotificationType
import buzz.binge.mobile.screenX.AppDataSourceRepository
import buzz.binge.mobile.screenX.Result
import buzz.binge.mobile.screenX.baseclass.BaseActivity
import buzz.binge.mobile.screenX.movie_details.FetchingDialog
import buzz.binge.mobile.utils.AppUtils

import javax.inject.Inject

/**
 * Notification settings: lists the notification types of the customer (fetchNotificationAlertType)
 * with a switch each. Turning a switch sends the new status (1 on, 0 off) through
 * performNotificationSubscription; a failed request puts the switch back.
 */
class NotificationAlertTypeActivity : BaseActivity(),
    NotificationAlertTypeRVAdapter.OnAlertTypeSwitch {

    /**
     * Set by the NotificationAlertTypeComponent graph in onCreate, before super.onCreate runs.
     */
    @Inject
    lateinit var preference: SharedPreferences

    @Inject
    lateinit var repository: AppDataSourceRepository

    /**
     * One loading dialog serves the list fetch and every switch request: each LOADING shows it,
     * and each SUCCESS or ERROR dismisses it.
     */
    lateinit var dialog: FetchingDialog
    lateinit var alertTypeRv: RecyclerView
    lateinit var emptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because the requests below need the repository.
        DaggerNotificationAlertTypeComponent.builder()
            .applicationComponent(ProjectX.getBaseObject(this).appComponent())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_alert_type)
        setCenterToolbarTitleText(getString(R.string.notification_settings))
        dialog = FetchingDialog(this)
        // Clears the window background so only the dialog's own layout is drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The user cannot dismiss it by back or an outside tap, so each request must answer before
        // the screen can be used again.
        dialog.setCancelable(false)
        alertTypeRv = findViewById(R.id.alertTypeRv)
        emptyText = findViewById(R.id.noAlertTypeTextView)
        alertTypeRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Offline, nothing is requested and only the message dialog is shown.
        if (AppUtils.isNetworkAvailable(this)) {
            fetchAlertTypes()
        } else {
            showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg))
        }
    }

    private fun fetchAlertTypes() {
        // Each emitted result drives the dialog and the list; any status other than the three
        // handled below is ignored.
        repository.fetchNotificationAlertType().observe(this) { result ->
            when (result.status) {
                Result.Status.LOADING -> {
                    if (!dialog.isShowing) dialog.show()
                }
                Result.Status.SUCCESS -> {
                    if (dialog.isShowing) dialog.dismiss()
                    // A null payload or a null list counts as empty, so data whose
                    // notificationTypeList is null shows emptyText.
                    val types = result.data?.notificationTypeList ?: emptyList()
                    if (types.isEmpty()) {
                        emptyText.visibility = View.VISIBLE
                        alertTypeRv.visibility = View.GONE
                    } else {
                        emptyText.visibility = View.GONE
                        alertTypeRv.visibility = View.VISIBLE
                        // A new adapter is made on each success; it keeps the list it is given and
                        // reports switch changes to this activity.
                        alertTypeRv.adapter = NotificationAlertTypeRVAdapter(types, this)
                    }
                }
                Result.Status.ERROR -> {
                    if (dialog.isShowing) dialog.dismiss()
                    showUnSuccessfulResultDialog(result.errorCode, false)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Called by the adapter after the user flips a row. isOn is the switch's new state, and
     * position is the row to rebind if the change is not kept.
     */
    override fun onAlertTypeSwitch(type: NotificationType, isOn: Boolean, position: Int) {
        // The server code for the new state: on sends 1 and off sends 0, matching the adapter's
        // status == 1 check.
        val status = if (isOn) 1 else 0
        if (!AppUtils.isNetworkAvailable(this)) {
            // Rebinding reads type.status, which still holds the old value, so the switch flips
            // back before the message appears.
            alertTypeRv.adapter?.notifyItemChanged(position)
            showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg))
            return
        }
        // Each flip starts its own request and observer, so two quick flips of one row send two
        // requests.
        repository.performNotificationSubscription(type.id, status).observe(this) { result ->
            when (result.status) {
                Result.Status.LOADING -> {
                    if (!dialog.isShowing) dialog.show()
                }
                Result.Status.SUCCESS -> {
                    if (dialog.isShowing) dialog.dismiss()
                    // The status is stored only on success, so later rebinds, from scrolling or a
                    // failed change, show the confirmed state.
                    type.status = status
                    // The on or off message resource is formatted with the type's title.
                    Toast.makeText(
                        this,
                        getString(if (isOn) R.string.notification_type_on_msg else R.string.notification_type_off_msg, type.title),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Result.Status.ERROR -> {
                    if (dialog.isShowing) dialog.dismiss()
                    // The stored status is unchanged, so rebinding puts the switch back.
                    alertTypeRv.adapter?.notifyItemChanged(position)
                    showUnSuccessfulResultDialog(result.errorCode, false)
                }
                else -> {
                }
            }
        }
    }
}
