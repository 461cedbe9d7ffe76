/*
 * Gson-mapped supplier certification record used in both directions. The app fills it through
 * setters step by step and sends it whole, while a parsed supplierInfo reply fills every field.
 * descript, legalName and orgCode have getters only, so in this class they are set only by
 * parsing. Province and city each keep an ID next to a display name, and separate setters set
 * them. The class is Serializable, so a partly filled instance can be Java-serialized.
 */
package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 供应商认证资料: filled over the two certification steps and sent with "auth"; supplierInfo
 * returns the stored copy. The two pictures are Base64 JPEG text.
 */
public class AuthBean implements Serializable {

    /**
     * Fixed at 1 so serialized copies survive field changes; changing it breaks reading older
     * ones.
     */
    private static final long serialVersionUID = 1L;

    /** 说明 */
    @SerializedName("descript")
    private String descript;

    /** 身份证号 */
    @SerializedName("idCard")
    private String idCard;

    /** 公司名称 */
    @SerializedName("companyName")
    private String companyName;

    /** 法人 */
    @SerializedName("legalName")
    private String legalName;

    /** 组织机构代码 */
    @SerializedName("orgCode")
    private String orgCode;

    /** 营业执照号 */
    @SerializedName("license")
    private String license;

    /** 省ID */
    @SerializedName("province")
    private String province;

    /**
     * Name shown for province. setProvince and setProvinceName are separate, so changing one
     * without the other leaves the pair inconsistent.
     */
    @SerializedName("provinceName")
    private String provinceName;

    /** 市ID */
    @SerializedName("city")
    private String city;

    /**
     * City name, paired with city in the same way as provinceName with province.
     */
    @SerializedName("cityName")
    private String cityName;

    /** 公司地址 */
    @SerializedName("address")
    private String address;

    /** 注册日期 */
    @SerializedName("registerTime")
    private String registerTime;

    /** 开户银行 */
    @SerializedName("bank")
    private String bank;

    /** 银行卡号 */
    @SerializedName("bankAccount")
    private String bankAccount;

    /** 开户名 */
    @SerializedName("accountNM")
    private String accountNM;

    /** 身份证照片 */
    @SerializedName("imgIdCard")
    private String imgIdCard;

    /** 营业执照照片 */
    @SerializedName("imgLicense")
    private String imgLicense;

    /**
     * Has no setter, so this holds only what a parsed reply carried.
     */
    public String getDescript() {
        return descript;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalName() {
        return legalName;
    }

    /**
     * Like getLegalName, backed by a field with no setter; a bean the app builds leaves both null.
     */
    public String getOrgCode() {
        return orgCode;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    /**
     * Stored as given; no date format is checked here.
     */
    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getAccountNM() {
        return accountNM;
    }

    public void setAccountNM(String accountNM) {
        this.accountNM = accountNM;
    }

    public String getImgIdCard() {
        return imgIdCard;
    }

    /**
     * Takes the whole picture as Base64 text, so the bean grows with the image and every copy or
     * serialization carries it.
     */
    public void setImgIdCard(String imgIdCard) {
        this.imgIdCard = imgIdCard;
    }

    public String getImgLicense() {
        return imgLicense;
    }

    public void setImgLicense(String imgLicense) {
        this.imgLicense = imgLicense;
    }

}
