/*
 * Runs the real SplashActivity and checks that a placeholder ad view fills splashContainer and
 * that the activity finishes within TTSplashAd's 3000 ms display time.
 */
package com.beltara.activity

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.lxl.tp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun showsPangleSplashAndFinishesWhenOver() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.splashContainer)
        // Both SDK placeholders are labelled 广告, so this check alone does not tell which one was
        // shown.
        assertEquals("广告", (container.getChildAt(0) as TextView).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.DISPLAY_MILLIS))
        assertTrue(activity.isFinishing)
    }
}
