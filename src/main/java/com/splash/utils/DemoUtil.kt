/*
 * Holds global, mutable bidding-report settings read by the splash-ad code, and builds load
 * parameters that tag a request with its ad scene.
 */
package com.splash.utils

import com.qq.e.comm.util.LoadAdParams

/**
 * 广点通开屏的竞价上报设置与请求参数
 */
object DemoUtil {
    const val REPORT_BIDDING_DISABLE = -1
    const val REPORT_BIDDING_LOSS = 0
    const val REPORT_BIDDING_WIN = 1

    /** 竞价结果上报：不上报、上报竞败或上报竞胜 */
    var reportBidding = REPORT_BIDDING_DISABLE

    /** 是否上报竞胜价格 */
    var needSetBidECPM = false

    /**
     * Returns the raw setting, -1, 0 or 1, not a boolean.
     */
    fun isReportBiddingLoss(): Int = reportBidding

    fun isNeedSetBidECPM(): Boolean = needSetBidECPM

    fun getLoadAdParams(value: String): LoadAdParams = LoadAdParams().apply {
        passThroughInfo = mapOf("ad_scene" to value)
    }
}
