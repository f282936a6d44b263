/*
 * Shows a bundled privacy page before the Unity player starts and records the user's choice. On
 * create it reads an accept flag from private preferences. If the flag is set, it goes straight to
 * UnityPlayerActivity. Otherwise it shows a WebView and two buttons: accept stores the flag and
 * forwards, and reject ends the process.
 */
package com.zalsavex.sandcityplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.unity3d.player.UnityPlayerActivity;

public class PrivacyActivity extends Activity {

	final static String SHARED_PREFERENCE_NAME = "zalsavex";
	final static String PRIVACY_HTML_URL = "file:///android_asset/zalsavex_privacy.html";
	final static String IS_ACCEPT_PRIVACY_KEY = "is_accept_privacy";

	SharedPreferences sharedPrefs;
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        sharedPrefs = getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The default of false means a first launch, or one after app data is cleared, shows the
        // page.
        boolean isAcceptPrivacy = sharedPrefs.getBoolean(IS_ACCEPT_PRIVACY_KEY, false);
        if (isAcceptPrivacy) {
            Intent i = new Intent();
            i.setClass(PrivacyActivity.this, UnityPlayerActivity.class);
            startActivity(i);
            // Finishing drops this activity from the back stack, so Back from the player does not
            // return here.
            finish();
        }
        else {
            setContentView(R.layout.privacy_activiy);

            webview = findViewById( R.id.privacy_webview );
            webview.loadUrl(PRIVACY_HTML_URL);
            // Loading the URL into the same view and returning true keeps links inside this
            // WebView instead of handing them to another app.
            webview.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            Button acceptBtn = findViewById(R.id.privacy_accept_btn);

            acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor edit = sharedPrefs.edit();
                    edit.putBoolean(IS_ACCEPT_PRIVACY_KEY, true);
                    // apply() writes to disk in the background, and the in-memory value is updated
                    // at once.
                    edit.apply();

                    Intent i = new Intent();
                    i.setClass(PrivacyActivity.this, UnityPlayerActivity.class);
                    startActivity(i);
                    finish();
                }
            });

            Button rejectBtn = findViewById(R.id.privacy_reject_btn);

            rejectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag stays unset, so the page appears again on the next launch.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }
    }
}
