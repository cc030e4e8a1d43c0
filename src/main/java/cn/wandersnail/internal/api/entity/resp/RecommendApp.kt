/*
 * One recommended app: its name, package, icon and page links, and an optional detail with an
 * introduction and image links.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 推荐的应用
 */
class RecommendApp {
    var name: String? = null
    var pkgName: String? = null
    var iconUrl: String? = null
    var detailUrl: String? = null
    var highlyRecommended: Boolean? = null
    var detail: Detail? = null

    class Detail {
        var introduction: String? = null
        var imageUrls: List<String>? = null
    }
}
