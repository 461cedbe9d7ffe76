/*
 * Fetches paged lists from one server endpoint and hands each parsed entry to an
 * OnListInfoItemLoadListener. A start method chooses the command and its filter parameters and
 * resets paging. It then either only posts onStart or requests page 1, and nextPage asks for later
 * pages until the server's total says there are no more. onGetPageList builds the POST, and its
 * per-request handler passes the reply to jsonAnalysis, which turns each array entry into the bean
 * type for the current command. All this state lives in one shared instance, so it serves one list
 * at a time.
 */
package com.lanrolor.hsc.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrolor.hsc.bean.DayAccountTotalBean;
import com.lanrolor.hsc.bean.comment.CommentMerchBean;
import com.lanrolor.hsc.bean.comment.CommentOrderBean;
import com.lanrolor.hsc.bean.event.EventBean;
import com.lanrolor.hsc.bean.event.GroupOrderBean;
import com.lanrolor.hsc.bean.event.GroupOrderPayBean;
import com.lanrolor.hsc.bean.merch.AttributeBean;
import com.lanrolor.hsc.bean.merch.RecommendInfo;
import com.lanrolor.hsc.bean.merch.ShoppingCarInfoBean;
import com.lanrolor.hsc.bean.user.AccountCashBean;
import com.lanrolor.hsc.bean.user.AccountTransBean;
import com.lanrolor.hsc.bean.user.UserBean;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.net.JsonHttpResHandler;
import com.lanrolor.net.XYHttpClient;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetListInfos {
	private static final String TAG = "GetListInfos";
	/**
	 * Values of the reply's code field: SUCCESS parses the data, TIMEOUT logs the user out,
	 * DEPRECATED asks for an upgrade, and any other code goes to onError with the reply's message.
	 */
	private static final String TIMEOUT = "TIMEOUT";
	private static final String SUCCESS = "SUCCESS";
	private static final String FAILE = "FAILE";
	private static final String DEPRECATED = "DEPRECATED";
	
	/**
	 * When true, each request also carries imei and token from UserUtils; the income and
	 * rated-order start methods set it, and once set it stays true for every later request of this
	 * instance.
	 */
	private boolean isNeedLogin = false;
	/**
	 * Used both as the pageSize request parameter and as the divisor that turns the server's total
	 * into a page count.
	 */
	private int PAGE_SIZE=10 ;
	private OnListInfoItemLoadListener m_itemLoadListener;
	/**
	 * Only the newest request's handler is kept here; older handlers still receive their replies
	 * and check their own captured command.
	 */
	private JsonHttpResHandler hlrJsonHttpResponse;
	
	/**
	 * Filter parameters of the current list, appended after the fixed ones in each request and
	 * replaced by every start method.
	 */
	private List<NameValuePair> valueParams;
	/**
	 * -1 means the page count is not known yet; it is set from the reply's total, or to the
	 * current page when a page comes back empty.
	 */
	private int m_nMaxPage=-1;
	/**
	 * One-based number of the page most recently requested.
	 */
	private int m_nCurrentPage;
	/**
	 * Chooses the parse branch in jsonAnalysis and lets request handlers drop replies that belong
	 * to an earlier list.
	 */
	private String mCommand;
	/**
	 * Used for the timeout and upgrade dialogs and for logout.
	 */
	private Context m_context;
	private static GetListInfos g_instance = null;
	/**
	 * Set for each request, and set back by that request's handler when its reply arrives.
	 */
	private boolean m_bFirstPage;
	
	public int getPageSize() {
		return PAGE_SIZE;
	}

	public void setPageSize(int pageSize) {
		this.PAGE_SIZE = pageSize;
	}

	/**
	 * Creates the shared instance on first use and returns the same one afterwards.
	 */
	public static GetListInfos getInstance(){
		if( g_instance == null )
			g_instance = new GetListInfos();
		return g_instance;
	}
	
	/**
	 * Must run before any start method, since those methods add to valueParams and notify the
	 * listener set here; calling it again swaps the listener and starts a new empty filter list.
	 */
	public void initlize(Context context, OnListInfoItemLoadListener itemLoadListener)
	{
		m_context = context;
		m_itemLoadListener = itemLoadListener;
		valueParams=new ArrayList<NameValuePair>();
	}
	
	/**
	 * Sent as the command parameter and compared with mCommand in jsonAnalysis to pick the bean
	 * type.
	 */
	public final String 	ORDER_BY_STEP_LIST = "orderByStepList";//订单列表
	public final String 	MERCH_INFO_LIST = "merchInfoList";//商品列表
	public final String 	GROUP_SHOPPING_LIST = "groupShoppingList";//拼团列表
	public final String 	ACCOUNT_CASH_APP_LIST = "accountCashAppList";//提现记录列表
	public final String 	ACCOUNT_TRANS_INCOME_LIST = "accountTransIncomeList";//收入流水列表
	public final String 	RATED_ORDER_LIST = "ratedOrderList";//评论列表
	public final String 	USER_LIST = "userList";//用户列表
	public final String 	MEMBER_SOLD_BILL_LIST = "memberSoldBillList";//销售情况统计
	public final String 	GROUP_SHOPPING_SUCCESS_LIST = "groupShoppingSuccessList";//可提现的团购列表
	public final String 	GROUP_SHOPPING_ORDER_LIST_BY_ID = "groupShoppingOrderListByID";//根据团购ID获取订单
	
/*---------------------------通用获取数据分页------------------------------------*/
	/**
	 * 订单列表
	 * @param bOnlyNotify
	 * @param step 
	 * @param orderNo 
	 * @param phone 
	 * @param recipient 
	 */
	public void startGetOrderByStepList(boolean bOnlyNotify, String step, String orderNo, String phone, String recipient){
		// Each start method resets to page 1, forgets the page count and replaces the filters.
		// With bOnlyNotify it only posts onStart and sends nothing. A following nextPage then
		// requests page 2 with the stored command and filters.
		mCommand = ORDER_BY_STEP_LIST;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		valueParams.add(new BasicNameValuePair("step", step));
		valueParams.add(new BasicNameValuePair("orderNo",orderNo));
		valueParams.add(new BasicNameValuePair("phone",phone));
		valueParams.add(new BasicNameValuePair("recipient",recipient));
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}
	/**
	 * 商品列表
	 * @param bOnlyNotify
	 * @param isOnline
	 * @param search
	 */
	public void startGetMerchInfoList(boolean bOnlyNotify, String isOnline, String search){
		mCommand = MERCH_INFO_LIST;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		valueParams.add(new BasicNameValuePair("isOnline", isOnline));
		valueParams.add(new BasicNameValuePair("search", search));
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}
	/**
	 * 拼团列表
	 * @param bOnlyNotify
	 * @param step
	 * @param title
	 */
	public void startGetGroupShoppingList(boolean bOnlyNotify, String step, String title){
		mCommand = GROUP_SHOPPING_LIST;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		valueParams.add(new BasicNameValuePair("step", step));
		valueParams.add(new BasicNameValuePair("title", title));
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}
	/**
	 * 销售情况统计/每日账单
	 * @param bOnlyNotify
	 * @param custNM
	 * @param fromTime
	 * @param toTime
	 */
	public void startGetMemberSoldBillList(boolean bOnlyNotify,String custNM, String fromTime, String toTime){
		mCommand = MEMBER_SOLD_BILL_LIST;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		valueParams.add(new BasicNameValuePair("custNM", custNM));
		valueParams.add(new BasicNameValuePair("fromTime", fromTime));
		valueParams.add(new BasicNameValuePair("toTime", toTime));
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}
	/**
	 * 根据团购ID获取订单
	 * @param bOnlyNotify
	 * @param groupId
	 * @param search
	 */
	public void startGetGroupShoppingOrderListById(boolean bOnlyNotify, String groupId, String search){
		mCommand = GROUP_SHOPPING_ORDER_LIST_BY_ID;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		// The group id is sent under the key id.
		valueParams.add(new BasicNameValuePair("id", groupId));
		valueParams.add(new BasicNameValuePair("search", search));
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}
	
	/**
	 * 查询可提现的团购列表
	 * @param bOnlyNotify
	 */
	public void startGetGroupShoppingSuccessList(boolean bOnlyNotify){
		mCommand = GROUP_SHOPPING_SUCCESS_LIST;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		// This list has no filters, so its requests carry only the fixed and paging parameters.
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}
	
	/**
	 * 查询提现记录列表
	 * @param bOnlyNotify
	 */
	public void startGetAccountCashList(boolean bOnlyNotify){
		mCommand = ACCOUNT_CASH_APP_LIST;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}

	/**
	 * 收入流水列表
	 * @param bOnlyNotify
	 */
	public void startGetAccountTransList(boolean bOnlyNotify){
		mCommand = ACCOUNT_TRANS_INCOME_LIST;
		// Sets the login flag before the request is built, so this and all later requests include
		// imei and token.
		isNeedLogin = true;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}

	/**
	 * 评论列表
	 * @param bOnlyNotify
	 */
	public void startRatedOrderList(boolean bOnlyNotify){
		mCommand = RATED_ORDER_LIST;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		isNeedLogin = true;
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}

	/**
	 * 顾客列表
	 * @param bOnlyNotify
	 */
	public void startUserList(boolean bOnlyNotify){
		mCommand = USER_LIST;
		m_nCurrentPage=1;
		m_nMaxPage=-1;
		if(valueParams != null){
			valueParams.clear();
		}
		if(bOnlyNotify){
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onStart();
				}
			});
		}else{
			onGetPageList(true, true);
		}
	}
	
	/**
	 * Returns false and posts onFinish once the last known page has been requested; while
	 * m_nMaxPage is -1 it always requests. Example: total 25 with page size 10 gives 3 pages, so
	 * after page 3 a further call only finishes.
	 */
	public boolean nextPage(){
		boolean bnext = false;
		if(m_nCurrentPage>=m_nMaxPage&&m_nMaxPage!=-1)
		{
			m_viHandle.post(new Runnable() {
				@Override
				public void run() {
					m_itemLoadListener.onFinish();
				}
			});
		}
		else
		{
			bnext = true;
			// The page number moves on before the reply arrives, so a failed page is not asked for
			// again by the next call.
			m_nCurrentPage++;
			onGetPageList(false,true);
		}
		return bnext;
	}
	
	protected void onGetPageList(final boolean bFirstPage,boolean isPaging){
		m_bFirstPage = bFirstPage;
		// onGetPageStart is posted to the main thread before the request is sent.
		m_viHandle.post( new Runnable() {
			@Override
			public void run() {
				if( m_itemLoadListener != null )
					m_itemLoadListener.onGetPageStart();
			}
		});
		// Each request gets its own handler, which puts back the page flag it was sent with before
		// the reply is handled, and drops the reply once another list (command) has started.
		final String command = mCommand;
		hlrJsonHttpResponse = new JsonHttpResHandler() {
			@Override
			public void onSuccess(final int statusCode,final JSONObject response)
			{
				if( !TextUtils.equals(command, mCommand) )
					return;
				m_bFirstPage = bFirstPage;
				if( m_itemLoadListener != null && jsonAnalysis(response))
				{
					m_itemLoadListener.onGetPageFinish(m_bFirstPage);
				}
			}
			
			@Override
                public void onFailure(Throwable error, String content)
			{
				if( !TextUtils.equals(command, mCommand) )
					return;
				m_bFirstPage = bFirstPage;
				if( m_itemLoadListener != null )
				{
					m_itemLoadListener.onError(m_bFirstPage, "", "访问数据失败！");
				}
                }
		};
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Parameter order is version, command, paging, login values, then the list's own filters.
		params.add(new BasicNameValuePair("version", URLConstants.VERSION));
		params.add(new BasicNameValuePair("command",mCommand));
		if(isPaging){
			params.add(new BasicNameValuePair("pageNo", String.valueOf(m_nCurrentPage)));
			params.add(new BasicNameValuePair("pageSize", String.valueOf(PAGE_SIZE)));
		}
		if(isNeedLogin){
			params.add(new BasicNameValuePair("imei", UserUtils.getInstance().getUserImei()));
			params.add(new BasicNameValuePair("token", UserUtils.getInstance().getUserToken()));
		}
		if(valueParams != null && valueParams.size() > 0){
			for(NameValuePair p : valueParams){
				params.add(p);
			}
		}
		// Sends the request asynchronously; the reply reaches the handler created above.
		XYHttpClient.asyncPost(URLConstants.OPENAPI_CONNECTOR, hlrJsonHttpResponse,params);
	}
	
    /**
     * Returns true only for code SUCCESS, even when there is no data array; only then does the
     * caller send onGetPageFinish. TIMEOUT and DEPRECATED show a dialog and return false without
     * onError, so the listener gets neither end call for that page. A missing code, a non-object
     * entry or a bean parse error goes to onError with a parse message.
     */
    protected boolean jsonAnalysis(JSONObject returnJsonObject) 
    {
       try{
            String errMsg = null;
        	String code = returnJsonObject.getString("code");
        	if(SUCCESS.equals(code)){
        		Gson gson = new Gson();
        		JSONArray jsonArray = null;
        		// For sales statistics, data is an object. It is first sent whole as a summary
        		// bean flagged 1, and its own nested data array supplies the rows.
        		if(TextUtils.equals(MEMBER_SOLD_BILL_LIST, mCommand)){
        			JSONObject jsonObject =  returnJsonObject.optJSONObject("data");
        			DayAccountTotalBean reportBean = gson.fromJson(jsonObject.toString(), DayAccountTotalBean.class);
        			reportBean.setFlag(1);//有数据
        			m_itemLoadListener.onGetItem(reportBean);
        			jsonArray = jsonObject.optJSONArray("data");
        		}else{
                	jsonArray = returnJsonObject.optJSONArray("data");
        		}
            	// With no array, no items are sent and the page count is left as it was.
            	if(jsonArray != null){
            		int commCount = 0;
            		if(returnJsonObject.has("total"))
                	{
                		commCount = returnJsonObject.optInt("total");
                		// Rounds the page count up. Example: total 25 with page size 10 gives 2,
                		// plus 1 for the remainder 5, so 3.
                		m_nMaxPage = commCount/PAGE_SIZE;
                		if(commCount%PAGE_SIZE!=0)
                		{
                			m_nMaxPage++;
                		}
                	}
                	int len = jsonArray.length();
                	// An empty page marks the current page as the last one, so the next nextPage
                	// only posts onFinish.
                	if(len==0)
                	{
                		m_nMaxPage = m_nCurrentPage;
                	}
            		for (int i = 0; i<len; i++) {
            			JSONObject jsonObject =  (JSONObject) jsonArray.get(i);
            			// One branch per command; entries for a command with no branch are skipped
            			// without a call.
            			if(TextUtils.equals(ORDER_BY_STEP_LIST, mCommand)){
            				ShoppingCarInfoBean info = gson.fromJson(jsonObject.toString(), ShoppingCarInfoBean.class);
            				// getJSONArray throws when merchList is absent, sending the page to
            				// onError after its earlier entries were already passed to onGetItem.
            				JSONArray jArray1 = jsonObject.getJSONArray("merchList");
                  			if(jArray1.length() > 0){
                  				ArrayList<RecommendInfo> merchList = gson.fromJson(jArray1.toString(), new TypeToken<ArrayList<RecommendInfo>>(){}.getType());
                  				info.setMerchInfoList(merchList);
                  			}
                  			m_itemLoadListener.onGetItem(info);
            			}
            			else if(TextUtils.equals(MERCH_INFO_LIST, mCommand)){
            				RecommendInfo info = gson.fromJson(jsonObject.toString(), RecommendInfo.class);
            				if(jsonObject.optJSONArray("extendList") != null){
            					ArrayList<AttributeBean> extendList= gson.fromJson(jsonObject.get("extendList").toString(), new TypeToken<List<AttributeBean>>(){}.getType());
                  				info.setExtendList(extendList);
                  			}
            				m_itemLoadListener.onGetItem(info);
            			}
            			else if(TextUtils.equals(GROUP_SHOPPING_SUCCESS_LIST, mCommand) || TextUtils.equals(GROUP_SHOPPING_LIST, mCommand)){
                  			Log.i("result", "GROUP_SHOPPING_LIST:"+jsonObject.toString());
            				EventBean info = gson.fromJson(jsonObject.toString(), EventBean.class);
                  			m_itemLoadListener.onGetItem(info);
            			}   
            			else if(TextUtils.equals(ACCOUNT_CASH_APP_LIST, mCommand)){
            				AccountCashBean accountCash = gson.fromJson(jsonObject.toString(), AccountCashBean.class);
            				m_itemLoadListener.onGetItem(accountCash);
            			}    
            			else if(TextUtils.equals(ACCOUNT_TRANS_INCOME_LIST, mCommand)){
            				AccountTransBean accountTrans = gson.fromJson(jsonObject.toString(), AccountTransBean.class);
            				m_itemLoadListener.onGetItem(accountTrans);
            			}     
            			else if(TextUtils.equals(RATED_ORDER_LIST, mCommand)){
            				CommentOrderBean info = gson.fromJson(jsonObject.toString(), CommentOrderBean.class);
            				JSONArray jArray1 = jsonObject.getJSONArray("rateOrderMerchList");
                  			if(jArray1.length() > 0){
                  				ArrayList<CommentMerchBean> commentMerchList = gson.fromJson(jArray1.toString(), new TypeToken<ArrayList<CommentMerchBean>>(){}.getType());
                  				info.setRateOrderMerchList(commentMerchList);
                  			}
            				m_itemLoadListener.onGetItem(info);
            			}  
            			else if(TextUtils.equals(USER_LIST, mCommand)){
            				Log.i("result", "info:"+jsonObject.toString());
            				UserBean userBean = gson.fromJson(jsonObject.toString(), UserBean.class);
            				// commCount is the server total, or 0 when the reply has no total.
            				userBean.setUserCount(commCount);//总记录数
            				m_itemLoadListener.onGetItem(userBean);
            			}
            			else if(TextUtils.equals(MEMBER_SOLD_BILL_LIST, mCommand)){
            				Log.i("result", "MEMBER_SOLD_BILL_LIST:"+jsonObject.toString());
            				DayAccountTotalBean accountBean = gson.fromJson(jsonObject.toString(), DayAccountTotalBean.class);
            				m_itemLoadListener.onGetItem(accountBean);
            			}
            			else if(TextUtils.equals(GROUP_SHOPPING_ORDER_LIST_BY_ID, mCommand)){
            				Log.i("result", "GROUP_SHOPPING_ORDER_LIST_BY_ID:"+jsonObject.toString());
            				GroupOrderBean info = gson.fromJson(jsonObject.toString(), GroupOrderBean.class);
            				// preOrder, balanceOrder and orderAddr are each optional and only
            				// attached when present.
            				JSONObject jObject1 = jsonObject.optJSONObject("preOrder");
            				if(jObject1 != null){
            					GroupOrderPayBean preOrder = gson.fromJson(jObject1.toString(), GroupOrderPayBean.class);
            					info.setPreOrder(preOrder);
            				}
            				jObject1 = jsonObject.optJSONObject("balanceOrder");
            				if(jObject1 != null){
            					GroupOrderPayBean balanceOrder = gson.fromJson(jObject1.toString(), GroupOrderPayBean.class);
            					info.setBalanceOrder(balanceOrder);
            				}
            				jObject1 = jsonObject.optJSONObject("orderAddr");
            				if(jObject1 != null){
            					EventBean groupInfo = gson.fromJson(jObject1.toString(), EventBean.class);
            					info.setGroupInfo(groupInfo);
            				}
                  			m_itemLoadListener.onGetItem(info);
            			}
            		}
            	}
            	return true;
        	}else{
        		if(TextUtils.equals(TIMEOUT, code)){
        			// Besides the dialog, the user is logged out through UserUtils.
        			SysAlertDialog.showAutoHideDialog(m_context, "", "你的帐号在其他设备登录或还未登录！", Toast.LENGTH_SHORT);
        			UserUtils.getInstance().logout(m_context);
        		}else if(TextUtils.equals(DEPRECATED, code)){
        			SysAlertDialog.showAutoHideDialog(m_context, "提示", "版本过低，请升级新版本", Toast.LENGTH_LONG);
        		}else{
        			// A missing message field throws, and the catch then reports the parse error
        			// instead.
        			errMsg = returnJsonObject.getString("message");
    				m_itemLoadListener.onError(m_bFirstPage, mCommand, errMsg);
        		}
        	}
        }catch(Exception e)
        {
        	com.lanrolor.hsc.tools.Log.e(TAG, "jsonAnalysis exception! detail:" + e.getMessage());
        	m_itemLoadListener.onError(m_bFirstPage, mCommand, "解析数据出错！");
        }
        return false;
    }
	
	/**
	 * Bound to the main looper so posted listener calls run on the UI thread; its callback returns
	 * false and it is used only for post.
	 */
	private final Handler m_viHandle = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			return false;
		}
	});

    
}
