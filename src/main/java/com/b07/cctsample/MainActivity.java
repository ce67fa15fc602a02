/*
 * Opens a fixed news URL in a Custom Tab when the activity is first created. openUrlPreferring
 * asks the package manager whether com.android.chrome is installed and picks one of two launch
 * methods. Both methods build a tab with a title, a toolbar color from resources and a share item,
 * add the app as referrer, and launch the page.
 */
package com.b07.cctsample;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

public class MainActivity extends AppCompatActivity {

    /**
     * Page opened on startup; openUrlPreferring passes it to whichever launch method it picks.
     */
    String url = "https://news.google.com";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemClock.sleep(800);
        // Only on a fresh start: after recreation the bundle is non-null, so the page is not
        // opened a second time.
        if (savedInstanceState == null)
            openUrlPreferring("com.android.chrome");

    }
       protected void openInChrome(String pageUrl)
    {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        // The toolbar color comes from this app's titlebarcolor resource, which the other launch
        // method also uses.
        builder.setToolbarColor(getResources().getColor(R.color.titlebarcolor));
        builder.addDefaultShareMenuItem();
        // Build only after the builder is configured so title and color apply
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER,
                Uri.parse("android-app://" + getPackageName()));
        builder.build().intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(pageUrl));

        }
        /**
         * Same tab setup as openInChrome but with no package step; the system chooses which app
         * handles the URL.
         */
        protected void openInAnyBrowser(String pageUrl)
    {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);

        builder.setToolbarColor(getResources().getColor(R.color.titlebarcolor));
        builder.addDefaultShareMenuItem();
        // Build only after the builder is configured so title and color apply
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER,
                Uri.parse("android-app://" + getPackageName()));
        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(pageUrl));

    }
    private void openUrlPreferring(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // Throws NameNotFoundException when the package is absent, which is the only signal
            // used; the returned info is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }

        if (app_installed)
        {
            openInChrome(url);

        } else {
            openInAnyBrowser(url);
        }

    }
}
