// Stands in for UpdateAppUtils (extension): shows or hides a view, called as view.visibleOrGone(b) or visibleOrGone(view, b).
package extension

import android.view.View

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("visibleOrGoneOf")
fun visibleOrGone(view: View, visible: Boolean) = view.visibleOrGone(visible)
