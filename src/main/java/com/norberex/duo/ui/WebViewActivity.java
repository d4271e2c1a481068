/*
 * Shows one web page under a title bar with a back button, choosing the page from the integer
 * "type" extra that start puts in the launching intent. Types 0, 1 and 3 each set a title and load
 * a fixed address, and 0 and 1 pass the app name as a query parameter. Any other type loads the
 * string extra "url". Page handling is given to AgreementWebViewClient.
 */
package com.norberex.duo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norberex.duo.R;

import app.walk.common.handler.AgreementWebViewClient;

public class WebViewActivity extends AppCompatActivity {


    public WebView webView;
    /**
     * Only the type extra is set here, and the default branch in onCreate reads a "url" extra that
     * this method does not add.
     */
    public static void start(Context context, int webType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", webType);
        context.startActivity(intent);
    }
    public TextView titleView;
    /**
     * Stays 0 when the intent carries no extras, and in that case no page is loaded at all.
     */
    public int webType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        titleView = findViewById(R.id.title);
        ImageView iv = findViewById(R.id.iv);
        // Opaque dark grey in ARGB, shared by the back icon tint and the title text.
        int color = 0xFF232323;
        iv.setImageTintList(ColorStateList.valueOf(color));
        titleView.setTextColor(color);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, so the click acts like the system back key.
                onBackPressed();
            }
        });

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        //支持js弹窗
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //是否开启缩放按钮
        webView.getSettings().setBuiltInZoomControls(true);
        //手机适应

        webView.getSettings().setUseWideViewPort(true);
        //缓存
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Lets a page loaded over HTTPS also load HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new AgreementWebViewClient(this));

        if (getIntent().getExtras() != null) {
            // getInt gives 0 when "type" is absent, which selects the user agreement case.
            webType = getIntent().getExtras().getInt("type");
            // Sent as the appName query value for types 0 and 1 only.
            String appName = getResources().getString(R.string.app_name);

            switch (webType){
                case 0:{
                    titleView.setText("用户协议");
                    webView.loadUrl("https://docs.example/zoulu/yhxy.html?appName=" + appName + "&appTheme=示例企业");
                    break;
                }
                case 1:{
                    titleView.setText("隐私政策");
                    webView.loadUrl("https://docs.example/zoulu/ysxy.html?appName=" + appName + "&appTheme=示例企业&recommended=0");
                    break;
                }
                // There is no case 2, so type 2 falls to the default branch like any other
                // unlisted value.
                case 3:{
                    titleView.setText("会员协议");
                    webView.loadUrl("https://docs.example/zoulu/com.norberex.duo/vivo/hyxy.html");

                    break;
                }
                default:    {
                    // getString returns null when no "url" extra was put.
                    String url = getIntent().getExtras().getString("url");
                    webView.loadUrl(url);
                    break;

                }
            }

        }

    }
}
