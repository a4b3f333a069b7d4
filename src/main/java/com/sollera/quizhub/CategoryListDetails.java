/*
 * Holds one category's display name and drawable resource id. MainActivity fills it and
 * CategoryListAdapter reads it for each row.
 */
package com.sollera.quizhub;

public class CategoryListDetails {
	private String cat_name;
	private int cat_image;
	public String getName(){
		return cat_name;
	}
	public void setName(String text){
		this.cat_name=text;
	}
	public int getImage(){
		return cat_image;
	}
	public void setImage(int image){
		this.cat_image=image;
	}
	

}
