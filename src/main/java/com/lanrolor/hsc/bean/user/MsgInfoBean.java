/*
 * Holds one message record mapped by Gson: an id, a creation time, a readSign value, a title and
 * the content. All are strings with no checks.
 */
package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MsgInfoBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	private String id;

	@SerializedName("createTime")
	private String createTime;
	
	/**
	 * Kept as a raw string; this class gives none of its values a meaning.
	 */
	@SerializedName("readSign")
	private String readSign;
	
	@SerializedName("title")
	private String title;
	
	@SerializedName("mgsContent")
	private String mgsContent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getReadSign() {
		return readSign;
	}

	public void setReadSign(String readSign) {
		this.readSign = readSign;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMgsContent() {
		return mgsContent;
	}

	public void setMgsContent(String mgsContent) {
		this.mgsContent = mgsContent;
	}

	
}
