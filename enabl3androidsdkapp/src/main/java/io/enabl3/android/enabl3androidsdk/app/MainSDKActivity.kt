package io.enabl3.android.enabl3androidsdk.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.common_ui.utils.ResUtils
import io.enabl3.android.public_interface.Enabl3

/**
 * The SDK's one activity, started by Enabl3.open: it slides in and out with the start animation
 * the host chose, and hosts every screen in one navigation graph.
 */
class MainSDKActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val (enter, exit) = ResUtils.getEnterAnimationResIds(Enabl3.enterAnimation)
        @Suppress("DEPRECATION")
        overridePendingTransition(enter, exit)
        val component = SdkComponent(this)
        setContent {
            SdkTheme {
                SdkNavHost(component)
            }
        }
    }

    override fun finish() {
        super.finish()
        val (enter, exit) = ResUtils.getExitAnimationResIds(Enabl3.enterAnimation)
        @Suppress("DEPRECATION")
        overridePendingTransition(enter, exit)
    }
}
