// Stand-in for the maker's old ad core cn.wandersnail.ad.core (not served): called members only.
package cn.wandersnail.ad.core

interface AdStateListener {
    fun onClicked()

    fun onDismiss()

    fun onLoadFail()

    fun onShow()
}
