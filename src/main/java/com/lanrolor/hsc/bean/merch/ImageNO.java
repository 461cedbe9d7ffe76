/*
 * Holds one image entry for Gson, pairing a fileId string with a showNO string under the JSON keys
 * of the same names; neither value is checked or converted.
 */
package com.lanrolor.hsc.bean.merch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 
 *         上架图片类型
 */
public class ImageNO implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("fileId")
	private String fileId;

	@SerializedName("showNO")
	private String showNO;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getShowNO() {
		return showNO;
	}

	public void setShowNO(String showNO) {
		this.showNO = showNO;
	}

}
