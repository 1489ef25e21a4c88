/*
 * Releases the ViewTag objects stored on views under a fixed tag key. A view with no tag first
 * gets a new one attached, then it is released.
 */
package ui.tag

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

// Helpers for managing ViewTag objects on Views and ViewGroups.

private val tagKey = R.id.pooling_container_listener_holder_tag
private val booleanTagKey = R.id.is_pooling_container_tag

fun View.disposeDescendants() {
    // allViews yields this view itself as well as every descendant, while disposeChildren visits
    // only direct children.
    for (child in this.allViews) {
        getOrCreateTag(child).release()
    }
}

fun ViewGroup.disposeChildren() {
    for (child in this.children) {
        getOrCreateTag(child).release()
    }
}

private fun getOrCreateTag(view: View): ViewTag {
    var tag = view.getTag(tagKey) as ViewTag?
    if (tag == null) {
        tag = ViewTag()
        view.setTag(tagKey, tag)
    }
    return tag
}

/**
 * Sets a boolean tag on the view.
 */
fun View.setBooleanTag(value: Boolean) {
    setTag(booleanTagKey, value)
}
