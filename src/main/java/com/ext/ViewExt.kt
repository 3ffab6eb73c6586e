/*
 * Kotlin extensions that make a view visible, or remove it from layout with GONE.
 */
package com.ext

import android.view.View

fun View.showViews() {
    visibility = View.VISIBLE
}

fun View.goneViews() {
    visibility = View.GONE
}
