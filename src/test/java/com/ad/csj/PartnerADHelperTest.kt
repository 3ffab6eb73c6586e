/*
 * Robolectric tests for PartnerADHelper's splash flow. setUp initialises the helper, and each show
 * records callback method names in order into a fresh FrameLayout, then drains the main looper,
 * because TTAdNative and TTSplashAd answer through posted messages. The tests cover a full show,
 * click and time-over run with its download toasts, an error for a null context, and a skip with
 * nothing attached when the activity is already finishing.
 */
package com.ad.csj

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTSplashAd
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PartnerADHelperTest {
    private val calls = mutableListOf<String>()
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        PartnerADHelper.initPartnerAD(activity)
    }

    private fun show(context: Activity?) {
        PartnerADHelper.showPartnerSplashAd(context, container) { method, _ -> calls += method }
        // idle runs the posted load and onAdShow, while the delayed time-over callback stays
        // queued.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun attachesViewAndRelaysShowClickAndTimeOver() {
        show(activity)
        container.getChildAt(0).performClick()
        // Advancing 3000 ms of looper time releases onAdTimeOver, which lands after the click in
        // the recorded order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.DISPLAY_MILLIS))
        assertEquals(listOf("onAdShow", "onAdClicked", "onAdTimeOver"), calls)
        // two progress reports toast "下载中..." once, then finished and installed
        assertEquals(3, ShadowToast.shownToastCount())
        assertEquals(true, ShadowToast.showedToast("下载中..."))
    }

    @Test
    fun emptyCodeIdReportsError() {
        show(null)
        assertEquals(listOf("onError"), calls)
    }

    @Test
    fun finishingActivityGetsOnAdSkipWithNothingAttached() {
        activity.finish()
        show(activity)
        assertEquals(0, container.childCount)
        // Only the first callback is asserted here.
        assertEquals("onAdSkip", calls.first())
    }
}
