/*
 * Stand-in for the multidex support library, which no registry here serves. The platform loads
 * every dex file of the app itself since API 21, so install has nothing to do.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    /**
     * Empty here, unlike the support library, which loads secondary dex files below API 21.
     */
    public static void install(Context context) {
    }
}
