// Stand-in for the maker's old ad core cn.wandersnail.ad.core (not served): a type only, as AppConfig.ad uses it.
package cn.wandersnail.ad.core

class AdData
