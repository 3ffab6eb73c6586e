/*
 * Reads a colour resource through Context.getColor, which needs API 23 or later.
 */
package com.utils

import android.content.Context

object ColorHelper {
    fun getColor(context: Context, resId: Int): Int = context.getColor(resId)
}
