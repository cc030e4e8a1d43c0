// Stand-in for the maker's library cn.wandersnail.internal (not served): only the type so far (the app names its class); the VIP purchase screen comes with the pay issue.
package cn.wandersnail.internal.uicommon.vip

import androidx.appcompat.app.AppCompatActivity

open class OpenVipActivity : AppCompatActivity()
