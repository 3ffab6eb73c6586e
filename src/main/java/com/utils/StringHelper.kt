package com.utils

import android.content.Context
import com.lxl.tp.R

/**
 * getBalanceName maps "1" to index 0; a non-numeric or out-of-range type throws.
 */
object StringHelper {
    /**
     * Name of balance type "1", "2" or "3" (积分, 佣金, 余额).
     */
    fun getBalanceName(context: Context, type: String): String =
        context.resources.getStringArray(R.array.balance_names)[type.toInt() - 1]
}
