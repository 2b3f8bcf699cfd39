/*
 * Opens a fixed accounts page in a WebView with the action bar hidden.
 */
package pe.com.telvivia.appcliente.view

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import pe.com.telvivia.appcliente.R

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        supportActionBar?.hide()
        loadWebAccounts()
    }

    private fun loadWebAccounts(){
        val webView: WebView = findViewById(R.id.wvExplorerIntertnet)
        // LOAD_NO_CACHE makes every load fetch the page from the network and ignore any cached
        // copy.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.loadUrl("http://accounts-host.example/accounts.html")
    }
}
