/*
 * Sets up one activity whose action bar shows a plain white TextView in place of its built-in
 * title, and puts the category list in nav_contentframe on a fresh start. The options menu opens
 * SettingsActivity as a separate activity, or swaps in the about screen on the back stack so Back
 * returns to the previous screen. setActionbarTitle is static, so callers need no activity
 * reference. It writes into the TextView of the most recently created instance, so it must not run
 * before an onCreate has.
 */
package com.cynetia.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.cynetia.R;
import com.cynetia.fragment.AboutusFragment;
import com.cynetia.recipecategorylist.CategoryListFragment;

/**
 * Holds the app's fragments in nav_contentframe, starting with the recipe list. The action bar
 * title is a TextView, so each screen can show it in its own typeface.
 */
public class MainActivity extends FragmentActivity {

    public static int selectedPosition = 0;
    /**
     * Static so that the static setActionbarTitle can reach it. Each onCreate replaces it, so
     * after recreation it points at the new activity's view.
     */
    private static TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tvTitle = new TextView(this);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(20);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(tvTitle);

        // Only on a fresh start: after recreation the fragment manager restores the screens it
        // held, and replacing them here would throw away an open screen such as a recipe.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_contentframe, new CategoryListFragment())
                    .commit();
        }
    }

    public static void setActionbarTitle(String title, Typeface typeface) {
        tvTitle.setText(title);
        tvTitle.setTypeface(typeface);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings is its own activity, so returning resumes this one. About is a fragment added
        // to the back stack, so Back pops it off again.
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.action_about:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.nav_contentframe, new AboutusFragment())
                        .addToBackStack(null)
                        .commit();
                return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
