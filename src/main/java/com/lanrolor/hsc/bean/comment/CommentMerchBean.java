package com.lanrolor.hsc.bean.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品评价: one rated goods item of a rated order (rateOrderMerchList), with the seller's reply.
 */
public class CommentMerchBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 评价ID, sent back with ratedOrderMerchReply */
    @SerializedName("id")
    private String id;

    /** 买家头像 */
    @SerializedName("logoURL")
    private String logoURL;

    /** 买家帐号 (手机号) */
    @SerializedName("realCd")
    private String realCd;

    /** 商品描述 */
    @SerializedName("merchDescript")
    private String merchDescript;

    /** 评价内容 */
    @SerializedName("comment")
    private String comment;

    /** 1 replied, 0 not */
    @SerializedName("isreply")
    private int isreply;

    /** 商家回复 */
    @SerializedName("reply")
    private String reply;

    /** 买家等级 1-5 */
    @SerializedName("restGrade")
    private int restGrade;

    /** 评分 1-5 */
    @SerializedName("score")
    private int score;

    public String getId() {
        return id;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getRealCd() {
        return realCd;
    }

    public String getMerchDescript() {
        return merchDescript;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Any nonzero isreply counts as replied.
     */
    public boolean getIsreply() {
        return isreply != 0;
    }

    public void setIsreply(int isreply) {
        this.isreply = isreply;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getRestGrade() {
        return restGrade;
    }

    public int getScore() {
        return score;
    }

}
