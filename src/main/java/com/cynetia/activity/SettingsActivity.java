package com.cynetia.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.cynetia.R;

/**
 * Reading settings. Each choice is saved as a string in the default shared preferences under the
 * pref_text_*_key resources, where Commons reads it.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each ListPreference saves its value when it changes. The detail screen reads the values
        // again when it resumes, as RecipeScreensTest checks.
        addPreferencesFromResource(R.xml.preferences);
    }
}
