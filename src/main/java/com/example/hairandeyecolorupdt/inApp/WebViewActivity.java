package com.example.hairandeyecolorupdt.inApp;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.haircolorchanger.R;

/**
 * Shows the page named by the "UrlLink" extra, or the privacy policy when there is none.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra("UrlLink");
        if (url == null) {
            url = "http://privacy-policy.example/privacy-policy.html";
        }
        WebView webView = findViewById(R.id.webView);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
