/*
 * Stand-in for the GDT ad SDK's manager, which no registry here serves: keeps the app id.
 */
package com.qq.e.comm.managers

import android.content.Context

class GDTADManager private constructor() {
    var appId: String? = null
        private set

    fun initWith(context: Context?, appId: String) {
        this.appId = appId
    }

    companion object {
        private val instance = GDTADManager()

        fun getInstance() = instance
    }
}
