/*
 * Holds one activity as Gson maps it from JSON, with every field a String, together with the
 * string constants that its step, result and refundStatus values are compared against. STEP_OVER
 * and REFUND_OVER share the value "over", so a check must pick the right field, not just the
 * constant. Fields without SerializedName (imgHeadFile, paidPre, paidBalance, paidTotal) are
 * matched by Gson under their own field names. Getters and setters only pass values through;
 * nothing here converts or checks them.
 */
package com.lanrolor.hsc.bean.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 活动
 */
public class EventBean implements Serializable {
	
	/**
	 * Pinned to 1 so Java serialization does not derive a UID from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	// 活动阶段
	/** 接待中 */
	public static final String STEP_ONLINE = "online";
	/** 准备中 */
	public static final String STEP_GETREADY= "getready";
	/** 活动结束 */
	public static final String STEP_OVER = "over";
	
	// 活动结果
	/** 成功 */
	public static final String RESULT_SUCCESS = "success";
	/** 失败 */
	public static final String RESULT_FAIL = "fail";
		
	// 退款状态
	/** 退款中 */
	public static final String REFUND_WAITING = "waiting";
	/** 已完成 */
	public static final String REFUND_OVER= "over";
	
	/**
	 * Ids arrive as Strings, and an absent key leaves null, so callers must guard against null
	 * before calling equals on them.
	 */
	@SerializedName("compId") private String compId;
	// 活动ID
	@SerializedName("id") private String id;
	// 活动标题
	@SerializedName("title") private String title;
	// 活动描述
	@SerializedName("descript") private String descript;
	// 开始时间
	@SerializedName("startTime") private String startTime;
	// 结束时间
	@SerializedName("endTime") private String endTime;
	/**
	 * minNum, maxOrderNum, minOrderNum and limitNum are counts kept as text. Compare them only
	 * after parsing, since "10" sorts before "9" as a string.
	 */
	@SerializedName("minNum") private String minNum;
	// 单人购买数量
	@SerializedName("maxOrderNum") private String maxOrderNum;
	// 单人参加最小份数
	@SerializedName("minOrderNum") private String minOrderNum;
	// 最大参加份数
	@SerializedName("limitNum") private String limitNum;
	// 是否提前支付
	@SerializedName("prePay") private String prePay;
	/** 活动类型( 0：拼团商品/1：充值活动 2:会员充值 3:押金充值) */
	@SerializedName("gtype") private String gtype;
	// 价格
	@SerializedName("price") private String price;
	// 商品单位
	@SerializedName("unitName") private String unitName;
	// 商品头图
	private String imgHeadFile;
	// 活动招牌图片
	@SerializedName("headImgURL") private String headImgURL;
	// 活动阶段 online 接待中， getready 准备中， over 结束
	@SerializedName("step") private String step;
	// 单次活动详细状态 success 活动成功，fail 活动失败，waiting 等待拼团，paying 付款中...
	@SerializedName("status") private String status;
	// 参与人数
	@SerializedName("personNum") private String personNum;
	// 拼团份数
	@SerializedName("orderNum") private String orderNum;
	// 剩余时间
	@SerializedName("countDown") private String countdown;
	// 余款支付时间
	@SerializedName("balUnitName") private String balUnitName;
	// 活动结果
	@SerializedName("result") private String result;
	// 退款状态
	@SerializedName("refundStatus") private String refundStatus;
	// 已付定金
	private String paidPre;
	// 已付余款
	private String paidBalance;
	// 已付款
	private String paidTotal;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getMinNum() {
		return minNum;
	}
	public void setMinNum(String minNum) {
		this.minNum = minNum;
	}
	public String getMaxOrderNum() {
		return maxOrderNum;
	}
	public void setMaxOrderNum(String maxOrderNum) {
		this.maxOrderNum = maxOrderNum;
	}
	public String getMinOrderNum() {
		return minOrderNum;
	}
	public void setMinOrderNum(String minOrderNum) {
		this.minOrderNum = minOrderNum;
	}
	public String getLimitNum() {
		return limitNum;
	}
	public void setLimitNum(String limitNum) {
		this.limitNum = limitNum;
	}
	public String getPrePay() {
		return prePay;
	}
	public void setPrePay(String prePay) {
		this.prePay = prePay;
	}
	/**
	 * gtype is text, and per its field comment "0" to "3" select the type, so compare with
	 * "0".equals(gtype), not with an int.
	 */
	public String getGtype() {
		return gtype;
	}
	public void setGtype(String gtype) {
		this.gtype = gtype;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getImgHeadFile() {
		return imgHeadFile;
	}
	public void setImgHeadFile(String imgHeadFile) {
		this.imgHeadFile = imgHeadFile;
	}
	public String getHeadImgURL() {
		return headImgURL;
	}
	public void setHeadImgURL(String headImgURL) {
		this.headImgURL = headImgURL;
	}
	/**
	 * step is meant to hold STEP_ONLINE, STEP_GETREADY or STEP_OVER; any other server value passes
	 * through unchanged.
	 */
	public String getStep() {
		return step;
	}
	public void setStep(String step) {
		this.step = step;
	}
	public String getCompId() {
		return compId;
	}
	public void setCompId(String compId) {
		this.compId = compId;
	}
	/**
	 * status has no constants here; per its field comment it may be success, fail, waiting, paying
	 * and more.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPersonNum() {
		return personNum;
	}
	public void setPersonNum(String personNum) {
		this.personNum = personNum;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	/**
	 * The JSON key is countDown with a capital D, while the field and accessors spell it
	 * countdown.
	 */
	public String getCountdown() {
		return countdown;
	}
	public void setCountdown(String countdown) {
		this.countdown = countdown;
	}
	public String getBalUnitName() {
		return balUnitName;
	}
	public void setBalUnitName(String balUnitName) {
		this.balUnitName = balUnitName;
	}
	/**
	 * Compare with RESULT_SUCCESS or RESULT_FAIL.
	 */
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	/**
	 * Compare with REFUND_WAITING or REFUND_OVER. REFUND_OVER equals STEP_OVER, so the field, not
	 * the value, tells a refund state from a stage.
	 */
	public String getRefundStatus() {
		return refundStatus;
	}
	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}
	/**
	 * paidPre, paidBalance and paidTotal are set independently; nothing here makes paidTotal the
	 * sum of the other two.
	 */
	public String getPaidPre() {
		return paidPre;
	}
	public void setPaidPre(String paidPre) {
		this.paidPre = paidPre;
	}
	public String getPaidBalance() {
		return paidBalance;
	}
	public void setPaidBalance(String paidBalance) {
		this.paidBalance = paidBalance;
	}
	public String getPaidTotal() {
		return paidTotal;
	}
	public void setPaidTotal(String paidTotal) {
		this.paidTotal = paidTotal;
	}

}
