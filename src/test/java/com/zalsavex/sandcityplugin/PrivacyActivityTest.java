/*
 * Robolectric tests start PrivacyActivity from the app's launch intent and check its consent flow.
 * With acceptance already stored it forwards to UnityPlayerActivity and finishes; otherwise it
 * loads the privacy page in its WebView and stays open. Accepting stores the flag and forwards,
 * while rejecting kills the process and writes nothing.
 */
package com.zalsavex.sandcityplugin;

import static com.zalsavex.sandcityplugin.PrivacyActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(SHARED_PREFERENCE_NAME, 0);

    private PrivacyActivity launch() {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry stops pointing at PrivacyActivity.
        assertEquals(PrivacyActivity.class.getName(), start.getComponent().getClassName());
        // setup() runs create, start and resume, so anything the activity does on launch has
        // happened before the test inspects it.
        return Robolectric.buildActivity(PrivacyActivity.class, start).setup().get();
    }

    private void assertOpenedPlayer(PrivacyActivity activity) {
        // Gives null when nothing was started, so a missing forward surfaces as a
        // NullPointerException rather than an assertion message.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchWithAcceptanceStoredGoesStraightToPlayer() {
        prefs.edit().putBoolean(IS_ACCEPT_PRIVACY_KEY, true).commit();
        assertOpenedPlayer(launch());
    }

    @Test
    public void firstLaunchShowsPrivacyPage() throws Exception {
        PrivacyActivity activity = launch();
        assertEquals(PRIVACY_HTML_URL, shadowOf(activity.webview).getLastLoadedUrl());
        // Throws if the page's asset is not packaged, which fails the test.
        activity.getAssets().open("zalsavex_privacy.html").close();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linkOpensInsideWebView() {
        WebView view = launch().webview;
        String link = "file:///android_asset/link.html";
        // True means the client handled the link itself; the next check shows it reloaded the link
        // in the same view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void acceptStoresAcceptanceAndOpensPlayer() {
        PrivacyActivity activity = launch();
        activity.findViewById(R.id.privacy_accept_btn).performClick();
        assertTrue(prefs.getBoolean(IS_ACCEPT_PRIVACY_KEY, false));
        assertOpenedPlayer(activity);
    }

    @Test
    public void rejectEndsProcessStoringNothing() {
        launch().findViewById(R.id.privacy_reject_btn).performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // An empty map shows that no key was written at all, not even false.
        assertTrue(prefs.getAll().isEmpty());
    }
}
