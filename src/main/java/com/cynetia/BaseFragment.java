/*
 * An empty support-library Fragment subclass that adds nothing to Fragment.
 */
package com.cynetia;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
