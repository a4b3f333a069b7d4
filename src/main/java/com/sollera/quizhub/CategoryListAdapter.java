/*
 * Adapts a list of CategoryListDetails to ListView rows. Each row is inflated from listlayout and
 * shows the item's name in textView1 and its drawable in imageView1. MainActivity builds the list
 * and attaches this adapter, so row positions follow the order of its category arrays.
 */
package com.sollera.quizhub;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {
	 String[] countryName;
     int[] countryFlag;
     LayoutInflater layoutInflator;
     Context context;
     /**
      * Static, so each new adapter replaces the list that every instance reads. Count, items and
      * rows all come from it.
      */
     private static ArrayList<CategoryListDetails> itemDetailsArrayList;
     public CategoryListAdapter(ArrayList<CategoryListDetails> results,Context c) {
    	 itemDetailsArrayList = results;
		 context = c;
	}

	@Override
	public int getCount() {
		return itemDetailsArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemDetailsArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so the id passed to MainActivity's click handler
		// equals the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate Layout of list
		layoutInflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, and the convertView handed in by the ListView is
        // overwritten rather than reused.
        convertView = layoutInflator.inflate(R.layout.listlayout, parent, false);
        // Set cell color 
        if (itemDetailsArrayList.contains(position))
            convertView.setBackgroundColor(Color.CYAN);
        else
            convertView.setBackgroundColor(Color.BLACK);
 
        // Get widget
        TextView txtName = (TextView) convertView.findViewById(R.id.textView1);
        ImageView thumb_image=(ImageView)convertView.findViewById(R.id.imageView1);
        // Put data in widget
        txtName.setText(itemDetailsArrayList.get(position).getName());
        // getImage holds a drawable resource id, here the one set from MainActivity's image array.
        thumb_image.setImageResource(itemDetailsArrayList.get(position).getImage());
      
 
 
        return convertView;
	}

}
