/*
 * Exposes one shared cached thread pool, created when the object is first accessed.
 */
package cn.wandersnail.internal.uicommon.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorUtil {
    val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool()
}
