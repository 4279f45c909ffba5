/*
 * Binds a list of CategoryListItem records to ListView rows, numbering each name from 1 and
 * drawing it in a typeface loaded from the app's assets. Rows are recycled through a ViewHolder
 * stored as the row's tag, so findViewById runs only when a new row is inflated. Tapping a row's
 * name or its arrow packs that row's five fields into a Bundle. It then swaps a new
 * ReceipeDetailFragment into the main activity's content frame and pushes the change onto the back
 * stack. The adapter keeps the caller's list reference as given.
 */
package com.cynetia.recipecategorylist;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.BaseFragment;
import com.cynetia.Commons;
import com.cynetia.R;
import com.cynetia.activity.MainActivity;
import com.cynetia.fragment.ReceipeDetailFragment;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater inflater = null;
	private List<CategoryListItem> categoryListItems = null;
	private MainActivity mainActivity;
	private Typeface tf;
		
	public CategoryListAdapter(Context context, List<CategoryListItem> categoryListItems, MainActivity act){
		this.mainActivity=act;
		this.mContext = context;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.categoryListItems = categoryListItems;
		// Loaded once per adapter and reused for every row, so the asset is not read again on each
		// getView call.
		this.tf = Typeface.createFromAsset(mContext.getAssets(), Commons.TYPEFACE_GUJARATI);
	}
	
	@Override
	public int getCount() {
		return categoryListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View mView=convertView;
		ViewHolder holder;
		
		
		
		// A null convertView means there is no recycled row. The row is inflated with attachToRoot
		// false because the ListView attaches it itself.
		if(convertView==null){
			mView = inflater.inflate(R.layout.list_item_category_list, parent, false);
			holder=new ViewHolder();
			
			holder.txtName = (TextView) mView.findViewById(R.id.txtName);
			holder.iv_right_arrow = (ImageView) mView.findViewById(R.id.iv_right_arrow);
			mView.setTag(holder);
		}else{
			holder = (ViewHolder) mView.getTag();
		}
		
		// Numbering is one-based with no space after the dot. For example, position 0 with name
		// "Dal" shows "1.Dal".
		holder.txtName.setText((position+1)+"."+categoryListItems.get(position).getName());
		holder.txtName.setTypeface(tf);
		
		// Listeners are set on every bind, not only when the row is inflated. A recycled row must
		// open the item at its current position, which each new listener captures.
		holder.txtName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				makeFragmentVisible(new ReceipeDetailFragment(), categoryListItems.get(position).getID(),categoryListItems.get(position).getName(),categoryListItems.get(position).getItem(),categoryListItems.get(position).getMethod(),categoryListItems.get(position).getImageName());
			}
		});
		// The arrow opens the same detail screen as the name.
		holder.iv_right_arrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				makeFragmentVisible(new ReceipeDetailFragment(), categoryListItems.get(position).getID(),categoryListItems.get(position).getName(),categoryListItems.get(position).getItem(),categoryListItems.get(position).getMethod(),categoryListItems.get(position).getImageName());
			}
		});
		
		return mView;
	}
	
	/**
	 * Caches the row's child views so recycled rows skip the view lookups.
	 */
	public static class ViewHolder{
		private TextView txtName, txtID;
		private ImageView iv_right_arrow;
		
	}

	/**
	 * The five values reach the new fragment only through these Bundle keys, spelled as they
	 * stand. setArguments must run here, before the transaction is committed and the fragment is
	 * attached.
	 */
	public void makeFragmentVisible(BaseFragment fragmentToShow, String recID,String name,String recItems,String recMethod,String recImageName) {

		  Bundle bundle = new Bundle();
	        bundle.putString("receipeID",recID);
	        bundle.putString("name", name);
	        bundle.putString("receipeIems",recItems);
	        bundle.putString("receipeMethod",recMethod);
	        bundle.putString("receipeImageName",recImageName);
	        
	        fragmentToShow.setArguments(bundle);
		    
	        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
	        FragmentTransaction transaction = fragmentManager.beginTransaction();

	        // Replace removes whatever fragment occupies nav_contentframe. The back-stack entry
	        // lets Back undo this and restore the list.
	        transaction.replace(R.id.nav_contentframe, fragmentToShow);

	        transaction.addToBackStack("SubFragment");
	        // The commit is scheduled rather than run immediately, so the detail fragment appears
	        // on a later pass of the main thread.
	        transaction.commit();
	}
}
