/*
 * Row model for the pay method list; checked can change so selection is updated in place.
 */
package cn.wandersnail.internal.uicommon.vip

data class PayMethodItem(
    val method: String,
    val discount: Boolean,
    val title: String,
    val iconRes: Int,
    var checked: Boolean = false
)
