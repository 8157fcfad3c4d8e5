/*
 * Holds one hairstyle entry: four strings (category id, thumbnail, app name, main image) and an
 * Integer array, each with a plain getter and setter. Serializable lets whole entries be written
 * into a Bundle or Intent.
 */
package com.dormemex.stepBystep;

import java.io.Serializable;

public class HairStylePhoto implements Serializable {
	private String catId,thumbImage,appNAme,mainImage;
	public void setMainImage(String mainImage) {
		this.mainImage = mainImage;
	}
	public String getMainImage() {
		return mainImage;
	}
	
	public String getCatId() {
		return catId;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public String getAppNAme() {
		return appNAme;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public void setAppNAme(String appNAme) {
		this.appNAme = appNAme;
	}
	
	private Integer[] allMainImage;

	/**
	 * Stores the caller's array reference, so later changes to that array show through the getter.
	 */
	public void setAllMainImage(Integer[] allMainImage) {
		this.allMainImage = allMainImage;
	}

	public Integer[] getAllMainImage() {
		return allMainImage;
	}


}
