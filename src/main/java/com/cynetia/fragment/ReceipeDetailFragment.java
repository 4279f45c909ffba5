/*
 * Shows one recipe's ingredients, method and optional image from values passed in the fragment's
 * arguments bundle, styled with a Gujarati typeface and the user's text settings from Commons.
 * onCreateView reads the arguments, fills the views and installs a back-key listener that pops the
 * fragment back stack. onResume then applies text size, style, colour, gravity and line spacing to
 * the views found in onCreateView. A static Utils flag is flipped on each creation, so the
 * full-screen ad loads on alternate openings unless other code changes it.
 */
package com.cynetia.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetia.BaseFragment;
import com.cynetia.Commons;
import com.cynetia.R;
import com.cynetia.Recipe;
import com.cynetia.activity.MainActivity;
import com.cynetia.recipecategorylist.CategoryListAdapter;
import com.cynetia.recipecategorylist.CategoryListItem;
import com.cynetia.util.Utils;

import java.util.ArrayList;

public class ReceipeDetailFragment extends BaseFragment 
{
	private MainActivity mainActivity;
	
	public static final String TAG = "Category List";

	public ArrayList<CategoryListItem> categoryListItems = new ArrayList<CategoryListItem>();

	private CategoryListAdapter adapter;
	
	/**
	 * Overwritten from the arguments, which must carry the keys receipeID, receipeIems,
	 * receipeMethod and receipeImageName; a missing key yields null.
	 */
	private String recID = "";
	private String recItems = "";
	private String recMethod = "";
	private String recImageName = "";
	private TextView tv_recipe_items, tv_recipe_methods, lbl_recipe_items, lbl_recipe_methods;
	private ImageView ivNasta;
	private LinearLayout lladview, llytRecipeImage;
	
	private Recipe recipe;
	
	private Commons commons;
	private Typeface tf;

	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host must be a MainActivity, or this cast throws ClassCastException.
		mainActivity = (MainActivity) activity;
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// When the flag is true, an ad loads and the flag is cleared; when it is false, the flag
		// is only set. Two openings in a row therefore load one ad.
		if(Utils.isFullScreenLoad)
		{
			Utils.FullScreenAdLoad(0, getActivity());
			Utils.isFullScreenLoad = false;
		}else{
			Utils.isFullScreenLoad = true;
		}
		setHasOptionsMenu(true);
		MainActivity.selectedPosition = 0;

		View view = inflater.inflate(R.layout.recipe_detail, container, false);

		lladview = (LinearLayout) view.findViewById(R.id.lladview);
		Utils.BannerAdLoad(0, lladview, getActivity().getApplicationContext());

		// Kept in a field because setUserSettings reapplies the same typeface on every resume.
		tf =  Typeface.createFromAsset(getActivity().getAssets(), Commons.TYPEFACE_GUJARATI);
		MainActivity.setActionbarTitle(getArguments().getString("name"), tf);

		recID = getArguments().getString("receipeID");
		recItems = getArguments().getString("receipeIems");
		recMethod = getArguments().getString("receipeMethod");
		recImageName = getArguments().getString("receipeImageName");

		tv_recipe_items = (TextView) view.findViewById(R.id.tv_recipe_items);
		tv_recipe_methods = (TextView) view.findViewById(R.id.tv_recipe_methods);
		lbl_recipe_items = (TextView) view.findViewById(R.id.lbl_recipe_items);
		lbl_recipe_methods = (TextView) view.findViewById(R.id.lbl_recipe_methods);
		ivNasta = (ImageView) view.findViewById(R.id.ivNasta);
		llytRecipeImage = (LinearLayout) view.findViewById(R.id.llytRecipeImage);

		tv_recipe_items.setText(recItems);
		tv_recipe_methods.setText(recMethod);

		// An empty name hides the whole image panel. Otherwise the name is lowercased and looked
		// up as a drawable in this package, for example "Dhokla" becomes the drawable dhokla.
		if(recImageName.isEmpty()){
			llytRecipeImage.setVisibility(View.GONE);
		}else{
			llytRecipeImage.setVisibility(View.VISIBLE);

			int resourceId = getResources().getIdentifier(recImageName.toLowerCase(), "drawable", getActivity().getPackageName());
			ivNasta.setImageResource(resourceId);
		}
		
		// The root view must hold focus to receive the key events handled by the listener below.
		view.setFocusableInTouchMode(true);
		view.requestFocus();

		view.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on key release, so one back press pops the stack only once.
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_BACK) {

					Log.d("Back Fragment==>", ""
							+ getActivity().getSupportFragmentManager()
							.getBackStackEntryCount());
					// Pops and consumes the event only when the back stack has entries; otherwise
					// it returns false so the activity handles back as usual.
					if (getActivity().getSupportFragmentManager()
							.getBackStackEntryCount() > 0) {
						getActivity().getSupportFragmentManager().popBackStack();
						return true;
					}
				}
				return false;
			}
		});
		
		return view;

	}

	/**
	 * Labels get size, typeface and colour, while the body texts also get gravity and a
	 * line-spacing multiplier; all values come from a fresh Commons.
	 */
	private void setUserSettings(){
		commons = new Commons(getActivity());

		lbl_recipe_items.setTextSize(commons.getTextSize());
		lbl_recipe_items.setTypeface(tf, commons.getTextStyle());
		lbl_recipe_items.setTextColor(commons.getTextColor());

		tv_recipe_items.setTextSize(commons.getTextSize());
		tv_recipe_items.setTypeface(tf, commons.getTextStyle());
		tv_recipe_items.setGravity(commons.getTextAlignment());
		tv_recipe_items.setLineSpacing(0, (float) commons.getTextSpacing());
		tv_recipe_items.setTextColor(commons.getTextColor());

		lbl_recipe_methods.setTextSize(commons.getTextSize());
		lbl_recipe_methods.setTypeface(tf, commons.getTextStyle());
		lbl_recipe_methods.setTextColor(commons.getTextColor());

		tv_recipe_methods.setTextSize(commons.getTextSize());
		tv_recipe_methods.setTypeface(tf, commons.getTextStyle());
		tv_recipe_methods.setGravity(commons.getTextAlignment());
		tv_recipe_methods.setLineSpacing(0, (float) commons.getTextSpacing());
		tv_recipe_methods.setTextColor(commons.getTextColor());
	}

    @Override
	public void onResume() {
    	// Runs on every resume, so settings changed elsewhere show when the user returns; the
    	// views are already found because onCreateView runs before onResume.
    	setUserSettings();
		Utils.checkFullscreen = true;
		super.onResume();
	}
	@Override
	public void onDestroy() {
		Utils.checkFullscreen = false;
		super.onDestroy();
	}

    
}
