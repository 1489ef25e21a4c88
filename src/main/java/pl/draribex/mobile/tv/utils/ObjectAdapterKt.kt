/*
 * Emptiness checks for a leanback ObjectAdapter, based on its size().
 */
package pl.draribex.mobile.tv.utils

import androidx.leanback.widget.ObjectAdapter

fun ObjectAdapter.isEmpty() = size() == 0
fun ObjectAdapter.isNotEmpty() = size() > 0
