package com.cynetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetia.activity.MainActivity;
import com.cynetia.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecipeScreensTest {

    /**
     * Reads from whatever fragment currently fills the activity, so it must be called only after
     * the looper has run the last transaction.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(MainActivity activity) {
        // The title lives in the custom TextView MainActivity installs, not in the action bar's
        // built-in title.
        return ((TextView) activity.getActionBar().getCustomView()).getText().toString();
    }

    /** Taps a view of the list row at position, then lets the fragment transaction run. */
    private static void tapRow(MainActivity activity, int position, int viewId) {
        ListView list = activity.findViewById(R.id.listView);
        // getChildAt counts only laid-out rows. All three recipes are laid out here, so position
        // equals the recipe's index.
        list.getChildAt(position).findViewById(viewId).performClick();
        // Runs the pending main-looper work, including the committed fragment transaction. Without
        // it the list's views would still be showing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsEveryRecipeNumbered() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(3, list.getChildCount());
        // Row names carry a 1-based number: row 0 shows "1." before its name and row 2 shows "3.".
        assertEquals("1.ઢોકળા", ((TextView) list.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("3.ખાંડવી", ((TextView) list.getChildAt(2).findViewById(R.id.txtName)).getText().toString());
        assertEquals("Recipes", title(activity));
    }

    @Test
    public void rowNameOrArrowOpensThatRecipeAndBackReturns() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        tapRow(activity, 0, R.id.txtName);
        assertEquals("ઢોકળા", title(activity));
        assertTrue(text(activity, R.id.tv_recipe_items).startsWith("૨ કપ ચણાનો લોટ"));
        assertTrue(text(activity, R.id.tv_recipe_methods).startsWith("લોટ અને દહીંનું"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llytRecipeImage).getVisibility());
        assertEquals(R.drawable.dhokla, shadowOf(((ImageView) activity.findViewById(R.id.ivNasta)).getDrawable()).getCreatedFromResId());

        // Back pops the detail off the back stack, and the list must set the title back to
        // Recipes.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Recipes", title(activity));

        tapRow(activity, 2, R.id.iv_right_arrow);
        assertEquals("ખાંડવી", title(activity));
        assertTrue(text(activity, R.id.tv_recipe_items).startsWith("૧ કપ ચણાનો લોટ"));
        // Unlike the first recipe, the third hides its picture area entirely.
        assertEquals(View.GONE, activity.findViewById(R.id.llytRecipeImage).getVisibility());
    }

    @Test
    public void settingsChosenOnTheSettingsScreenShowOnTheDetailOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        tapRow(activity, 1, R.id.txtName);
        TextView items = activity.findViewById(R.id.tv_recipe_items);
        // These are the size and colour the detail shows before any reading setting has been
        // stored.
        assertEquals(16f, items.getTextSize(), 0.01);
        assertEquals(Color.rgb(31, 91, 94), items.getCurrentTextColor());

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Pausing and stopping mirrors what happens when SettingsActivity covers this one, so the
        // restart and resume below follow the real return path.
        controller.pause().stop();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        int[] keys = {R.string.pref_text_size_key, R.string.pref_text_style_key, R.string.pref_text_color_key,
                R.string.pref_text_alignment_key, R.string.pref_text_spacing_key};
        String[] choices = {"22", "Bold", "Red", "Left", "2x"};
        for (int i = 0; i < keys.length; i++) {
            ((ListPreference) screen.findPreference(screen.getString(keys[i]))).setValue(choices[i]);
        }
        // The same items view survives the trip. The detail must reread all five stored choices on
        // the way back for the assertions below to pass.
        controller.restart().resume();

        assertEquals(22f, items.getTextSize(), 0.01);
        assertEquals(Typeface.BOLD, items.getTypeface().getStyle());
        assertEquals(Color.RED, items.getCurrentTextColor());
        assertEquals(Gravity.LEFT, items.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(2f, items.getLineSpacingMultiplier(), 0.01);

        Commons commons = new Commons(activity);
        // Writing through Commons and then only pausing and resuming shows the values are reread
        // on every resume, not only after a restart. 0.5f also checks that spacing below 1 is
        // kept.
        commons.setTextSpacing(0.5f);
        commons.setTextColor("Blue");
        controller.pause().resume();
        assertEquals(0.5f, items.getLineSpacingMultiplier(), 0.01);
        assertEquals(Color.BLUE, items.getCurrentTextColor());
    }

    @Test
    public void aboutShowsTheVersionWithItsAds() {
        // Both are set before the activity is built, because the list's banner is already in place
        // right after setup.
        Preferences.setKey1("[\"banner-about\"]");
        Preferences.setKey2("[\"fullscreen-about\"]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout listBanner = activity.findViewById(R.id.lladview);
        // key1 holds one id, so only position 0 yields a unit id. Any other position gives "" and
        // no banner, so both the list and the about screen use position 0.
        assertEquals("Ad: banner-about", ((TextView) listBanner.getChildAt(0)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Version 1.0", text(activity, R.id.tvVersion));
        LinearLayout banner = activity.findViewById(R.id.banner1);
        assertEquals("Ad: banner-about", ((TextView) banner.getChildAt(0)).getText().toString());
        Dialog fullScreen = ShadowDialog.getLatestDialog();
        assertTrue(fullScreen.isShowing());
    }
}
