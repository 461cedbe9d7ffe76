/*
 * Holds one photo entry in one of two shapes: a gallery IImage given to one constructor, or a file
 * path plus an int source code given to another. The no-arg constructor leaves both unset. An
 * isSelect flag, false at start, can be toggled by the caller.
 */
package com.lanrolor.hsc.bean.other;

import com.lanrolor.gallery.IImage;

import java.io.Serializable;

/**
 * 选择相片实体类
 *         
 */
public class SelectPhotoModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private IImage image;
	private String path;
	private boolean isSelect;
	/**
	 * Stays 1 for the no-arg and IImage constructors; only the (path, form) constructor or
	 * setImageForm changes it.
	 */
	private int imageForm = 1;// 图片来源

	public SelectPhotoModel() {

	}

	/**
	 * Leaves path null, so code reading getPath must handle that case for image-based entries.
	 */
	public SelectPhotoModel(IImage img) {
		this.image = img;
	}

	public SelectPhotoModel(String path, int form) {
		this.path = path;
		this.imageForm = form;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public IImage getImage() {
		return image;
	}

	public void setImage(IImage image) {
		this.image = image;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getImageForm() {
		return imageForm;
	}

	public void setImageForm(int imageForm) {
		this.imageForm = imageForm;
	}

	@Override
	public String toString() {
		return "SelectPhotoModel [image=" + image + ", path=" + path + ", isSelect=" + isSelect + ", imageForm="
				+ imageForm + "]";
	}

}
