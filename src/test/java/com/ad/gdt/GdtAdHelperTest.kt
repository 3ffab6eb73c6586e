/*
 * Robolectric tests for GdtAdHelper's splash flow. setUp initialises the helper with a test app id
 * and clears SplashAD's shared notifications list, which would otherwise keep entries across
 * tests. Each show records callback names and idles the main looper so the posted fetch runs, and
 * idleFor then releases the timed callbacks. The tests cover the full event order with a click and
 * its download dialog, the delayed onNoAD for an empty position id and its cancellation by
 * destroy, and which bidding reports go out under the DemoUtil settings.
 */
package com.ad.gdt

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.qq.e.ads.splash.SplashAD
import com.splash.utils.DemoUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GdtAdHelperTest {
    private val calls = mutableListOf<String>()
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        GdtAdHelper.initGdtAd(activity, "1100000000")
        SplashAD.notifications.clear()
    }

    private fun show(posId: String) {
        GdtAdHelper.showGdtSplashAd(activity, container, posId) { method, _ -> calls += method }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun relaysEventsToDismissal() {
        show("9000")
        container.getChildAt(0).performClick()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // The tick due at 0 ms already ran inside show's idle, so 5000 ms here releases the ticks
        // at 1 to 4 s (DISPLAY_SECONDS - 1 of them) and then the dismissal.
        idleFor(SplashAD.DISPLAY_SECONDS * 1000L)
        assertEquals(listOf("onADLoaded", "onADPresent", "onADExposure", "onADTick", "onADClicked") +
            List(SplashAD.DISPLAY_SECONDS - 1) { "onADTick" } + "onADDismissed", calls)
        // Stays empty because both DemoUtil settings are at their defaults in this test.
        assertEquals(emptyList<String>(), SplashAD.notifications)
    }

    @Test
    fun noAdWaitsTwoSecondsUnlessDestroyed() {
        show("")
        // SplashAD reports onNoAD as soon as its fetch runs, so the two-second gap checked here
        // comes from the helper's own delay.
        idleFor(1900)
        assertEquals(emptyList<String>(), calls)
        idleFor(100)
        assertEquals(listOf("onNoAD"), calls)

        show("")
        // destroy, called after the fetch has run, cancels the pending onNoAD, so the list still
        // holds only the first one.
        GdtAdHelper.destroy()
        idleFor(2000)
        assertEquals(listOf("onNoAD"), calls)
    }

    @Test
    fun reportsBiddingBySettings() {
        DemoUtil.needSetBidECPM = true
        DemoUtil.reportBidding = DemoUtil.REPORT_BIDDING_LOSS
        show("9000")
        DemoUtil.needSetBidECPM = false
        DemoUtil.reportBidding = DemoUtil.REPORT_BIDDING_WIN
        show("9000")
        // DemoUtil is a shared object, so the default is restored to keep later tests free of
        // reports.
        DemoUtil.reportBidding = DemoUtil.REPORT_BIDDING_DISABLE
        // The first show, with loss and bidECPM on, sends a loss at price 100, reason 1 and a
        // bidECPM of 300. The second, with win on and bidECPM off, sends only a win at 200.
        assertEquals(listOf("loss 100 1 WinAdnID", "bidECPM 300", "win 200"), SplashAD.notifications)
    }
}
