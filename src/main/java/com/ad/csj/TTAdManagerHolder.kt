/*
 * Initialises the Pangle ad SDK with the csj_app_id string resource, returns at once for a null
 * context, and hands out the SDK's ad manager.
 */
package com.ad.csj

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lxl.tp.R

/**
 * 穿山甲SDK初始化与管理
 */
object TTAdManagerHolder {
    fun init(context: Context?) {
        context ?: return
        TTAdSdk.init(context, TTAdConfig.Builder().appId(context.getString(R.string.csj_app_id)).build())
    }

    fun get(): TTAdManager = TTAdSdk.getAdManager()
}
