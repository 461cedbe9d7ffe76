/*
 * A process-wide singleton holds session, location and permission values for the signed-in user,
 * each kept both in a field and in the private "appconfig" preferences file. Setters write the
 * field, then save the value at once with commit(). Getters for the token, IMEI, head URL, push
 * state and coordinates reread the file on every call. The permission getters do the same, but
 * only while UserUtils reports a login. init(Context) must run before any method that touches
 * preferences, since they all go through m_appContext. The two static helpers instead use the
 * default preferences file and need no init.
 */
package com.lanrolor.hsc.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanrolor.hsc.util.UserUtils;

public class AppConfig {

	public static final String PHONE_IMEI = "imei";
	public static final String USER_TOKEN = "token";
	public static final String USER_HEAD = "head_url";
	public static final String PUSH_STATE = "push_state";
	public static final String AREA = "area";
	public static final String BILL = "bill";
	public static final String MERCH = "merch";
	public static final String REPORT = "report";
	public static final String ACCOUNT = "account";
	public static final String ORDERS = "orders";
	public static final String CUSTOMERS = "customers";
	public static final String COMMENTS = "comments";
	public static final String ISADMIN = "isadmin";
	public static final String LAT = "lat";
	public static final String LNG = "lng";

	private String mUserImei;
	private String mUserToken;
	private String mUserHeadUrl;
	private boolean isTurnOn;
	private int area;
	private int bill;
	private int merch;
	private int report;
	private int account;
	private int orders;
	private int customers;
	private int comments;
	private int isadmin;
	private double lng;
	private double lat;

	private static final String DEFAULT_PREFERENCES_NAME = "appconfig";

	/**
	 * Created on the first getInstance call and kept for the life of the process, so every caller
	 * shares the same fields.
	 */
	private static AppConfig instance;

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}


	/**
	 * Assigned only by init; every preference-backed setter and getter dereferences it.
	 */
	private Context m_appContext;

	//用来记录闪屏页是否是初次打开
	private boolean m_bIsFirstOpenWelcome = false;

	//用来记录崩溃是否发生
	private boolean m_bCrashHappen = false;

	//用来保存推送消息的PageName
	private String m_strPushPageName;
	private boolean m_bKey = false;

	private String m_loginHash;

	//用来记录是否有版本更新
	private boolean m_isHaveVersionUpdate = false;

	//保存登录时间
	private String m_LoginTime;
	//保存登录账号
	private String m_LoginNumber;


	private String m_agreementUrl;


	private String otherName;

	/**
	 * The context is kept for all later preference access. Only the crash flag is restored from
	 * storage here, defaulting to false. The other memory-only flags start at their field defaults
	 * until their setters run.
	 */
	public void init(Context c) {
		m_appContext = c;

		SharedPreferences prefDefault = c.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_PRIVATE);
		m_bCrashHappen = prefDefault.getBoolean("crashHappen", false);
	}

	public void setIsFirstOpenWelcome(boolean isFirstOpen) {
		m_bIsFirstOpenWelcome = isFirstOpen;
		// The value is written under "isFirstOpenWelcome", but getIsFirstOpenWelcome returns only
		// the in-memory copy set during this process.
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putBoolean("isFirstOpenWelcome", m_bIsFirstOpenWelcome);
		editor.commit();
	}

	public boolean getIsFirstOpenWelcome() {
		return m_bIsFirstOpenWelcome;
	}

	public void setCrashHappen(boolean bHappen) {
		m_bCrashHappen = bHappen;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putBoolean("crashHappen", m_bCrashHappen);
		editor.commit();
	}

	public boolean getCrashHappen() {
		return m_bCrashHappen;
	}

	public void setPushPageName(final String strPageName) {
		m_strPushPageName = strPageName;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		// Stored under the key "PageName"; getPushPageName returns the field, so the stored copy
		// is not consulted after a restart.
		editor.putString("PageName", strPageName);
		editor.commit();
	}

	public String getPushPageName() {
		return m_strPushPageName;
	}

	/**
	 * 设置用户密钥状态
	 * @param isKey   true:设置  false：未设置
	 */
	public void setKeyState(boolean isKey){
		// Held only in memory; nothing is written to preferences, so a new process starts at
		// false.
		m_bKey = isKey;
	}
	public boolean getKeyState(){
		return m_bKey;
	}

	public void setUserImei(String imei) {
		mUserImei = imei;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putString(PHONE_IMEI, imei);
		editor.commit();
	}

	public String getUserImei() {
		// The file is reread on each call rather than trusting the field, so a value written
		// elsewhere in the process is seen. An unset key yields "", not null.
		mUserImei = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getString(
				PHONE_IMEI, "");
		return mUserImei;
	}

	public void setUserToken(String token) {
		mUserToken = token;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putString(USER_TOKEN, token);
		editor.commit();
	}

	public String getUserToken() {
		mUserToken = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getString(
				USER_TOKEN, "");
		return mUserToken;
	}

	public void setUserHead(String userHead) {
		mUserHeadUrl = userHead;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putString(USER_HEAD, userHead);
		editor.commit();
	}

	public String getUserHead() {
		mUserHeadUrl = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getString(
				USER_HEAD, "");
		return mUserHeadUrl;
	}

	public void setUserPushState(boolean isTurnOn) {
		this.isTurnOn = isTurnOn;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putBoolean(PUSH_STATE, isTurnOn);
		editor.commit();
	}

	public boolean getUserPushState() {
		// An unset key defaults to true, so push counts as on until the user turns it off.
		isTurnOn = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getBoolean(
				PUSH_STATE, true);
		return isTurnOn;
	}

	public void setArea(int area) {
		this.area = area;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putInt(AREA, area);
		editor.commit();
	}

	public int getArea() {
		// With no login, -1 is returned without reading storage. A logged-in user whose value was
		// never set also gets -1, so callers cannot tell these two cases apart. If setArea(3) was
		// called, then 3 is returned while logged in, and -1 after logout.
		if (UserUtils.getInstance().userIsLogin()){
			area = m_appContext.getSharedPreferences(
					DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getInt(
					AREA, -1);
			return area;
		}
		return -1;
	}

	public void setBill(int bill) {
		this.bill = bill;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putInt(BILL, bill);
		editor.commit();
	}

	public int getBill() {
		// Same rule as getArea: the stored value is returned while logged in, -1 otherwise or when
		// unset. The same gate is repeated for merch, report, account, orders, customers, comments
		// and isadmin.
		if (UserUtils.getInstance().userIsLogin()){
			bill = m_appContext.getSharedPreferences(
					DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getInt(
					BILL, -1);
			return bill;
		}
		return -1;
	}

	public void setMerch(int merch) {
		this.merch = merch;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putInt(MERCH, merch);
		editor.commit();
	}

	public int getMerch() {
		if (UserUtils.getInstance().userIsLogin()){
			merch = m_appContext.getSharedPreferences(
					DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getInt(
					MERCH, -1);
			return merch;
		}
		return -1;
	}

	public void setReport(int report) {
		this.report = report;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putInt(REPORT, report);
		editor.commit();
	}

	public int getReport() {
		if (UserUtils.getInstance().userIsLogin()){
			report = m_appContext.getSharedPreferences(
					DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getInt(
					REPORT, -1);
			return report;
		}
		return -1;
	}

	public void setAccount(int account) {
		this.account = account;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putInt(ACCOUNT, account);
		editor.commit();
	}

	public int getAccount() {
		if (UserUtils.getInstance().userIsLogin()){
			account = m_appContext.getSharedPreferences(
					DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getInt(
					ACCOUNT, -1);
			return account;
		}
		return -1;
	}

	public void setOrders(int orders) {
		this.orders = orders;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putInt(ORDERS, orders);
		editor.commit();
	}

	public int getOrders() {
		if (UserUtils.getInstance().userIsLogin()){
			orders = m_appContext.getSharedPreferences(
					DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getInt(
					ORDERS,-1);
			return orders;
		}
		return -1;
	}

	public void setCustomers(int customers) {
		this.customers = customers;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putInt(CUSTOMERS, customers);
		editor.commit();
	}

	public int getCustomers() {
		if (UserUtils.getInstance().userIsLogin()){
			customers = m_appContext.getSharedPreferences(
					DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getInt(
					CUSTOMERS,-1);
			return customers;
		}
		return -1;
	}

	public void setComments(int comments) {
		this.comments = comments;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putInt(COMMENTS, comments);
		editor.commit();
	}

	public int getComments() {
		if (UserUtils.getInstance().userIsLogin()){
			comments = m_appContext.getSharedPreferences(
					DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getInt(
					COMMENTS,-1);
			return comments;
		}
		return -1;
	}

	public void setIsAdamin(int isadmin) {
		this.isadmin = isadmin;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putInt(ISADMIN, isadmin);
		editor.commit();
	}

	/**
	 * Gated on login like the other permission values; an unset or logged-out result is -1.
	 */
	public int getIsAdamin() {
		if (UserUtils.getInstance().userIsLogin()){
			isadmin = m_appContext.getSharedPreferences(
					DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getInt(
					ISADMIN, -1);
			return isadmin;
		}
		return -1;
	}

	public void setLat(double lat) {
		this.lat = lat;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		// Stored as a float, which keeps about 7 significant digits. A latitude of 39.9087654321
		// comes back as roughly 39.90877, and a longitude such as 116.397128 loses more decimals,
		// since more of its digits sit before the point.
		editor.putFloat(LAT, (float)lat);
		editor.commit();
	}

	public double getLat() {
		// An unset coordinate reads back as 0, which getLng mirrors for longitude.
		lat = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getFloat(
				LAT,0);
		return lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putFloat(LNG, (float)lng);
		editor.commit();
	}

	public double getLng() {
		lng = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).getFloat(
				LNG, 0);
		return lng;
	}

	/**
	 * The flag is returned from memory only; the value saved by the setter is not reread.
	 */
	public boolean isHaveVersionUpdate(){
		return m_isHaveVersionUpdate;
	}
	public void setIsHaveVersionUpdate(boolean isHaveVersionUpdate){
		m_isHaveVersionUpdate = isHaveVersionUpdate;
		SharedPreferences.Editor editor = m_appContext.getSharedPreferences(
				DEFAULT_PREFERENCES_NAME, Context.MODE_APPEND).edit();
		editor.putBoolean("isHaveVersionUpdate", m_isHaveVersionUpdate);
		editor.commit();
	}

	public String getLoginTime(String userId) {
		// Only the value set during this process is returned; the saved "loginTime" entry is not
		// read back.
		return m_LoginTime;
	}

	public void setLoginTime(String loginTime) {
		m_LoginTime = loginTime;
		SharedPreferences.Editor editor =
				m_appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
						Context.MODE_APPEND).edit();
		editor.putString("loginTime" , loginTime);
		editor.commit();
	}
	public String getLoginNumber() {
		// Memory only, like getLoginTime; the saved "loginNumber" entry is not read back.
		return m_LoginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		m_LoginNumber = loginNumber;
		SharedPreferences.Editor editor =
				m_appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
						Context.MODE_APPEND).edit();
		editor.putString("loginNumber" , loginNumber);
		editor.commit();
	}
	/**
	 * This writes to the default preferences file, not "appconfig", so its keys are separate from
	 * the instance values. apply() saves asynchronously, unlike the commit() calls above.
	 */
	@SuppressLint("NewApi")
	public static void setSettingLong(Context context, String key, long value) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		settings.edit().putLong(key, value)
				.apply();
	}

	/**
	 * The read pairs with setSettingLong on the same default file; defaultValue is returned when
	 * the key is absent.
	 */
	public static long getPrefLong(Context context, String key, long defaultValue) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);

		return settings.getLong(key, defaultValue);
	}
}
