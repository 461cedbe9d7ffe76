/*
 * Holds one app's icon resource id, name, description, download address and package name, and
 * passes them between Android components as a Parcelable. writeToParcel and createFromParcel must
 * keep the same order, one int and then four strings; otherwise the values are read into the wrong
 * fields. getInfo builds the entry for this app itself.
 */
package com.lanrolor.hsc.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrolor.hsc.R;

import java.util.ArrayList;
import java.util.List;

public class AppItem implements Parcelable {
	
	public static final Parcelable.Creator<AppItem> CREATOR =  new Parcelable.Creator<AppItem>() {

		@Override
		public AppItem createFromParcel(Parcel source) {
			// Reads the fields back in exactly the order writeToParcel wrote them.
			AppItem m = new AppItem();
			m.setAppIcon(source.readInt());
			m.setName(source.readString());
			m.setDescription(source.readString());
			m.setDownloadUrl(source.readString());
			m.setPackageName(source.readString());
			return m;
		}

		@Override
		public AppItem[] newArray(int size) {
			return new AppItem[size];
		}
	};
	/**
	 * item icon id
	 */
	private int 			mAppIcon;
	/**
	 * item name
	 */
	private String 		  mName;
	/**
	 * item description
	 */
	private String        mDescription;
	/**
	 * app download url
	 */
	private String        mDownloadUrl;
	/**
	 * app package name
	 */
	private String	      mPackageName;
	
	/**
	 * Appends this app's entry to the caller's list. A null list is replaced only by a local list
	 * the caller never sees, so the call then has no visible effect.
	 */
	public static void loadAllApps(List<AppItem> list) {
		if (list == null) {
			list = new ArrayList<AppItem>();
		}
		list.add(getInfo());
	}

	/**
	 * Description and download address are left null; they are written and read back as null when
	 * parcelled.
	 */
	public static AppItem getInfo() {
		AppItem appItem = new AppItem();
		appItem.setAppIcon(R.drawable.ic_launcher);
		appItem.setName("连百合");
		appItem.setPackageName("com.lanrolor.hsc");
		return appItem;
	}
	
	public int getAppIcon() {
		return mAppIcon;
	}
	public void setAppIcon(int mAppIcon) {
		this.mAppIcon = mAppIcon;
	}
	public String getName() {
		return mName;
	}
	public void setName(String mName) {
		this.mName = mName;
	}
	public String getDescription() {
		return mDescription;
	}
	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}
	public String getDownloadUrl() {
		return mDownloadUrl;
	}
	public void setDownloadUrl(String mDownloadUrl) {
		this.mDownloadUrl = mDownloadUrl;
	}
	public String getPackageName() {
		return mPackageName;
	}
	public void setPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mAppIcon);
		dest.writeString(mName);
		dest.writeString(mDescription);
		dest.writeString(mDownloadUrl);
		dest.writeString(mPackageName);
	}

}
