/*
 * Pairs an id with a collectiontype text, both Strings that stay null until their setters are
 * called.
 */
package com.evdemex.models.circulation;

public class CollectionType 
{	
	private String id;
	private String collectiontype;
	
	public String getCollectiontype() {
		return collectiontype;
	}
	public void setCollectiontype(String collectiontype) {
		this.collectiontype = collectiontype;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

}
