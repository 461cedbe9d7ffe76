package com.lanrolor.hsc.bean.merch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 图片: a goods or group-buy picture stored by the server (id, imageUrl, smallurl), or a local one
 * not uploaded yet (no id; imageUrl "file://" + path, smallurl the path).
 *
 * merchId, groupId, product, image, showNO and category are only filled by the app for
 * productImageUpload.
 */
public class ImageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 图片ID */
    @SerializedName("id")
    private String id;

    /** 大图地址 */
    @SerializedName("imageUrl")
    private String imageUrl;

    /** 缩略图地址 */
    @SerializedName("smallurl")
    private String smallurl;

    private String merchId;
    private String groupId;
    /** merch 商品 / group 团购 */
    private String product;
    /** 图片数据 base64编码 */
    private String image;
    /** 显示顺序 */
    private int showNO;
    /** main 主图 / more 详情图 */
    private String category;

    public ImageBean() {
    }

    public ImageBean(String id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSmallurl() {
        return smallurl;
    }

    public void setSmallurl(String smallurl) {
        this.smallurl = smallurl;
    }

    public String getMerchId() {
        return merchId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getShowNO() {
        return showNO;
    }

    public void setShowNO(int showNO) {
        this.showNO = showNO;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
