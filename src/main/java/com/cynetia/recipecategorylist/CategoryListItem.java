/*
 * Holds one recipe's five string fields, set once by the constructor and only read back through
 * getters. The id is kept as a string, not a number.
 */
package com.cynetia.recipecategorylist;

public class CategoryListItem {

	private String name,id,item,method,image_name;

	public CategoryListItem(String name,String id,String item,String method,String image_name){		
		this.name = name;
		this.id = id;
		this.item=item;
		this.method=method;
		this.image_name=image_name;
	}

	public String getName() {
		return name;
	}
	
	public String getID() {
		return id;
	}
	
	public String getItem() {
		return item;
	}

	public String getMethod() {
		return method;
	}

	public String getImageName() {
		return image_name;
	}

}
