package cn.wandersnail.internal.uicommon

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import cn.wandersnail.commons.util.ContextUtils

/**
 * View model of a screen. The screen registers it as an observer of its lifecycle, so a subclass
 * starts and stops its work by overriding the callback of the matching event.
 */
open class BaseViewModel : ViewModel(), LifecycleEventObserver {
    /** The application, for the subclasses' resources and services. */
    val context: Context get() = ContextUtils.app()

    open fun onCreate(owner: LifecycleOwner) {}

    open fun onStart(owner: LifecycleOwner) {}

    open fun onResume(owner: LifecycleOwner) {}

    open fun onPause(owner: LifecycleOwner) {}

    open fun onStop(owner: LifecycleOwner) {}

    open fun onDestroy(owner: LifecycleOwner) {}

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate(source)
            Lifecycle.Event.ON_START -> onStart(source)
            Lifecycle.Event.ON_RESUME -> onResume(source)
            Lifecycle.Event.ON_PAUSE -> onPause(source)
            Lifecycle.Event.ON_STOP -> onStop(source)
            Lifecycle.Event.ON_DESTROY -> onDestroy(source)
            else -> Unit
        }
    }
}
