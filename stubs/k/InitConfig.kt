// Stand-in for the maker's backend library's init config (obfuscated package kept; not served): called members only.
package k

import com.tencent.mmkv.MMKV

/** What Api.initialize asks of the app: logging on, its key-value store, consent given. */
interface InitConfig {
    fun logEnabled(): Boolean

    fun getMMKV(): MMKV

    fun policyAgreed(): Boolean
}
