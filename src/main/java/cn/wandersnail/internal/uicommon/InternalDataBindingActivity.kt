package cn.wandersnail.internal.uicommon

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

/**
 * A screen of this library: its content is the binding of [getViewBindingClass] (made by the
 * binding's static inflate), its state a [viewModel] of [getViewModelClass] that follows this
 * screen's lifecycle; the [binding] observes its LiveData with it. [useLightMode] gives a white
 * status bar with dark icons.
 */
abstract class InternalDataBindingActivity<VM : BaseViewModel, B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B
    lateinit var viewModel: VM

    open fun useLightMode(): Boolean {
        return false
    }

    abstract fun getViewBindingClass(): Class<B>

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useLightMode()) {
            window.statusBarColor = Color.WHITE
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }
        @Suppress("UNCHECKED_CAST")
        binding = getViewBindingClass().getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as B
        setContentView(binding.root)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        lifecycle.addObserver(viewModel)
    }
}
