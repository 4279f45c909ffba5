/*
 * Shows every recipe from the local database as a numbered, tappable list. On the first view
 * creation it prepares the database through DatabaseHelper and reads all recipes. Each recipe
 * becomes a CategoryListItem with string fields, and the list is handed to a CategoryListAdapter.
 * The items live in a field, so a recreated view, for example after Back from the detail screen,
 * reuses them without querying again. It also writes shared static state:
 * MainActivity.selectedPosition, the action bar title and Utils.checkFullscreen.
 */
package com.cynetia.recipecategorylist;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetia.BaseFragment;
import com.cynetia.Commons;
import com.cynetia.GujratiRecipeApplication;
import com.cynetia.R;
import com.cynetia.Recipe;
import com.cynetia.activity.MainActivity;
import com.cynetia.database.DatabaseHelper;
import com.cynetia.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends BaseFragment {

	public static final String TAG = "Category List";
	private DatabaseHelper DB;
	private ListView listView;
	private TextView txtNoRecordFound;
	private Typeface tf;
	private CategoryListAdapter adapter;
	public ArrayList<CategoryListItem> categoryListItems = new ArrayList<CategoryListItem>();
	private LinearLayout lladview;
	private MainActivity mainActivity;
	private String materialId = "";
	private String unique_id;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be MainActivity; any other host throws ClassCastException
		// here.
		this.mainActivity = (MainActivity) activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		MainActivity.selectedPosition=0;
		View view = inflater.inflate(R.layout.frg_category_list, container,false);
		lladview = (LinearLayout)view.findViewById(R.id.lladview);
		Utils.BannerAdLoad(0, lladview, getActivity().getApplicationContext());

		this.tf = Typeface.createFromAsset(getActivity().getAssets(),Commons.TYPEFACE_GUJARATI);
		// This title is short-lived, because onResume runs after onCreateView and replaces it with
		// R.string.Recipe in Calibri.
		MainActivity.setActionbarTitle(getString(R.string.app_name), this.tf);

		txtNoRecordFound = (TextView) view.findViewById(R.id.txtNoRecordFound);
		this.txtNoRecordFound.setTypeface(Utils.fontCalibri);

		listView = (ListView) view.findViewById(R.id.listView);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				
			}
		});
		// The database is read only while the list is empty. If it returned no recipes, it is
		// queried again on every view creation.
		if (categoryListItems.size() == 0) {
			DB = new DatabaseHelper(GujratiRecipeApplication.getAppContext());
			// An IOException from CreateDatabase is only printed, and getRecipes still runs
			// afterwards.
			try {
				DB.CreateDatabase();
			} catch (IOException e) {
				e.printStackTrace();
			}
			List<Recipe> dataList = DB.getRecipes();
			for (int l = 0; l < dataList.size(); l++) {				
	
				// Argument order is name, id, items, method, image name. The numeric id becomes a
				// string, for example 7 becomes "7".
				categoryListItems.add(new CategoryListItem(dataList.get(l).getName().toString(),Integer.toString(dataList.get(l).getId()),dataList.get(l).getItems().toString(),dataList.get(l).getMethod().toString(),dataList.get(l).getImageName().toString()));
			}			
			setAdapter();
		}else{
			setAdapter();
		}
		return view;
	}
	/**
	 * A new adapter is built each time because each onCreateView inflates a new ListView.
	 */
	private void setAdapter() {
		adapter = new CategoryListAdapter(getActivity(), categoryListItems,mainActivity);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onResume() {
		// The flag stays true until this fragment is destroyed.
		Utils.checkFullscreen=true;
		MainActivity.setActionbarTitle(getString(R.string.Recipe),Utils.fontCalibri);
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
	Utils.checkFullscreen=false;
	super.onDestroy();
	}
}
