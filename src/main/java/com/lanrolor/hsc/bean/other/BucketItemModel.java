package com.lanrolor.hsc.bean.other;

import com.lanrolor.gallery.IImage;

/**
 * 相册: one picture bucket (folder) of the device, shown in the album list with its first picture
 * and picture count.
 */
public class BucketItemModel {

    private String bucketId;
    private String bucketName;
    /** 排序权重, 1 for the camera (DCIM) buckets */
    private int orderWeight;
    private int bucketImageCount;
    private IImage bucketFirstImage;

    public BucketItemModel(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setOrderWeight(int orderWeight) {
        this.orderWeight = orderWeight;
    }

    public int getBucketImageCount() {
        return bucketImageCount;
    }

    public void setBucketImageCount(int bucketImageCount) {
        this.bucketImageCount = bucketImageCount;
    }

    public IImage getBucketFirstImage() {
        return bucketFirstImage;
    }

    public void setBucketFirstImage(IImage bucketFirstImage) {
        this.bucketFirstImage = bucketFirstImage;
    }

}
