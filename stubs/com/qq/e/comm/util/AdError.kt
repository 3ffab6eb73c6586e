/*
 * Stand-in for the GDT ad SDK's plain types, which no registry here serves.
 */
package com.qq.e.comm.util

import android.app.Activity

class AdError(val errorCode: Int, val errorMsg: String)

class LoadAdParams {
    var passThroughInfo: Map<String, String>? = null
}

interface DownloadConfirmCallBack {
    fun onConfirm()
    fun onCancel()
}

fun interface DownloadConfirmListener {
    fun onDownloadConfirm(activity: Activity, callBack: DownloadConfirmCallBack)
}
