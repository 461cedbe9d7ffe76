/*
 * Sends the app's requests to one HTTP connector, with one public method per server command, and
 * turns each JSON reply into values passed to a callback supplied by the caller. Each public
 * method records its command, collects its form fields and calls operationPersonalInfo. That
 * method adds version, command, optional device details and an optional login token, then posts
 * the request, as multipart when files are attached. Replies come back through a handler made for
 * each request and go into jsonAnalysis. There the reply code is checked, AppConfig is filled
 * after register or login, and the result type is chosen by command. One shared instance holds the
 * callback, context, current command and login flag, so initlize has to run before the first
 * request.
 */
package com.lanrolor.hsc.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.bean.ContactBean;
import com.lanrolor.hsc.bean.DayAccountTotalBean;
import com.lanrolor.hsc.bean.ListBean;
import com.lanrolor.hsc.bean.StatisticsDataBean;
import com.lanrolor.hsc.bean.event.EventBean;
import com.lanrolor.hsc.bean.event.GroupOrderBean;
import com.lanrolor.hsc.bean.event.GroupOrderPayBean;
import com.lanrolor.hsc.bean.merch.AttributeBean;
import com.lanrolor.hsc.bean.merch.ImageBean;
import com.lanrolor.hsc.bean.merch.MerchCatLevelOne;
import com.lanrolor.hsc.bean.merch.RecommendInfo;
import com.lanrolor.hsc.bean.user.AccountAndBankInfo;
import com.lanrolor.hsc.bean.user.AccountTransSumBean;
import com.lanrolor.hsc.bean.user.AuthBean;
import com.lanrolor.hsc.bean.user.AuthInfoBean;
import com.lanrolor.hsc.bean.user.MsgInfoBean;
import com.lanrolor.hsc.bean.user.PersonalDataInfo;
import com.lanrolor.hsc.bean.user.UserInfo;
import com.lanrolor.hsc.bean.user.UserRight;
import com.lanrolor.hsc.bean.user.UserRightBean;
import com.lanrolor.hsc.tools.Log;
import com.lanrolor.hsc.util.DevicesInfo;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.net.JsonHttpResHandler;
import com.lanrolor.net.UploadFile;
import com.lanrolor.net.XYHttpClient;
import com.lanrolor.utils.SysAlertDialog;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNewInfos {
    private static final String TAG = "SubmitUserInfos";
    private static GetNewInfos g_instance = null;
    /**
     * Each command name is sent as the command field and compared again in jsonAnalysis.
     * USER_CHANGE_PWD and CHANGE_PWD hold the same value, so a password-change reply matches the
     * CHANGE_PWD check there and takes the message-only path.
     */
    public static final String USER_REGISTER = "reg4supplier";            //用户注册4商家
    public static final String USER_LOGIN = "login4Supplier";             //用户登录4商家
    public static final String USER_CHANGE_PWD = "changePWD";             //用户修改密码
    public static final String MEMBER_HEADER_UPLOAD = "memberHeaderUpload";          //上传用户头像
    /**
     * jsonAnalysis compares the reply's code only against SUCCESS, EMPTY, TIMEOUT and DEPRECATED.
     * Every other code, FAILE included, goes to onFailure with the reply's message.
     */
    private static final String SUCCESS = "SUCCESS";
    private static final String FAILE = "FAILE";
    private static final String EMPTY = "EMPTY";
    private static final String TIMEOUT = "TIMEOUT";
    private static final String DEPRECATED = "DEPRECATED";
    public static final String SUPPLIER_AUTH = "auth";
    public static final String SUPPLIER_DETAIL_INFO = "supplierInfo";
    public static final String SUPPLIER_PERSON_CENTER = "supplierPersonCenter";
    public static final String ACCOUNT_INFO = "accountInfo";
    public static final String MERCH_INFO_CU = "merchInfoCU";
    public static final String MERCH_CAT_LIST = "merchCatList";
    public static final String CONST_LIST = "constList";
    public static final String MERCHINFO_BY_ID = "merchInfoByIDS";
    public static final String SUPPLIERIS_AUTH = "supplierisauth";
    public static final String MESSAGES_LIST4SUPPLIER = "messagesList4Supplier";
    public static final String MESSAGES_NEWHINT4SUPPLIER = "messagesNewHint4Supplier";

    public static final String ACCOUNT_TRANS_SUM = "accountTransSum"; //商户资金中心
    public static final String SUPPLIER_BANK_INFO = "supplierBankInfo";//获取账户信息
    public static final String MEMBER_SERVICE_AREA_UPDATE = "memberServiceAreaUpdate";//配送服务区域更新
    public static final String MERCH_IMAGE_LIST = "productImageList";//商品图片列表
    public static final String MERCH_IMAGE_UPLOAD = "productImageUpload"; //商品图片上传
    public static final String MERCH_IMAGE_REMOVE = "productImageRemove";//商品图片删除
    public static final String RATED_AUTH_INFO = "ratedAuthInfo";//个人资料
    public static final String CHANGE_PWD = "changePWD";//修改密码
    public static final String ACCOUNT_AND_BANK_INFO = "accountAndBankInfo";//获取账户余额和银行帐号
    public static final String RATED_ORDER_MERCH_REPLY = "ratedOrderMerchReply";//商品评论回复
    public static final String SUPPLIER_BANK_MODIFY = "supplierBankModify";//账户修改
    public static final String ORDER_STEP2ACCEPT = "orderStep2Accept";//确认订单
    public static final String ORDER_STEP2EXPRESS = "orderStep2Express";//开始配送
    public static final String ORDER_STEP2FINISH = "orderStep2Finish";//完成订单
    public static final String USER_LOGOUT = "logout";// 用户注销
    public static final String MEMBER_SOLD_BILL_CU = "memberSoldBillCU"; //记账接口
    public static final String MEMBER_SOLD_BILL2PAID = "memberSoldBill2Paid";//已付款接口
    public static final String USER_REMOVE = "userRemove";//离职操作接口
    public static final String USER_RIGHT = "userRight";//权限接口
    public static final String USER_RIGHT_UPDATE = "userRightUpdate";//权限更新接口
    public static final String MERCHINFO_SWITCH_ONLINE = "merchInfoSwitchOnline";//商品上线切换接口
    public static final String GROUP_SHOPPING_ONLINE = "groupShoppingOnline";//团购发布接口
    public static final String GROUP_SHOPPING_INFO_BY_ID = "groupShoppingInfoByID";//通过ID获取团购信息接口
    public static final String GROUP_SHOPPING_HANDOVER = "groupShoppingHandOver";//团购结束接口
    public static final String GROUP_SHOPPING_REFUND = "groupShoppingRefund";//团购作废接口
    public static final String GROUP_SHOPPING_ORDER_INFO_BY_ID = "groupShoppingOrderInfoByID";//通过ID获取团购订单信息接口
    public static final String ACCOUNT_CASH_APP = "accountCashApp";  //帐户提现接口
    public static final String MEMBER_SERVICE_AREA_LIST = "memberServiceAreaList"; //配送服务区域接口
    public static final String MEMBER_CUSTOMER_GRP_LIST = "memberCustomerList";//通讯录分组接口
    public static final String MEMBER_CUSTOMER_CU = "memberCustomerCU"; //通讯记录创建或更新接口
    public static final String MEMBER_CUSTOMER_BATCH_CU = "memberCustomerBatchCU"; //导入通讯记录创接口批量导入
    public static final String MEMBER_CUSTOMER_DELETE = "memberCustomerDelete"; //删除通讯记录接口
    public static final String GROUP_SHOPPING_CU = "groupShoppingCU";  //团购接口
    public static final String GROUP_SHOPPING_CREATE_BALANCE_ORDER = "groupShoppingCreateBalanceOrder";//创建尾款订单接口
    public static final String SUPPLIER_BANK_MODIFY_IS_SUBMIT = "supplierBankModifyIsSubmit";//账户修改是否已提交
    public static final String SUPPLIER_CHARGE_WAY_INFO = "supplierChargeWayInfo";//获取商户结账方式
    public static final String SUPPLIER_CHARGE_WAY_TOGGLE = "supplierChargeWayToggle";//修改商户结账方式

    /**
     * Holds the command of the latest request; each request's handler sets it back to its own
     * command when the reply arrives, so the reply is parsed for the command it answers.
     */
    private String mAction;
    /**
     * Set only by initlize. It supplies the push client id on device-tagged requests and is used
     * to show dialogs and log out on TIMEOUT or DEPRECATED replies, so requests sent before
     * initlize reach those places with a null context.
     */
    private Context mContext;
    /**
     * Adds imei and token to a request when true. Many methods set it to true and no method here
     * sets it back to false. Methods that pass it unchanged, such as login, the order steps,
     * userRight and getMerchInfo, therefore send the token whenever any earlier call has set it.
     */
    private boolean isNeedLogin;

    /**
     * Receives every result along with the command string, so one callback object can tell the
     * replies of different requests apart.
     */
    private OnHttpRequestCallback requestCallback;
    /**
     * Only the newest handler is kept in this field, and nothing in this class reads it outside
     * operationPersonalInfo.
     */
    private JsonHttpResHandler httpResHandler;

    /**
     * Lazily creates the single shared instance. The context argument is not stored here; only
     * initlize stores a context and a callback.
     */
    public static GetNewInfos getInstance(Context context) {
        if (g_instance == null) {
            g_instance = new GetNewInfos();
        }
        return g_instance;
    }

    /**
     * Without a callback, the handlers skip success and failure replies. Calling this again
     * replaces the callback for replies that are still pending too, because the handlers read the
     * field when the reply arrives.
     */
    public void initlize(Context context, OnHttpRequestCallback httpRequestCallback) {
        this.requestCallback = httpRequestCallback;
        this.mContext = context;
    }

    /**
     * Expects at least two values: the phone number first, sent as both realCd and phone, and the
     * password second. It passes true for isNeedDevices, so os, model, device id and push client
     * id go with it.
     */
    public void onUserRegister(String... params) {
        mAction = USER_REGISTER;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("realCd", params[0]));
        valueParams.add(new BasicNameValuePair("phone", params[0]));
        valueParams.add(new BasicNameValuePair("Regclient", URLConstants.ANDROID));
        valueParams.add(new BasicNameValuePair("regPassword", params[1]));
        operationPersonalInfo(mAction, true, isNeedLogin, valueParams);
    }

    /**
     * params[0] is the user name and params[1] the password. On success, jsonAnalysis stores the
     * token, imei, head image and the eight permission flags in AppConfig before calling back with
     * a UserInfo.
     */
    public void onUserLogin(String... params) {
        mAction = USER_LOGIN;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("userName", params[0]));
        valueParams.add(new BasicNameValuePair("password", params[1]));
        operationPersonalInfo(mAction, true, isNeedLogin, valueParams);
    }

    /**
     * Sends the old password first and the new one second. The reply matches CHANGE_PWD in
     * jsonAnalysis and so yields only the server's message text.
     */
    public void onUserChangePassWd(String... params) {
        mAction = USER_CHANGE_PWD;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("oldPassword", params[0]));
        valueParams.add(new BasicNameValuePair("newPassword", params[1]));
        operationPersonalInfo(mAction, true, isNeedLogin, valueParams);
    }

    //提交是否需要登录判断
    public void onUserLogout() {
        // Sends only version, command, imei and token. A SUCCESS reply skips data parsing and
        // calls back with the server message.
        mAction = USER_LOGOUT;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * imgHead goes as a plain form value, not a file part. The reply's data is handed back as a
     * raw string.
     */
    public void memberHeaderUpload(String... params) {
        mAction = MEMBER_HEADER_UPLOAD;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("imgHead", params[0]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * jsonData is passed through as one field, so the caller must build the whole batch as JSON
     * text. Success returns only the message.
     */
    public void memberCustomerBatchCU(String jsonData) {
        mAction = MEMBER_CUSTOMER_BATCH_CU;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("jsonData", jsonData));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * The same command creates or updates a contact using the bean's id as given. Success returns
     * only the message text.
     */
    public void memberCustomerCU(ContactBean info) {
        mAction = MEMBER_CUSTOMER_CU;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", info.getId()));
        valueParams.add(new BasicNameValuePair("name", info.getName()));
        valueParams.add(new BasicNameValuePair("contact", info.getContact()));
        valueParams.add(new BasicNameValuePair("cellPhone", info.getCellPhone()));
        valueParams.add(new BasicNameValuePair("address", info.getAddress()));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    public void groupShoppingCU(EventBean info) {
        mAction = GROUP_SHOPPING_CU;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", info.getId()));
        valueParams.add(new BasicNameValuePair("title", info.getTitle()));
        valueParams.add(new BasicNameValuePair("descript", info.getDescript()));
        valueParams.add(new BasicNameValuePair("startTime", info.getStartTime()));
        valueParams.add(new BasicNameValuePair("endTime", info.getEndTime()));
        // Numeric fields become text by string concatenation, so a minNum of 5 is sent as "5".
        valueParams.add(new BasicNameValuePair("minNum", "" + info.getMinNum()));
        valueParams.add(new BasicNameValuePair("maxOrderNum", "" + info.getMaxOrderNum()));
        valueParams.add(new BasicNameValuePair("minOrderNum", ""+info.getMinOrderNum()));
        valueParams.add(new BasicNameValuePair("limitNum", "" + info.getLimitNum()));
        valueParams.add(new BasicNameValuePair("prePay", info.getPrePay()));
        valueParams.add(new BasicNameValuePair("gtype", info.getGtype()));
        valueParams.add(new BasicNameValuePair("price", info.getPrice()));
        valueParams.add(new BasicNameValuePair("balUnitName", info.getBalUnitName()));
        valueParams.add(new BasicNameValuePair("unitName", info.getUnitName()));
        // With a local image path, the request goes as multipart with one part named imgHeadFile.
        // With a null or empty path, it is a plain post with the form fields only.
        if (!TextUtils.isEmpty(info.getImgHeadFile())) {
            UploadFile[] formFiles = new UploadFile[1];
            // 上传图片文件
            formFiles[0] = new UploadFile(info.getImgHeadFile(), "imgHeadFile", null);
            operationPersonalInfo(mAction, false, isNeedLogin, valueParams, formFiles);
        } else {
            operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
        }
    }

    /**
     * serviceArea is a single string built by the caller. Success returns only the message.
     */
    public void memberServiceAreaUpdate(String... params) {
        mAction = MEMBER_SERVICE_AREA_UPDATE;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("serviceArea", params[0]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * The reply's data array is handed to the callback as a JSONArray, not mapped to beans.
     */
    public void memberServiceAreaList() {
        mAction = MEMBER_SERVICE_AREA_LIST;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * Accept, express and finish each send only orderId and take the message-only success path.
     * None of them sets isNeedLogin; they pass whatever value it already holds.
     */
    public void orderStep2Accept(String... params) {
        mAction = ORDER_STEP2ACCEPT;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("orderId", params[0]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    public void orderStep2Express(String... params) {
        mAction = ORDER_STEP2EXPRESS;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("orderId", params[0]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    public void orderStep2Finish(String... params) {
        mAction = ORDER_STEP2FINISH;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("orderId", params[0]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * The reply's data is mapped to an AuthBean in jsonAnalysis.
     */
    public void supplierDetailInfo() {
        mAction = SUPPLIER_DETAIL_INFO;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * The reply's data comes back to the callback as unparsed text.
     */
    public void supplierisauth() {
        mAction = SUPPLIERIS_AUTH;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * The reply's data is mapped to a StatisticsDataBean.
     */
    public void supplierPersonalCenter() {
        mAction = SUPPLIER_PERSON_CENTER;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * The reply's data is mapped to an AuthInfoBean.
     */
    public void accountInfo() {
        mAction = ACCOUNT_INFO;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * Copies seventeen bean fields into the form. imgIdCard and imgLicense are sent as text
     * values, not as uploaded files. Success returns only the message text.
     */
    public void supplierAuth(AuthBean info) {
        mAction = SUPPLIER_AUTH;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("descript", info.getDescript()));
        valueParams.add(new BasicNameValuePair("idCard", info.getIdCard()));
        valueParams.add(new BasicNameValuePair("companyName", info.getCompanyName()));
        valueParams.add(new BasicNameValuePair("legalName", info.getLegalName()));
        valueParams.add(new BasicNameValuePair("orgCode", info.getOrgCode()));
        valueParams.add(new BasicNameValuePair("license", info.getLicense()));
        valueParams.add(new BasicNameValuePair("province", info.getProvince()));
        valueParams.add(new BasicNameValuePair("provinceName", info.getProvinceName()));
        valueParams.add(new BasicNameValuePair("city", info.getCity()));
        valueParams.add(new BasicNameValuePair("cityName", info.getCityName()));
        valueParams.add(new BasicNameValuePair("address", info.getAddress()));
        valueParams.add(new BasicNameValuePair("registerTime", info.getRegisterTime()));
        valueParams.add(new BasicNameValuePair("bank", info.getBank()));
        valueParams.add(new BasicNameValuePair("bankAccount", info.getBankAccount()));
        valueParams.add(new BasicNameValuePair("accountNM", info.getAccountNM()));
        valueParams.add(new BasicNameValuePair("imgIdCard", info.getImgIdCard()));
        valueParams.add(new BasicNameValuePair("imgLicense", info.getImgLicense()));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    public void memberSoldBillCU(DayAccountTotalBean info) {
        mAction = MEMBER_SOLD_BILL_CU;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        // custID is filled from getCompid, while cusNM comes from getCustNM.
        valueParams.add(new BasicNameValuePair("custID", info.getCompid()));
        valueParams.add(new BasicNameValuePair("cusNM", info.getCustNM()));
        valueParams.add(new BasicNameValuePair("soldTime", info.getSoldTime()));
        valueParams.add(new BasicNameValuePair("total", info.getTotal()));
        valueParams.add(new BasicNameValuePair("balance", info.getBalance()));
        valueParams.add(new BasicNameValuePair("billNo", info.getBillNo()));
        valueParams.add(new BasicNameValuePair("payStatus", info.getPayStatus()));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Marks one bill as paid by id; success returns only the message text.
     */
    public void memberSoldBill2Paid(String id) {
        mAction = MEMBER_SOLD_BILL2PAID;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", id));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Every bean field goes as text, with extendJson and imgShowNO carrying JSON built by the
     * bean. Success returns the reply's data as a string.
     */
    public void merchInfoCu(RecommendInfo info) {
        mAction = MERCH_INFO_CU;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", info.getId()));
        valueParams.add(new BasicNameValuePair("name", info.getName()));
        valueParams.add(new BasicNameValuePair("level1Code", info.getLevel1Code()));
        valueParams.add(new BasicNameValuePair("level2Code", info.getLevel2Code()));
        valueParams.add(new BasicNameValuePair("unitName", info.getUnitName()));
        valueParams.add(new BasicNameValuePair("packSize", info.getPackSize()));
        valueParams.add(new BasicNameValuePair("brand", info.getBrand()));
        valueParams.add(new BasicNameValuePair("grade", info.getGrade()));
        valueParams.add(new BasicNameValuePair("verder", info.getVerder()));
        valueParams.add(new BasicNameValuePair("place", info.getPlace()));
        valueParams.add(new BasicNameValuePair("dayofhour", info.getDayofhour()));
        valueParams.add(new BasicNameValuePair("beforeTimes", info.getBeforeTimes()));
        valueParams.add(new BasicNameValuePair("afterTimes", info.getAfterTimes()));
        valueParams.add(new BasicNameValuePair("price", info.getPrice()));
        valueParams.add(new BasicNameValuePair("descript", info.getDescript()));
        valueParams.add(new BasicNameValuePair("markPrice", info.getMarkPrice()));
        valueParams.add(new BasicNameValuePair("costPrice", info.getCostPrice()));
        valueParams.add(new BasicNameValuePair("minNum", info.getMinNum()));
        valueParams.add(new BasicNameValuePair("secPrice", info.getSecPrice()));
        valueParams.add(new BasicNameValuePair("secUnitName", info.getSecUnitName()));
        valueParams.add(new BasicNameValuePair("extendJson", info.getExtendJson()));
        valueParams.add(new BasicNameValuePair("imgShowNO", info.getImgShowNoJson()));
        // getImagePathList must not return null, since its size is read directly.
        ArrayList<ImageBean> imagePathList = info.getImagePathList();
        UploadFile[] formFiles = new UploadFile[imagePathList.size()];
        // Each image becomes a part named imgs, built from its small url and kept in list order.
        // Three images give an array of length 3. An empty list gives length 0, and
        // operationPersonalInfo then falls back to a plain post.
        for (int i = 0, size = imagePathList.size(); i < size; i++) {
            ImageBean imageBean = imagePathList.get(i);
            formFiles[i] = new UploadFile(imageBean.getSmallurl(), "imgs", null);
        }
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams, formFiles);
    }

    /**
     * Sends no fields beyond version and command. The reply becomes a list of level-one
     * categories, each carrying its own level-two list.
     */
    public void getMerchCatLevelAll() {
        mAction = MERCH_CAT_LIST;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * Fixes codeType to unitName; the reply's data array comes back as ListBean entries.
     */
    public void constList() {
        mAction = CONST_LIST;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("codeType", "unitName"));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Sends bank name, account number and holder name as fields, plus three file parts.
     */
    public void supplierBankModify(AccountAndBankInfo info) {
        mAction = SUPPLIER_BANK_MODIFY;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("bank", info.getBankName()));
        valueParams.add(new BasicNameValuePair("bankAccount", info.getBankNo()));
        valueParams.add(new BasicNameValuePair("accountNM", info.getAccount()));
        // Bank image first, ID card front second and back third; a part with no local file is left out.
        UploadFile[] formFiles = new UploadFile[3];
        // 上传图片文件
        formFiles[0] = new UploadFile(info.getBankImg(), "bankImg", null);
        formFiles[1] = new UploadFile(info.getIdCardf(), "idCardf", null);
        formFiles[2] = new UploadFile(info.getIdCardb(), "idCardb", null);
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams, formFiles);
    }

    /**
     * The reply's data is returned as text, and its content is also written to the Android log.
     */
    public void supplierBankModifyIsSubmit() {
        mAction = SUPPLIER_BANK_MODIFY_IS_SUBMIT;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * Removes a staff member by memberId; success returns only the message text.
     */
    public void userRemove(String memberId) {
        mAction = USER_REMOVE;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("memberId", memberId));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Deletes one contact by id; success returns only the message text.
     */
    public void memberCustomerDelete(String id) {
        mAction = MEMBER_CUSTOMER_DELETE;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", id));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * jsonAnalysis turns the reply into eight permission entries for this member.
     */
    public void userRight(String memberId) {
        mAction = USER_RIGHT;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("memberId", memberId));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Needs at least eleven values, in this order: realCd, password, memberId, then the flags
     * merch, orders, bill, report, account, area, comments and customers. With fewer values, an
     * ArrayIndexOutOfBoundsException is thrown at the first missing index, before anything is
     * sent.
     */
    public void userRightUpdate(String... params) {
        mAction = USER_RIGHT_UPDATE;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("realCd", params[0]));
        valueParams.add(new BasicNameValuePair("password", params[1]));
        valueParams.add(new BasicNameValuePair("memberId", params[2]));
        valueParams.add(new BasicNameValuePair("merch", params[3]));
        valueParams.add(new BasicNameValuePair("orders", params[4]));
        valueParams.add(new BasicNameValuePair("bill", params[5]));
        valueParams.add(new BasicNameValuePair("report", params[6]));
        valueParams.add(new BasicNameValuePair("account", params[7]));
        valueParams.add(new BasicNameValuePair("area", params[8]));
        valueParams.add(new BasicNameValuePair("comments", params[9]));
        valueParams.add(new BasicNameValuePair("customers", params[10]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Only params[0] is read, as merchId. The reply is built into a RecommendInfo with its image
     * list and, if present, its attribute list.
     */
    public void getMerchInfo(String... params) {
        mAction = MERCHINFO_BY_ID;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("merchId", params[0]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * The reply's data is mapped to an EventBean.
     */
    public void getGroupShoppingInfoByID(String id) {
        mAction = GROUP_SHOPPING_INFO_BY_ID;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", id));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Sends no fields of its own. The reply's paylater value is read by the same branch as
     * supplierChargeWayInfo and handed back as an int.
     */
    public void supplierChargeWayToggle(){
        isNeedLogin = true;
        mAction = SUPPLIER_CHARGE_WAY_TOGGLE;
        operationPersonalInfo(mAction,false,isNeedLogin,null);
    }

    /**
     * The callback gets the paylater integer, or 0 when the reply lacks it.
     */
    public void supplierChargeWayInfo(){
        isNeedLogin = true;
        mAction = SUPPLIER_CHARGE_WAY_INFO;
        operationPersonalInfo(mAction,false,isNeedLogin,null);
    }

    /**
     * The reply is built into a GroupOrderBean with any nested pay orders and group details
     * attached.
     */
    public void getGroupShoppingOrderInfoByID(String id) {
        mAction = GROUP_SHOPPING_ORDER_INFO_BY_ID;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", id));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * All four values are sent as the caller's text, unchanged. Success returns only the message
     * text.
     */
    public void groupShoppingCreateBalanceOrder(String id, String num, String amount, String realAmount) {
        mAction = GROUP_SHOPPING_CREATE_BALANCE_ORDER;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", id));
        valueParams.add(new BasicNameValuePair("num", num));
        valueParams.add(new BasicNameValuePair("amount", amount));
        valueParams.add(new BasicNameValuePair("realAmount", realAmount));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Only params[0] is read, as merchId; success returns only the message text.
     */
    public void merchInfoSwitchOnline(String... params) {
        mAction = MERCHINFO_SWITCH_ONLINE;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("merchId", params[0]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Publish, refund and hand-over each send only the id and take the message-only success path.
     */
    public void groupShoppingOnline(String id) {
        mAction = GROUP_SHOPPING_ONLINE;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", id));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    public void groupShoppingRefund(String id) {
        mAction = GROUP_SHOPPING_REFUND;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", id));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    public void groupShoppingHandOver(String id) {
        mAction = GROUP_SHOPPING_HANDOVER;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", id));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * The cash amount goes as the caller's text; success returns only the message text.
     */
    public void accountCash(String... params) {
        mAction = ACCOUNT_CASH_APP;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("cash", params[0]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Shares its reply mapping to AccountAndBankInfo with accountAndBankInfo.
     */
    public void getBankInfo() {
        mAction = SUPPLIER_BANK_INFO;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * Needs four values: merchId, category, groupId and product. The reply's data array becomes a
     * list of ImageBean.
     */
    public void merchImageList(String... params) {
        mAction = MERCH_IMAGE_LIST;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("merchId", params[0]));
        valueParams.add(new BasicNameValuePair("category", params[1]));
        valueParams.add(new BasicNameValuePair("groupId", params[2]));
        valueParams.add(new BasicNameValuePair("product", params[3]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * showNO is an integer turned into text, and image is sent as a field value, not a file part.
     * Success returns only the message text.
     */
    public void merchImageUpload(ImageBean imageInfo) {
        mAction = MERCH_IMAGE_UPLOAD;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("merchId", imageInfo.getMerchId()));
        valueParams.add(new BasicNameValuePair("showNO", "" + imageInfo.getShowNO()));
        valueParams.add(new BasicNameValuePair("id", imageInfo.getId()));
        valueParams.add(new BasicNameValuePair("image", imageInfo.getImage()));
        valueParams.add(new BasicNameValuePair("category", imageInfo.getCategory()));
        valueParams.add(new BasicNameValuePair("groupId", imageInfo.getGroupId()));
        valueParams.add(new BasicNameValuePair("product", imageInfo.getProduct()));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * params[0] is the image id and params[1] the product value; success returns only the message
     * text.
     */
    public void merchImageRemove(String... params) {
        mAction = MERCH_IMAGE_REMOVE;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", params[0]));
        valueParams.add(new BasicNameValuePair("product", params[1]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * params[0] is the rating id and params[1] the reply text.
     */
    public void ratedOrderMerchReply(String... params) {
        mAction = RATED_ORDER_MERCH_REPLY;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("id", params[0]));
        valueParams.add(new BasicNameValuePair("comment", params[1]));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * Both filters are sent as given. The reply's data array becomes a list of ContactBean.
     */
    public void memberCustomerGrpList(String indexChar, String custNM) {
        mAction = MEMBER_CUSTOMER_GRP_LIST;
        isNeedLogin = true;
        List<NameValuePair> valueParams = new ArrayList<NameValuePair>();
        valueParams.add(new BasicNameValuePair("indexChar", indexChar));
        valueParams.add(new BasicNameValuePair("custNM", custNM));
        operationPersonalInfo(mAction, false, isNeedLogin, valueParams);
    }

    /**
     * The reply's data is mapped to AccountAndBankInfo.
     */
    public void accountAndBankInfo() {
        mAction = ACCOUNT_AND_BANK_INFO;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * The reply's data is mapped to PersonalDataInfo.
     */
    public void ratedAuthInfo() {
        mAction = RATED_AUTH_INFO;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * The reply's data array becomes a list of MsgInfoBean.
     */
    public void msgList4Supplier() {
        mAction = MESSAGES_LIST4SUPPLIER;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * The reply's data comes back as raw text.
     */
    public void messagesNewHint4Supplier() {
        mAction = MESSAGES_NEWHINT4SUPPLIER;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * The reply's data is mapped to AccountTransSumBean.
     */
    public void accountTransSum() {
        mAction = ACCOUNT_TRANS_SUM;
        isNeedLogin = true;
        operationPersonalInfo(mAction, false, isNeedLogin, null);
    }

    /**
     * Builds the form in a fixed order: version and command first, then device fields, then login
     * fields, then the caller's fields in their given order. For example, login with isNeedLogin
     * still false sends version, command, os_info, os_version, device_type, imei, clientId,
     * userName and password. When both flags are true, two imei pairs go out: the device id first
     * and the user imei second.
     */
    private void operationPersonalInfo(final String action, boolean isNeedDevices, boolean isNeedLogin, List<NameValuePair> valueParams, UploadFile[] files) {
        // The command field below is read from mAction, not from action, so mAction must hold this
        // request's command here.
        this.mAction = action;
        // Each request gets its own handler, which puts back the command it was sent for before the
        // reply is parsed, so two requests in flight on one instance are each parsed as their own.
        // Its callbacks read requestCallback from the instance, so they follow later initlize calls.
        httpResHandler = new JsonHttpResHandler() {
            @Override
            public void onSuccess(String content) {
                mAction = action;
                try {
                    // Text that is not a JSON object throws here, and the catch reports onError
                    // with a fixed message.
                    JSONObject response = new JSONObject(content);
                    if (requestCallback != null && response != null) {
                        jsonAnalysis(response);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "operationPersonalInfo() exception! response:" + e.getMessage());
                    requestCallback.onError(mAction, "返回信息错误！");
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Replies the client already parsed skip the text step and go straight to
                // jsonAnalysis.
                mAction = action;
                if (requestCallback != null) jsonAnalysis(response);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Network-level failures report a fixed message, and the server's content is
                // ignored.
                mAction = action;
                if (requestCallback != null)
                    requestCallback.onFailure(mAction, "访问网络数据失败！");
            }
        };
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("version", URLConstants.VERSION));
        params.add(new BasicNameValuePair("command", mAction));
        // Only register, login and password change pass true here.
        if (isNeedDevices) {
            params.add(new BasicNameValuePair("os_info", URLConstants.ANDROID));
            params.add(new BasicNameValuePair("os_version", DevicesInfo.newInstance().getDeviceSoftwareVersion()));
            params.add(new BasicNameValuePair("device_type", DevicesInfo.newInstance().getPhoneModel()));
            params.add(new BasicNameValuePair("imei", DevicesInfo.newInstance().getDeviceId()));
            // Reads the push client id with mContext, so initlize must have run.
            params.add(new BasicNameValuePair("clientId", PushManager.getInstance().getClientid(mContext)));
        }
        // The imei and token are read from UserUtils at send time, so a session stored after login
        // is picked up without rebuilding this object.
        if (isNeedLogin) {
            params.add(new BasicNameValuePair("imei", UserUtils.getInstance().getUserImei()));
            params.add(new BasicNameValuePair("token", UserUtils.getInstance().getUserToken()));
        }
        // A null or empty list adds nothing, so requests without fields send only the common
        // pairs.
        if (valueParams != null && valueParams.size() > 0) {
            for (NameValuePair p : valueParams) {
                params.add(p);
            }
        }
        // A non-empty file array selects the multipart upload; a null or zero-length array uses
        // the plain post.
        if (files != null && files.length > 0) {
            XYHttpClient.postFile(URLConstants.OPENAPI_CONNECTOR, httpResHandler, params, files);
        } else {
            XYHttpClient.asyncPost(URLConstants.OPENAPI_CONNECTOR, httpResHandler, params);
        }
    }

    /**
     * Convenience form for requests with no file parts.
     */
    private void operationPersonalInfo(final String action, boolean isNeedDevices, boolean isNeedLogin, List<NameValuePair> valueParams) {
        operationPersonalInfo(action, isNeedDevices, isNeedLogin, valueParams, null);
    }

    /**
     * Runs after the handler has reset mAction to the command the reply answers. SUCCESS replies
     * call back with either the message or data parsed by command. EMPTY replies produce no
     * callback at all, and TIMEOUT and DEPRECATED show a dialog instead. Any other code goes to
     * onFailure. A missing required field or a malformed part throws JSONException, which ends in
     * onError.
     */
    private void jsonAnalysis(JSONObject response) {
        try {
            // getString throws when code is absent, so a reply without a code ends in onError.
            String code = response.getString("code");
            if (SUCCESS.equals(code)) {
                // Commands listed here only need confirmation, so they skip the data field and
                // receive the reply's message text. Every other command this class sends has its
                // own branch below.
                if (!TextUtils.equals(USER_LOGOUT, mAction)&&!TextUtils.equals(CHANGE_PWD, mAction)&&!TextUtils.equals(ORDER_STEP2ACCEPT, mAction)&&
                        !TextUtils.equals(ORDER_STEP2EXPRESS, mAction) && !TextUtils.equals(ORDER_STEP2FINISH, mAction)&&!TextUtils.equals(ACCOUNT_CASH_APP, mAction)&&
                        !TextUtils.equals(MERCH_IMAGE_UPLOAD, mAction) && !TextUtils.equals(MERCH_IMAGE_REMOVE, mAction)&&!TextUtils.equals(MEMBER_SERVICE_AREA_UPDATE, mAction)&&
                        !TextUtils.equals(MERCHINFO_SWITCH_ONLINE, mAction) && !TextUtils.equals(GROUP_SHOPPING_ONLINE, mAction)&&!TextUtils.equals(GROUP_SHOPPING_HANDOVER, mAction)&&
                        !TextUtils.equals(GROUP_SHOPPING_REFUND, mAction) && !TextUtils.equals(USER_REMOVE, mAction)&&!TextUtils.equals(MEMBER_CUSTOMER_DELETE, mAction)&&
                        !TextUtils.equals(MEMBER_CUSTOMER_BATCH_CU, mAction) && !TextUtils.equals(MEMBER_CUSTOMER_CU, mAction)&&!TextUtils.equals(RATED_ORDER_MERCH_REPLY, mAction)&&
                        !TextUtils.equals(MEMBER_SOLD_BILL_CU, mAction) && !TextUtils.equals(MEMBER_SOLD_BILL2PAID, mAction)&&!TextUtils.equals(SUPPLIER_BANK_MODIFY, mAction)&&
                        !TextUtils.equals(GROUP_SHOPPING_CREATE_BALANCE_ORDER, mAction)&&!TextUtils.equals(SUPPLIER_AUTH, mAction)) {
                    Gson gson = new Gson();
                    String json = null;
                    // A missing or null data field leaves json null, and then none of the branches
                    // below runs and no callback is made.
                    if(!response.isNull("data")) {//是否包含键值为data的数据
                        json = response.getString("data"); // 需要data解析
                    }
                    if (json != null) {
                        // Register and login both need a token object inside data. If it is
                        // missing, getJSONObject throws and the reply ends in onError, without
                        // AppConfig being touched.
                        if (USER_REGISTER.equals(mAction)||USER_LOGIN.equals(mAction)) {
                            UserInfo userInfo = gson.fromJson(json.toString(), UserInfo.class);
                            JSONObject _json = new JSONObject(json);
                            JSONObject token = _json.getJSONObject("token");
                            UserInfo.UserToken userToken = gson.fromJson(token.toString(), UserInfo.UserToken.class);
                            userInfo.setUserToken(userToken);
                            AppConfig.getInstance().setUserToken(userToken.getToken());
                            AppConfig.getInstance().setUserImei(userToken.getImei());
                            AppConfig.getInstance().setUserHead(userInfo.getLogoURL());
                            // Only login reads the right object, so register leaves the stored
                            // permission flags as they were.
                            if(USER_LOGIN.equals(mAction)) {
                                JSONObject right = _json.getJSONObject("right");
                                UserRight userRight = gson.fromJson(right.toString(), UserRight.class);
                                userInfo.setUserRight(userRight);
                                AppConfig.getInstance().setIsAdamin(userRight.getIsadmin());
                                // An admin account gets all eight flags set to 1, whatever the
                                // individual values in the reply. A non-admin whose reply has
                                // merch 1 and orders 0 keeps exactly those values.
                                if(userRight.getIsadmin() == 1){
                                    AppConfig.getInstance().setArea(1);
                                    AppConfig.getInstance().setAccount(1);
                                    AppConfig.getInstance().setBill(1);
                                    AppConfig.getInstance().setComments(1);
                                    AppConfig.getInstance().setCustomers(1);
                                    AppConfig.getInstance().setMerch(1);
                                    AppConfig.getInstance().setOrders(1);
                                    AppConfig.getInstance().setReport(1);
                                }else {
                                    AppConfig.getInstance().setArea(userRight.getArea());
                                    AppConfig.getInstance().setAccount(userRight.getAccount());
                                    AppConfig.getInstance().setBill(userRight.getBill());
                                    AppConfig.getInstance().setComments(userRight.getComments());
                                    AppConfig.getInstance().setCustomers(userRight.getCustomers());
                                    AppConfig.getInstance().setMerch(userRight.getMerch());
                                    AppConfig.getInstance().setOrders(userRight.getOrders());
                                    AppConfig.getInstance().setReport(userRight.getReport());
                                }
                            }
                            // The callback receives the UserInfo with its token attached and, for
                            // login, its rights.
                            requestCallback.onSuccess(mAction, userInfo);//返回给UI做操作
                        }else if (MEMBER_HEADER_UPLOAD.equals(mAction)) {
                            requestCallback.onSuccess(mAction, json.toString());//返回给UI做操作
                        }else if (TextUtils.equals(SUPPLIER_DETAIL_INFO, mAction)) {
                            AuthBean authInfo = gson.fromJson(json.toString(), AuthBean.class);
                            requestCallback.onSuccess(mAction, authInfo);
                        }else if(TextUtils.equals(SUPPLIER_PERSON_CENTER, mAction)){
                            StatisticsDataBean pcInfo = gson.fromJson(json.toString(), StatisticsDataBean.class);
                            requestCallback.onSuccess(mAction, pcInfo);
                        }else if (TextUtils.equals(MERCH_CAT_LIST, mAction)) {
                            // The array is read from the reply itself rather than from the json
                            // string. Each entry is parsed to a level-one bean and then given its
                            // sub list.
                            JSONArray jArray =  response.optJSONArray("data");
                            ArrayList<MerchCatLevelOne> merchCatLevel1List = new ArrayList<>();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jArray.get(i);
                                MerchCatLevelOne catOne = gson.fromJson(jsonObject1.toString(), MerchCatLevelOne.class);
                                // Every level-one entry must carry a sub array or getJSONArray
                                // throws. An empty sub array leaves that entry's list unset.
                                JSONArray jArray1 = jsonObject1.getJSONArray("sub");
                                if(jArray1.length() > 0){ // 可能没有二级分类
                                    // The TypeToken keeps the generic element type, which Gson
                                    // would otherwise lose at runtime.
                                    ArrayList<MerchCatLevelOne> catTwoList = gson.fromJson(jArray1.toString(), new TypeToken<ArrayList<MerchCatLevelOne>>() {}.getType());
                                    catOne.setList(catTwoList);
                                }
                                merchCatLevel1List.add(catOne);
                            }
                            requestCallback.onSuccess(mAction, merchCatLevel1List);
                        }else if (TextUtils.equals(CONST_LIST, mAction)) {
                            // The data array is converted back to text so Gson can map it to the
                            // list type.
                            ArrayList<ListBean> mUnitList = gson.fromJson(response.optJSONArray("data").toString(), new TypeToken<ArrayList<ListBean>>() {}.getType());
                            requestCallback.onSuccess(mAction, mUnitList);
                        }else if (MERCHINFO_BY_ID.equals(mAction)) {
                            RecommendInfo recommendInfo = gson.fromJson(json.toString(), RecommendInfo.class);
                            JSONObject jsonObject = new JSONObject(json);
                            // allImgList is required: get throws when it is absent and the reply
                            // ends in onError. extendList is attached only when it is present as
                            // an array.
                            ArrayList<ImageBean> imageList = gson.fromJson(jsonObject.get("allImgList").toString(), new TypeToken<List<ImageBean>>() {}.getType());
                            recommendInfo.setImagePathList(imageList);
                            if(jsonObject.optJSONArray("extendList") != null) {
                                ArrayList<AttributeBean> extendList = gson.fromJson(jsonObject.get("extendList").toString(), new TypeToken<List<AttributeBean>>() {}.getType());
                                recommendInfo.setExtendList(extendList);
                            }
                            requestCallback.onSuccess(mAction, recommendInfo);
                        }else if (TextUtils.equals(SUPPLIERIS_AUTH, mAction)) {
                            requestCallback.onSuccess(mAction, json.toString());
                        }else if (MESSAGES_LIST4SUPPLIER.equals(mAction)) {
                            // Maps the data array straight to message beans, in server order.
                            ArrayList<MsgInfoBean> msgList = gson.fromJson(response.optJSONArray("data").toString(), new TypeToken<ArrayList<MsgInfoBean>>() {}.getType());
                            requestCallback.onSuccess(mAction, msgList);
                        }else if(TextUtils.equals(ACCOUNT_INFO, mAction)){
                            AuthInfoBean authInfo = gson.fromJson(json.toString(), AuthInfoBean.class);
                            requestCallback.onSuccess(mAction, authInfo);
                        }else if (MESSAGES_NEWHINT4SUPPLIER.equals(mAction)) {
                            requestCallback.onSuccess(mAction, json.toString());
                        }else if(TextUtils.equals(ACCOUNT_TRANS_SUM, mAction)){
                            AccountTransSumBean accountTranSum = gson.fromJson(json.toString(), AccountTransSumBean.class);
                            requestCallback.onSuccess(mAction, accountTranSum);
                        }else if(TextUtils.equals(SUPPLIER_BANK_INFO, mAction)||TextUtils.equals(ACCOUNT_AND_BANK_INFO,mAction)){
                            AccountAndBankInfo accountBankInfo = gson.fromJson(json.toString(), AccountAndBankInfo.class);
                            requestCallback.onSuccess(mAction, accountBankInfo);
                        }else if(TextUtils.equals(MEMBER_SERVICE_AREA_LIST,mAction)){
                            // Passes the raw array on unchanged; the caller reads its entries.
                            JSONArray jArray =  response.optJSONArray("data");
                            requestCallback.onSuccess(mAction, jArray);
                        }else if(TextUtils.equals(MERCH_INFO_CU,mAction)){
                            requestCallback.onSuccess(mAction, json.toString());
                        }else if(TextUtils.equals(SUPPLIER_BANK_MODIFY_IS_SUBMIT,mAction)){
                            android.util.Log.i("result", "info:" + json.toString());
                            requestCallback.onSuccess(mAction, json.toString());
                        }else if(TextUtils.equals(MERCH_IMAGE_LIST,mAction)){
                            ArrayList<ImageBean> merchImageList = gson.fromJson(response.optJSONArray("data").toString(), new TypeToken<ArrayList<ImageBean>>() {}.getType());
                            requestCallback.onSuccess(mAction, merchImageList);
                        }else if(TextUtils.equals(RATED_AUTH_INFO,mAction)){
                            android.util.Log.i("result", "info:" + json.toString());
                            PersonalDataInfo pcInfo = gson.fromJson(json.toString(), PersonalDataInfo.class);
                            requestCallback.onSuccess(mAction, pcInfo);
                        }else if(TextUtils.equals(USER_RIGHT,mAction)){
                            android.util.Log.i("result", "USER_RIGHT_info:" + json.toString());
                            // Fixed order: account, report, area, comments, merch, orders, bill,
                            // customers. Each entry pairs the reply's integer with a display
                            // label.
                            JSONObject _json = new JSONObject(json);
                            ArrayList<UserRightBean> list = new ArrayList<>();
                            list.add(getAuth(_json, "account", "资金管理"));
                            list.add(getAuth(_json, "report", "查看报表"));
                            list.add(getAuth(_json, "area", "配送区域管理"));
                            list.add(getAuth(_json, "comments", "评论管理"));
                            list.add(getAuth(_json, "merch", "商品维护"));
                            list.add(getAuth(_json, "orders", "订单管理"));
                            list.add(getAuth(_json, "bill", "流水账管理"));
                            list.add(getAuth(_json, "customers", "通讯录管理"));
                            requestCallback.onSuccess(mAction, list);
                        }else if(TextUtils.equals(USER_RIGHT_UPDATE,mAction)) {
                            requestCallback.onSuccess(mAction, json.toString());
                        }else if(TextUtils.equals(MEMBER_CUSTOMER_GRP_LIST,mAction)){
                            android.util.Log.i("result", "MEMBER_CUSTOMER_GRP_LIST:" + json.toString());
                            // Maps the data array straight to contact beans.
                            ArrayList<ContactBean> mContactList = gson.fromJson(response.optJSONArray("data").toString(), new TypeToken<ArrayList<ContactBean>>() {}.getType());
                            requestCallback.onSuccess(mAction, mContactList);
                        }else if(TextUtils.equals(GROUP_SHOPPING_INFO_BY_ID,mAction)){
                            android.util.Log.i("result", "GROUP_SHOPPING_INFO_BY_ID:" + json.toString());
                            // The whole data object maps to an EventBean.
                            EventBean info = gson.fromJson(json.toString(), EventBean.class);
                            requestCallback.onSuccess(mAction, info);
                        }else if(TextUtils.equals(GROUP_SHOPPING_ORDER_INFO_BY_ID,mAction)){
                            android.util.Log.i("result", "GROUP_SHOPPING_ORDER_INFO_BY_ID:" + json.toString());
                            // The outer object fills a GroupOrderBean first. Each nested object
                            // below is then parsed on its own and attached only when present, so
                            // absent ones stay unset.
                            JSONObject jsonObject = new JSONObject(json);
                            GroupOrderBean info = gson.fromJson(jsonObject.toString(), GroupOrderBean.class);
                            JSONObject jObject1 = jsonObject.optJSONObject("preOrder");
                            if (jObject1 != null) {
                                GroupOrderPayBean preOrder = gson.fromJson(jObject1.toString(), GroupOrderPayBean.class);
                                info.setPreOrder(preOrder);
                            }
                            jObject1 = jsonObject.optJSONObject("balanceOrder");
                            if (jObject1 != null) {
                                GroupOrderPayBean balanceOrder = gson.fromJson(jObject1.toString(), GroupOrderPayBean.class);
                                info.setBalanceOrder(balanceOrder);
                            }
                            jObject1 = jsonObject.optJSONObject("orderAddr");
                            if (jObject1 != null) {
                                // orderAddr is parsed as an EventBean and stored as the group
                                // info.
                                EventBean groupInfo = gson.fromJson(jObject1.toString(), EventBean.class);
                                info.setGroupInfo(groupInfo);
                            }
                            requestCallback.onSuccess(mAction, info);
                        }else if(TextUtils.equals(GROUP_SHOPPING_CU,mAction)) {
                            requestCallback.onSuccess(mAction, json.toString());
                        }else if(TextUtils.equals(SUPPLIER_CHARGE_WAY_INFO,mAction)||TextUtils.equals(SUPPLIER_CHARGE_WAY_TOGGLE,mAction)){
                            JSONObject jsonObject = new JSONObject(json);
                            // optInt gives 0 when paylater is missing or not a number.
                            int payLater = jsonObject.optInt("paylater");
                            requestCallback.onSuccess(mAction, payLater);
                        }
                    }
                } else {
                    // 不需要data解析
                    requestCallback.onSuccess(mAction, response.getString("message"));
                }
            } else if (!EMPTY.equals(code)) {
                // Only codes other than SUCCESS and EMPTY reach here, so an EMPTY reply ends with
                // no callback.
                if (TextUtils.equals(TIMEOUT, code)) {
                    // A session-expired reply shows a short notice and logs the user out through
                    // UserUtils; the callback is not called.
                    SysAlertDialog.showAutoHideDialog(mContext, "","你的帐号在其他设备登录或还未登录！", Toast.LENGTH_SHORT);
                    UserUtils.getInstance().logout(mContext);
                } else if(TextUtils.equals(DEPRECATED, code)) {
                    // An outdated-version reply only shows a longer notice; the callback is not
                    // called.
                    SysAlertDialog.showAutoHideDialog(mContext, "提示","版本过低，请升级新版本", Toast.LENGTH_LONG);
                }else{
                    // Any other code passes the server's message to onFailure. A reply with no
                    // message field throws here and ends in onError instead.
                    requestCallback.onFailure(mAction, response.getString("message"));
                }
            }
        } catch (JSONException e) {
            // A JSONException from any branch, including one thrown after AppConfig was partly
            // updated during login, is reported once as onError with a fixed message.
            Log.e(TAG, "jsonAnalysis() exception! detail:" + e.getMessage());
            requestCallback.onError(mAction, "解析数据出错了！");
        }
    }

    /**
     * Builds one permission entry from the key's integer value and a display name. For example,
     * {"merch":1} with key merch gives isAuth 1, while an absent orders key gives 0.
     */
    private UserRightBean getAuth(JSONObject json, String key, String name){
        UserRightBean userRigh = new UserRightBean();
        int isAuth = json.optInt(key);
        userRigh.setIsAuth(isAuth);
        userRigh.setName(name);
        return userRigh;
    }
}
