package cn.wandersnail.internal.entity

/**
 * What the Alipay SDK's payV2 answers, read from its map: resultStatus is "9000" when paid,
 * "6001" when cancelled, and so on; empty when absent.
 */
class AliPayResult(rawResult: Map<String, String>) {
    val resultStatus: String = rawResult["resultStatus"] ?: ""
}
