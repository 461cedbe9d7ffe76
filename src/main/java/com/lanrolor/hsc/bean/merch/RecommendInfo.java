/*
 * Carries one merchandise record for Gson, which reads and writes each field tagged with
 * @SerializedName under that JSON key. The fields from isChecked on carry no tag. For those, Gson
 * uses the field name as shaped by its naming policy. Prices, counts, dates and codes are all kept
 * as strings, so any arithmetic, sorting or date handling needs the caller to parse them first.
 * Only isOnline and isTrans are ints. No rules link the fields: every setter stores its argument
 * as given, and toString prints a fixed subset of them.
 */
package com.lanrolor.hsc.bean.merch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendInfo implements Serializable
{
	
	/**
	 * Kept at 1L; changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	@SerializedName("afterTimes")
  private String afterTimes   ;       //保持可售时间
	
	@SerializedName("beforeTimes")
  private String beforeTimes  ;       //推荐时间前缀
	
	@SerializedName("brand")
  private String brand        ;       //品牌
	
	/**
	 * compNM and compName are separate JSON keys. Gson fills whichever one the record carries and
	 * leaves the other null, and toString prints neither.
	 */
	@SerializedName("compNM")
	private String compNM;
	
	@SerializedName("compName")
	private String compName;
	
	@SerializedName("compid")
  private String compid       ;       //供应商id
  
	@SerializedName("costPrice")
  private String costPrice    ;       //采购价--
  
	@SerializedName("createTime")
  private String createTime   ;       //创建时间
  
	@SerializedName("dayofhour")
  private String dayofhour    ;       //工作日时段--
  
	@SerializedName("descript")
  private String descript     ;       //说明--
  
	@SerializedName("grade")
  private String grade        ;       //商品评分
  
	@SerializedName("headURL")
  private String headURL      ;       //主图
	
	@SerializedName("id")
  private String id           ;       //id
  
	/**
	 * As a primitive int, a record without isOnline leaves it at 0 rather than null, so 0 cannot
	 * tell an absent key from a sent 0. The same holds for isTrans.
	 */
	@SerializedName("isOnline")
  private int isOnline       ;       //是否上架
  
	@SerializedName("isTrans")
  private int isTrans        ;       //互转--
  
	@SerializedName("level1Code")
  private String level1Code   ;       //商品级别1
  
	/**
	 * level1Name and level2Name sit beside level1Code and level2Code, but nothing here keeps a
	 * name in step with its code; setting one leaves the other as it was.
	 */
	@SerializedName("level1Name")
  private String level1Name;
	
	@SerializedName("level2Name")
  private String level2Name;
	
	@SerializedName("level2Code")
  private String level2Code   ;       //商品级别2
  
	@SerializedName("limitNum")
  private String limitNum     ;       //限购颗数
  
	@SerializedName("markPrice")
  private String markPrice    ;       //吊牌价--
  
	@SerializedName("minNum")
  private String minNum       ;       //最小起订量
  
	@SerializedName("monthOrderNum")
  private String monthOrderNum;       //月订单量
  
	@SerializedName("name")
  private String name         ;       //品名
	
	@SerializedName("num")
  private String num         ;
  
	@SerializedName("orderNum")
  private String orderNum     ;       //订单量
  
	@SerializedName("packSize")
  private String packSize     ;       //规格
  
	/**
	 * paths is one string, while imagePathList, imageList and path below are separate fields.
	 * Updating one never touches the others, so code that changes the images must update each
	 * field it relies on.
	 */
	@SerializedName("paths")
  private String paths        ;       //媒体文件地址
  
	@SerializedName("place")
  private String place        ;       //产地
  
	@SerializedName("price")
  private String price        ;       //售价--
  
	@SerializedName("startTime")
  private String startTime    ;       //起售日期
  
	@SerializedName("totalNum")
  private String totalNum     ;       //总店颗数
  
	@SerializedName("unitName")
  private String unitName     ;       //单位
  
	@SerializedName("verder")
  private String verder       ;       //供应商
  /**二级单位*/
  
  @SerializedName("secPrice")
  private String secPrice;
  
  /**
   * Pairs with secPrice above. Both are plain strings and stay null when the JSON lacks them.
   */
  @SerializedName("secUnitName")
  private String secUnitName;

  /**
   * 合并的商家id
   */
  
  @SerializedName("merchId")
  private String merchId;
  /**
   * The accessors are isChecked and setChecked, but Gson reads fields, not accessors, so any JSON
   * key for this flag comes from the field name. It starts false on a new instance.
   */
  private boolean isChecked;
  /**
   * Stored as a single string; this class never parses it or relates it to imagePathList.
   */
  private String imgShowNoJson;
  private ArrayList<ImageBean> imagePathList;
  
	/**
	 * extendList and extendJson are independent: setting the list does not rewrite the string, and
	 * the other way round.
	 */
	private ArrayList<AttributeBean> extendList;

	private String extendJson;
	private String path;
	private ArrayList<String> imageList;
	
	
  /**
   * Returns the stored list itself, not a copy, so edits through the returned list change this
   * object. The same holds for every list getter here.
   */
  public ArrayList<String> getImageList() {
		return imageList;
	}

	public void setImageList(ArrayList<String> imageList) {
		this.imageList = imageList;
	}

public boolean isChecked() {
  	return isChecked;
  }

  public void setChecked(boolean isChecked) {
  	this.isChecked = isChecked;
  }

  public String getMerchId() {
	return merchId;
}

public void setMerchId(String merchId) {
	this.merchId = merchId;
}

public String getAfterTimes() 
  {
    return afterTimes;
  }

  public void setAfterTimes(String afterTimes) 
  {
    this.afterTimes = afterTimes;
  }

  public String getBeforeTimes() 
  {
    return beforeTimes;
  }

  public void setBeforeTimes(String beforeTimes) 
  {
    this.beforeTimes = beforeTimes;
  }

  public String getBrand() 
  {
    return brand;
  }

  public void setBrand(String brand) 
  {
    this.brand = brand;
  }

  public String getCompid() 
  {
    return compid;
  }

  public void setCompid(String compid) 
  {
    this.compid = compid;
  }

  public String getCostPrice() 
  {
    return costPrice;
  }

  public void setCostPrice(String costPrice) 
  {
    this.costPrice = costPrice;
  }

  public String getCreateTime() 
  {
    return createTime;
  }

  public void setCreateTime(String createTime) 
  {
    this.createTime = createTime;
  }

  public String getDayofhour() 
  {
    return dayofhour;
  }

  public void setDayofhour(String dayofhour) 
  {
    this.dayofhour = dayofhour;
  }

  public String getDescript() 
  {
    return descript;
  }

  public void setDescript(String descript) 
  {
    this.descript = descript;
  }

  public String getGrade() 
  {
    return grade;
  }

  public void setGrade(String grade) 
  {
    this.grade = grade;
  }

  public String getHeadURL() 
  {
    return headURL;
  }

  public void setHeadURL(String headURL) 
  {
    this.headURL = headURL;
  }

  public String getId() 
  {
    return id;
  }

  public void setId(String id) 
  {
    this.id = id;
  }

  /**
   * Returns 0 when the JSON had no isOnline key, as well as when it sent 0.
   */
  public int getIsOnline() 
  {
    return isOnline;
  }

  public void setIsOnline(int isOnline) 
  {
    this.isOnline = isOnline;
  }

  public int getIsTrans() 
  {
    return isTrans;
  }

  public void setIsTrans(int isTrans) 
  {
    this.isTrans = isTrans;
  }

  public String getLevel1Code() 
  {
    return level1Code;
  }

  public void setLevel1Code(String level1Code) 
  {
    this.level1Code = level1Code;
  }

  public String getLevel2Code() {
		return level2Code;
	}

	public void setLevel2Code(String level2Code) {
		this.level2Code = level2Code;
	}

	public String getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(String limitNum) {
		this.limitNum = limitNum;
	}

	public String getMarkPrice() {
		return markPrice;
	}

	public void setMarkPrice(String markPrice) {
		this.markPrice = markPrice;
	}

	public String getMinNum() {
		return minNum;
	}

	public void setMinNum(String minNum) {
		this.minNum = minNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackSize() {
		return packSize;
	}

	public void setPackSize(String packSize) {
		this.packSize = packSize;
	}

	public String getPaths() {
		return paths;
	}

	public void setPaths(String paths) {
		this.paths = paths;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getVerder() {
		return verder;
	}

	public void setVerder(String verder) {
		this.verder = verder;
	}

	public String getOrderNum() {
    return orderNum;
  }

  public void setOrderNum(String orderNum) {
    this.orderNum = orderNum;
  }

  public String getMonthOrderNum() {
    return monthOrderNum;
  }

  public void setMonthOrderNum(String monthOrderNum) {
    this.monthOrderNum = monthOrderNum;
  }

  public String getCompName()
  {
    return compName;
  }

  public void setCompName(String compName)
  {
    this.compName = compName;
  }

  public String getNum()
  {
    return num;
  }

  public void setNum(String num)
  {
    this.num = num;
  }

  public String getCompNM()
  {
    return compNM;
  }

  public void setCompNM(String compNM)
  {
    this.compNM = compNM;
  }

    public String getSecPrice() {
        return secPrice;
    }

    public void setSecPrice(String secPrice) {
        this.secPrice = secPrice;
    }

    public String getSecUnitName() {
        return secUnitName;
    }

    public void setSecUnitName(String secUnitName) {
        this.secUnitName = secUnitName;
    }

    public String getLevel1Name() {
        return level1Name;
    }

    public void setLevel1Name(String level1Name) {
        this.level1Name = level1Name;
    }

    public String getLevel2Name() {
        return level2Name;
    }

    public void setLevel2Name(String level2Name) {
        this.level2Name = level2Name;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

	public ArrayList<AttributeBean> getExtendList() {
		return extendList;
	}

	public void setExtendList(ArrayList<AttributeBean> extendList) {
		this.extendList = extendList;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getImgShowNoJson() {
		return imgShowNoJson;
	}

	public void setImgShowNoJson(String imgShowNoJson) {
		this.imgShowNoJson = imgShowNoJson;
	}

	public ArrayList<ImageBean> getImagePathList() {
		return imagePathList;
	}

	public void setImagePathList(ArrayList<ImageBean> imagePathList) {
		this.imagePathList = imagePathList;
	}

	/**
	 * Prints afterTimes through verder in a fixed order. compNM, compName, level names, num,
	 * orderNum, monthOrderNum, secPrice, secUnitName, merchId and the untagged fields are not
	 * included.
	 */
	@Override
    public String toString() 
    {
        return "RecommendInfo [afterTimes=" + afterTimes + ", beforeTimes=" + beforeTimes + ", brand=" + brand
                + ", compid=" + compid + ", costPrice=" + costPrice + ", createTime=" + createTime 
                + ", dayofhour=" + dayofhour + ", descript=" + descript + ", grade=" + grade + ", headURL=" + headURL 
                + ", id=" + id + ", isOnline=" + isOnline + ", isTrans=" + isTrans + ", level1Code=" + level1Code 
                + ", level2Code=" + level2Code + ", limitNum=" + limitNum + ", markPrice=" + markPrice + ", minNum=" + minNum 
                + ", name=" + name + ", packSize=" + packSize + ", paths=" + paths + ", place=" + place + ", price=" + price 
                + ", startTime=" + startTime + ", totalNum=" + totalNum + ", unitName=" + unitName + ", verder=" + verder
                +"]";
    }
}
