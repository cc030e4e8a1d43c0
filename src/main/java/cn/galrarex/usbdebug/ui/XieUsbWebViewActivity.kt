/*
 * Shows a web page whose address and title arrive as intent extras, and finishes at once when no
 * address is given. The page on screen is tracked in currentUrl, which the WebViewClient updates
 * on link clicks and the back handling updates on navigation. This lets back on the first page
 * close the screen, and lets the optional menu item open the page currently showing. initWebView
 * in the companion object applies the settings and attaches both clients, and the chrome client
 * drives the progress bar.
 */
package cn.galrarex.usbdebug.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.XieUsbWebViewActivityBinding

class XieUsbWebViewActivity : XieUsbBaseSimpleBindingActivity<XieUsbWebViewActivityBinding>() {
    private var rootUrl = ""
    private var currentUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.xie_usb_web_view_activity
    }

    override fun onBackPressed() {
        // Back on the starting page closes the activity; elsewhere it steps back through WebView
        // history, or reloads the starting page when there is none.
        if (currentUrl == rootUrl) {
            super.onBackPressed()
        } else {
            if (binding.webView.canGoBack()) {
                // The page gone back to becomes the current one, so back on the root page closes.
                val history = binding.webView.copyBackForwardList()
                currentUrl = history.getItemAtIndex(history.currentIndex - 1).url
                binding.webView.goBack()
            } else {
                currentUrl = rootUrl
                binding.webView.loadUrl(rootUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // A missing or empty url extra leaves nothing to show, so the activity finishes before any
        // WebView setup or load.
        rootUrl = intent.getStringExtra("url") ?: ""
        if (TextUtils.isEmpty(rootUrl)) {
            finish()
            return
        }
        currentUrl = rootUrl
        intent.getStringExtra("title")?.also { title = it }
        initWebView(binding.webView, webViewClient, webChromeClient)
        binding.webView.loadUrl(rootUrl)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Callers that allow it (the ICP link) get an item that opens the page in a browser.
        if (intent.getBooleanExtra("can_open_in_browser", false)) {
            menu.add("在浏览器中打开")
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected item opens currentUrl with ACTION_VIEW, since the browser entry is the only
        // item this activity adds.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)))
        return true
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.allowFileAccess = true
            // Pages loaded from file URLs may not read other file URLs or other origins, even
            // though general file access is enabled.
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
            webSettings.setSupportZoom(true)
            webSettings.useWideViewPort = true
            webSettings.domStorageEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = false
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            //设置http和https混合加载
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webSettings.setSupportMultipleWindows(true)
            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N and later this request form is called, so the URL is recorded here and then
                // passed to the base class's string overload, not the override below, which leaves
                // the load to the WebView.
                currentUrl = request?.url.toString()
            }
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Used before N: this records the URL, loads it in the same view, and returns true so
            // the original navigation gives way to this load.
            currentUrl = url ?: ""
            view?.loadUrl(currentUrl)
            return true
        }
    }
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The bar hides once loading reaches 100 and otherwise shows the current percentage.
            if (newProgress >= 100) {
                binding.progressBar.visibility = View.INVISIBLE
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = newProgress
            }
        }
    }
}
