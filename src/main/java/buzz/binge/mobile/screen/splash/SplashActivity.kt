package buzz.binge.mobile.screen.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import buzz.binge.mobile.ProjectX
import buzz.binge.mobile.R
import buzz.binge.mobile.model.customer.CustomerInformationModel
import buzz.binge.mobile.screenX.baseclass.BaseClickActionActivity
import buzz.binge.mobile.screenX.dashboard.DashBoard

import com.netcore.android.SMTBundleKeys

/**
 * The launcher: shows the logo and runs the start flow of BaseSplashScreenActivity. It is also the
 * callback of the Smartech inbox-click receiver that ProjectX registers, and routes that link.
 */
class SplashActivity : BaseClickActionActivity(), NetCoreDeeplinkInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        (application as ProjectX).deepLinkReciver.registerCallBack(this)
        performLoginTask()
    }

    override fun getNetCoreDeepLinkData(intent: Intent?) {
        performDeepLinkAction(intent?.getStringExtra(SMTBundleKeys.SMT_KEY_DEEPLINK)?.let { Uri.parse(it) })
    }

    /**
     * A signed-in customer's info carries the latest app version: the same gate as for anonymous
     * users, then the dashboard.
     */
    override fun executeLoginTask(model: CustomerInformationModel) {
        if (model.latest_app_version.version_code > 72) {
            showFullScreenDialog(model.latest_app_version.instant_app_update, 1)
        } else {
            val intent = Intent(this, DashBoard::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }
}
