// Stand-in for the maker's old ad core cn.wandersnail.ad.core (not served): AppConfig.ad's type, with the switch AppConfigHelper reads.
package cn.wandersnail.ad.core

class AdData {
    /** Whether the app may show ads at all. */
    var enabled: Boolean? = null
}
