package com.zalsavex.sandcityplugin;

import static com.zalsavex.sandcityplugin.PrivacyActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(SHARED_PREFERENCE_NAME, 0);

    private PrivacyActivity launch() {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PrivacyActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyActivity.class, start).setup().get();
    }

    private void assertOpenedPlayer(PrivacyActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchWithAcceptanceStoredGoesStraightToPlayer() {
        prefs.edit().putBoolean(IS_ACCEPT_PRIVACY_KEY, true).commit();
        assertOpenedPlayer(launch());
    }
}
