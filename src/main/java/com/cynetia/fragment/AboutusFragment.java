/*
 * Shows the About screen. It loads a full-screen ad and a banner ad through Utils, sets the action
 * bar title, and shows the app's version name read from the package manager. findViews must run
 * before BannerAdLoad because it is what assigns banner1. onResume and onDestroy set and clear the
 * shared Utils.checkFullscreen flag.
 */
package com.cynetia.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetia.R;
import com.cynetia.activity.MainActivity;
import com.cynetia.util.Utils;

public class AboutusFragment extends Fragment
{

    private TextView tvVersion;
    private LinearLayout banner1;
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	Utils.FullScreenAdLoad (0, getActivity ());
    	
    	View view = inflater.inflate(R.layout.activity_aboutus_fragment, container, false);
    	findViews(view);
    	Utils.BannerAdLoad(0, banner1, getActivity());
    	
    	MainActivity.setActionbarTitle("About US",Utils.fontCalibri);
        return view;
    }
    private void findViews(View rootView)
    {
    	banner1 = (LinearLayout)rootView.findViewById(R.id.banner1);
    	String version = "";
    	tvVersion = (TextView)rootView.findViewById(R.id.tvVersion);
    	try
		{
			// The installed package's versionName is shown after the version string resource,
			// separated by a space.
			version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
			tvVersion.setText(getString(R.string.version)+" "+version);
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
    }
    @Override
	public void onResume() 
    {
    	Utils.checkFullscreen = true;
		super.onResume();
	}
	@Override
	public void onDestroy()
	{
		Utils.checkFullscreen = false;
		super.onDestroy();
	}

}
