/*
 * Supplies a listener that asks the user in a plain dialog before a download ad proceeds, and
 * calls the SDK's confirm or cancel according to the button tapped.
 */
package com.splash.utils

import android.app.AlertDialog
import com.qq.e.comm.util.DownloadConfirmListener

/**
 * 下载类广告的下载确认弹窗
 */
object DownloadConfirmHelper {
    const val USE_CUSTOM_DIALOG = true

    /**
     * Closing the dialog with back calls neither callback.
     */
    @JvmField
    val DOWNLOAD_CONFIRM_LISTENER = DownloadConfirmListener { activity, callBack ->
        AlertDialog.Builder(activity)
            .setTitle("下载确认")
            .setMessage("确认下载该应用吗？")
            .setPositiveButton("下载") { _, _ -> callBack.onConfirm() }
            .setNegativeButton("取消") { _, _ -> callBack.onCancel() }
            .show()
    }
}
