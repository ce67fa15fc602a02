/*
 * Robolectric tests check the intent MainActivity starts once it is set up, under two
 * package-manager setups. Each test first registers packages or activities on the shadow package
 * manager, then calls launch, which builds the activity and returns the next started intent after
 * checking its action and URL. With a package named as Chrome installed, the intent must name
 * Chrome's package and carry the custom tab extras; with only another https browser registered, it
 * must name no package.
 */
package com.b07.cctsample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchOpensPageInChromeCustomTab() {
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        // Registers a package under Chrome's name in the shadow package manager, so the launch
        // below runs with Chrome present.
        shadowOf(app.getPackageManager()).installPackage(chrome);

        Intent tab = launch();

        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE,
                tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1));
        assertEquals(app.getResources().getColor(R.color.titlebarcolor),
                tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        assertTrue(tab.getBooleanExtra(CustomTabsIntent.EXTRA_DEFAULT_SHARE_MENU_ITEM, false));
        assertEquals(Uri.parse("android-app://com.b07.cctsample"),
                tab.getParcelableExtra(Intent.EXTRA_REFERRER));
    }

    @Test
    public void withoutChromeOpensPageInAnotherBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // Makes Robolectric refuse startActivity for intents no registered activity resolves, so
        // the https VIEW filter above must match the launched intent.
        shadowOf(app).checkActivities(true);

        // A null package means the intent is left to any matching browser rather than pinned.
        assertNull(launch().getPackage());
    }

    private Intent launch() {
        // setup drives the activity through create, start and resume before the started intent is
        // read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is null if nothing was started, which would fail on the next line.
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("https://news.google.com"), tab.getData());
        return tab;
    }
}
