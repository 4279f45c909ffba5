/*
 * Reads and writes the user's text display settings (size, style, alignment, spacing and color) in
 * the app's default shared preferences, each under a key taken from string resources. Setters
 * store plain strings and commit them. Getters read those strings back and map them to Android
 * values: a Typeface style, a Gravity constant, a spacing multiplier or a color int. When nothing
 * is stored, a getter falls back to a DEFAULT_ constant. An instance holds only a Context, which
 * serves both the preference access and the key lookup.
 */
package com.cynetia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Gravity;

public class Commons {
    public static final String TYPEFACE_GUJARATI = "SHRUTI.TTF";

    /**
     * Defaults are strings because every setting is stored as a string; getTextSize parses the
     * size back to an int.
     */
    public static final String DEFAULT_TEXT_SIZE = "16";
    public static final String DEFAULT_TEXT_STYLE = "Center";
    public static final String DEFAULT_TEXT_ALIGNMENT = "Center";
    public static final String DEFAULT_TEXT_SPACING = "1x";
    public static final String DEFAULT_TEXT_COLOR = "Default";

    /**
     * Used both to open the default preferences and to resolve the preference key names from
     * string resources.
     */
    private Context context;

    public Commons(Context context){
        this.context =context;
    }

    //to get text size
    public int getTextSize(){
        // Integer.valueOf throws NumberFormatException if the stored string is not a whole number;
        // with nothing stored the result is 16.
        return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_text_size_key), DEFAULT_TEXT_SIZE));
    }
    //to set text size
    public void setTextSize(int text_size){
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(context).edit();
        settings.putString(context.getString(R.string.pref_text_size_key), String.valueOf(text_size));
        // commit() writes to storage before returning, so it blocks the calling thread until the
        // write finishes.
        settings.commit();
    }


    //to get text style int
    public int getTextStyle(){
        String s = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_text_style_key), DEFAULT_TEXT_STYLE);
        // Matching ignores case: "Bold" gives BOLD and "Italic" gives ITALIC; anything else,
        // including the stored default "Center", gives NORMAL.
        return (s.equalsIgnoreCase("Bold"))? Typeface.BOLD : ((s.equalsIgnoreCase("Italic"))? Typeface.ITALIC : Typeface.NORMAL);
    }
    // to set text style by string Bold Normal Italic
    public void setTextStyle(String text_style){
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(context).edit();
        settings.putString(context.getString(R.string.pref_text_style_key), text_style);
        settings.commit();
    }

    //to get text alignment int
    public int getTextAlignment(){
        String s = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_text_alignment_key), DEFAULT_TEXT_ALIGNMENT);
        // Only "Left" and "Right" are recognised, in any case; every other string falls to
        // Gravity.CENTER.
        return (s.equalsIgnoreCase("Left"))? Gravity.LEFT : ((s.equalsIgnoreCase("Right"))? Gravity.RIGHT : Gravity.CENTER);
    }
    //to set text alignment by string Left Center Right
    public void setTextAlignment(String text_alignment){
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(context).edit();
        settings.putString(context.getString(R.string.pref_text_alignment_key), text_alignment);
        settings.commit();
    }


    //to get text spacing
    public double getTextSpacing(){
        // With no spacing stored, this lookup returns the alignment default "Center", which
        // matches none of the cases below and so yields 1.
        String s = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_text_spacing_key), DEFAULT_TEXT_ALIGNMENT);
        // Maps the stored label to a multiplier: "0.5x" gives 0.5, "0.75x" gives 0.75, "2x" gives
        // 2 and "3x" gives 3; "1x" and any unrecognised label give 1.
        return (s.equalsIgnoreCase("0.5x"))? 0.5 : (s.equalsIgnoreCase("0.75x")? 0.75 : (s.equalsIgnoreCase("2x")? 2 : (s.equalsIgnoreCase("3x")? 3 : 1)));
    }
    //to set text spacing by float
    public void setTextSpacing(float text_spacing){
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Builds the label that getTextSpacing expects. For 2f, String.valueOf gives "2.0", the
        // trailing ".0" is stripped to "2", and "x" is appended to give "2x"; 0.5f becomes "0.5x".
        settings.putString(context.getString(R.string.pref_text_spacing_key), String.valueOf(text_spacing).replaceAll("\\.0$", "") + "x");
        settings.commit();
    }

    //to get text color
    public int getTextColor(){
        String s = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_text_color_key), DEFAULT_TEXT_COLOR);
        // Recognises Red, Black, Green and Blue in any case; "Default" or any other string gives
        // the fixed color rgb(31, 91, 94).
        return (s.equalsIgnoreCase("Red"))? Color.RED : (s.equalsIgnoreCase("Black")? Color.BLACK : (s.equalsIgnoreCase("Green")? Color.GREEN : (s.equalsIgnoreCase("Blue")? Color.BLUE : Color.rgb(31, 91, 94))));
    }
    //to set text color by string Default Red Black Green Blue
    public void setTextColor(String text_color){
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(context).edit();
        settings.putString(context.getString(R.string.pref_text_color_key), text_color);
        settings.commit();
    }
}
