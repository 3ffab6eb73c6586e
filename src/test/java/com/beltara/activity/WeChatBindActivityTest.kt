/*
 * Robolectric tests for the WeChat bind screen, built from an intent carrying showBack and title
 * extras. They check the title and the hidden back control, the toast shown when WeChat is
 * missing, the launch into WeChat once its package is installed, and the defaults used when both
 * extras are empty.
 */
package com.beltara.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.lxl.tp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WeChatBindActivityTest {

    private fun open(showBack: String, title: String): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WeChatBindActivity::class.java)
            .putExtra("showBack", showBack).putExtra("title", title)
        return Robolectric.buildActivity(WeChatBindActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTitleAndAsksWeChatForAuthorization() {
        val activity = open("hide", "绑定微信")
        assertEquals("绑定微信", activity.findViewById<TextView>(R.id.centerText).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.backLayout).visibility)

        val button = activity.findViewById<View>(R.id.wxAuthButton)
        button.performClick()
        // Robolectric's package manager starts without com.tencent.mm, so the tap ends in this
        // toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())

        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        button.performClick()
        // After the package is installed, the same tap starts an activity in com.tencent.mm, which
        // is read from the application's started-activity queue.
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.packageName)
    }

    @Test
    fun emptyExtrasFallBackToDefaults() {
        val activity = open("", "")
        // Empty extras give the default title 微信授权 and a back control that finishes the screen,
        // unlike "hide" in the first test.
        assertEquals("微信授权", activity.findViewById<TextView>(R.id.centerText).text.toString())
        activity.findViewById<View>(R.id.backLayout).performClick()
        assertTrue(activity.isFinishing)
    }
}
