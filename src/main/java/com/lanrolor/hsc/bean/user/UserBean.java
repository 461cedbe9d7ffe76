/*
 * Holds the signed-in user's logo URL, realCd, realNm and memberId as Gson-mapped strings, plus a
 * userCount int that has no @SerializedName.
 */
package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBean implements Serializable{

	private static final long serialVersionUID = 1L;
	@SerializedName("logoURL")
    private String logoURL;

    @SerializedName("realCd")
    private String realCd; 
    
    private int userCount;//购物车商品数量
    
    /**
     * Starts as "" rather than null, so a record missing memberId still yields "". A JSON memberId
     * of null overwrites it with null.
     */
    @SerializedName("memberId")
    private String memberId ="";
    
    @SerializedName("realNm")
    private String realNm; 

	public String getLogoURL() {
		return logoURL;
	}

	public void setLogoURL(String logoURL) {
		this.logoURL = logoURL;
	}

	public String getRealCd() {
		return realCd;
	}

	public void setRealCd(String realCd) {
		this.realCd = realCd;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getRealNm() {
		return realNm;
	}

	public void setRealNm(String realNm) {
		this.realNm = realNm;
	}

}
