/*
 * Adapts a list of IconItem objects to image views, one per position in list order. The list is
 * kept by reference, so count and items follow it, and every element must be an IconItem or
 * getView fails on the cast.
 */
package pl.syrevel.mobile.battery.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import pl.syrevel.mobile.battery.core.IconItem;

/**
 * Shows each IconItem's icon in list order, so a position is also the item's index.
 */
public class CoverFlowAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList items;

	public CoverFlowAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled view instead of making a new ImageView for each position.
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		image.setImageDrawable(((IconItem) items.get(position)).getIcon());
		return image;
	}
}
