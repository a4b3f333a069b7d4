/*
 * Drives the app's screens under Robolectric. The launcher intent opens SplashActivity, which
 * after three seconds starts MainActivity and finishes itself, and it waits while the user is
 * away. MainActivity lists seven categories with icons under a custom font, and two icons open the
 * about and info screens. Started activities are read from the shadow's queue, which each read
 * empties by one.
 */
package com.sollera.quizhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * getNextStartedActivity removes the intent it returns, so calls in a row see starts in order;
     * if nothing was started, the null intent fails the test.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherSplashOpensMainAfterThreeSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sollera.quizhub");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // 2900 ms is just short of three seconds, so nothing may have started yet.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The extra 100 ms brings the total to 3000 ms, when the splash must start MainActivity
        // and finish.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Builds MainActivity from the very intent the splash sent, as the system would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertTrue(main.findViewById(R.id.listView1).isShown());
    }

    @Test
    public void leavingTheSplashOpensNoMainUntilTheUserIsBack() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Stopping the splash before its three seconds are up must hold back the move to
        // MainActivity.
        splash.pause().stop();
        // Three full seconds pass while stopped, and no start may be queued.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // After restart and resume, three more seconds are enough for MainActivity to start.
        splash.restart().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), started(splash.get()));
    }

    @Test
    public void mainListsTheSevenCategoriesWithIcons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listView1);
        ListAdapter adapter = list.getAdapter();
        // The adapter must give the rows in this order; QuizTest relies on the position, e.g.
        // position 2 gives TITLE 3.
        String[] names = {"Cricket", "Common Sense", "History", "Geography", "General Knowledge", "Mythology", "Science"};
        assertEquals(names.length, adapter.getCount());
        for (int i = 0; i < names.length; i++) {
            // A null convertView makes the adapter inflate a new row, which is then checked for
            // its label and a non-null icon.
            android.view.View row = adapter.getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
            assertTrue(((android.widget.ImageView) row.findViewById(R.id.imageView1)).getDrawable() != null);
        }
        Typeface font = ((TextView) main.findViewById(R.id.cat)).getTypeface();
        // The category header must use a typeface other than the default, i.e. a font set in code.
        assertTrue(font != null && font != Typeface.DEFAULT);
    }

    @Test
    public void settingsAndInfoIconsOpenAboutAndInfo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settingView).performClick();
        // started() takes this intent off the queue, so the next assertion sees only the info
        // screen's start.
        assertEquals(AboutUsActivity.class.getName(), started(main));
        main.findViewById(R.id.infoView).performClick();
        assertEquals(InfoActivity.class.getName(), started(main));
        // Building both screens checks that they set up without throwing.
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        Robolectric.buildActivity(InfoActivity.class).setup();
    }
}
