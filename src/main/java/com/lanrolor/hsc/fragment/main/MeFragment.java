/*
 * Builds the supplier's "me" tab: a header that switches between login buttons and account
 * figures, and a list of option rows generated from the arrays in initData. initData fills
 * myInfoList, setView turns it into row groups through getItemView, and network results later edit
 * myInfoList and call setView again to redraw. When logged in, each onStart starts a chain of
 * requests through GetNewInfos: supplierisauth, then supplierChargeWayInfo, then accountInfo, then
 * messagesNewHint4Supplier, each issued from the previous one's success branch. refreshUserInfo
 * relies on initView having bound the views and created the image fetcher.
 */
package com.lanrolor.hsc.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.account.LoginActivity;
import com.lanrolor.hsc.activity.account.RegisterActivity;
import com.lanrolor.hsc.activity.personal.MsgActivity;
import com.lanrolor.hsc.activity.personal.PersonalInfoActivity;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseFragment;
import com.lanrolor.hsc.bean.MeFragmentInfo;
import com.lanrolor.hsc.bean.user.AuthInfoBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.SlipButton;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment{

    public static final String TAG = "MeFragment";

    @Bind(R.id.ll_fragment_me_layout)
    LinearLayout m_llFragmentMyLayout;
    @Bind(R.id.civ_fragment_my_user_head)
    ImageView mCivUserHead;
    @Bind(R.id.tv_num_hint)
    TextView mTvNumHint;
    @Bind(R.id.ll_user_login)
    LinearLayout mLlUserLogin;
    @Bind(R.id.ll_account)
    LinearLayout mLlAccount;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_receivable)
    TextView mTvReceivable;
    @Bind(R.id.tv_total_cash)
    TextView mTvTotalCash;
    @Bind(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;

    /**
     * When true, the next onStart reloads the user state; onStart sets it back to true, so
     * clearing it skips only one refresh.
     */
    private boolean isRefresh = true;
    /**
     * Created in initImageFetcher and null before that, so refreshUserInfo and the upload result
     * depend on initView having run.
     */
    private HttpImageFetcher m_headThumbnail;

    private GetNewInfos mGetInfos;
    private OnHttpRequestCallback httpRequestCallback;
    /**
     * Reassigned for every row that getItemView builds, so after setView it refers to the toggle
     * of the last row built.
     */
    SlipButton mSbtnToggle =null;
    /**
     * Cash-on-delivery setting from the supplierChargeWayInfo result; 1 shows the toggle checked,
     * any other value unchecked.
     */
    int payLater=0;
    //我页面的补充  图片，文字，id，状态----（0正常,1成功，2审核中）
    private List<List<MeFragmentInfo>> myInfoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled here, before any view exists, because setView in initView reads myInfoList.
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackIconHide();
        setTitle(getStr(R.string.tab_four));
        setRightImage(R.drawable.msg_icon);
    }


    /**
     * 网络图片加载控制初始化
     */
    private void initImageFetcher() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mContext, "http_default_thumbnail");
        cacheParams.setMemCacheSizePercent(0.10f); // Set memory cache to 10% of mem class

        // Loading shows head_img_def and fade-in is off; the cache parameters above are attached
        // last.
        m_headThumbnail = new HttpImageFetcher(mContext, 66, 66);
        m_headThumbnail.setImageFadeIn(false);
        m_headThumbnail.setLoadingImage(R.drawable.head_img_def);
        m_headThumbnail.addImageCache(mContext, cacheParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View v) {
        // Binding comes first because every later step uses the bound fields; initHttpData must
        // precede any request because it creates mGetInfos.
        ButterKnife.bind(this,v);
        initHttpData();
        setView();
        initImageFetcher();
    }

    @OnClick({R.id.btn_user_login,R.id.btn_user_register,R.id.ll_personal_layout,R.id.title_bar_right})
    public void onUserClick(View v){
        switch (v.getId()){
            case R.id.btn_user_login:
                LoginActivity.start(context, false);
                break;
            case R.id.btn_user_register:
                RegisterActivity.start(context);
                break;
            case R.id.title_bar_right:  // 进入消息列表
                MsgActivity.start(context);
                break;
            case R.id.ll_personal_layout:   // 个人信息
                // Personal info opens only for a logged-in user; otherwise the click does nothing.
                if (UserUtils.getInstance().userIsLogin()){
                    PersonalInfoActivity.start(context);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 刷新界面
        if (isRefresh){
            refreshUserInfo();
        }
        isRefresh = true;
    }

    /**
     * Logged in: requests the auth state, which starts the request chain, shows the stored head or
     * the default, and swaps the login buttons for the name and account panels. Logged out: hides
     * the message badge and account panels and rebuilds the options from initData, which drops any
     * auth changes made to the first row during an earlier login.
     */
    private void refreshUserInfo() {
        if (UserUtils.getInstance().userIsLogin()){ // 登陆
            // 1、更新用户认证信息
            if (mGetInfos != null) {
                // mGetInfos is null until initHttpData has run, and in that case the whole chain
                // is skipped.
                mGetInfos.supplierisauth();
            }
            // 2、更新用户头像
            if (!TextUtils.isEmpty(UserUtils.getInstance().getUserHeadUrl())){
                m_headThumbnail.loadImage(UserUtils.getInstance().getUserHeadUrl(), mCivUserHead);
            } else {
                mCivUserHead.setImageResource(R.drawable.head_img_def);
            }
            mLlUserLogin.setVisibility(View.GONE);
            mLlUserInfo.setVisibility(View.VISIBLE);
            mLlAccount.setVisibility(View.VISIBLE);

        }else {
            mCivUserHead.setImageResource(R.drawable.head_img_def);
            mTvNumHint.setVisibility(View.GONE);
            mLlUserLogin.setVisibility(View.VISIBLE);
            mLlAccount.setVisibility(View.GONE);
            mLlUserInfo.setVisibility(View.GONE);
            //恢复正常的状态
            initData();
            setView();
        }

    }




    private void initData(){
        // One group of seven options. The texts, icons and class names are matched by index, so
        // the three arrays must keep the same shape. An empty class name marks the row that shows
        // the cash-on-delivery toggle instead of opening a screen.
        String[][] textArr = new String[][]{{"供应商认证","权限管理","资金管理","配送区域","评论管理","是否支持货到付款","设置"},
        };
        int[][] imgArr = new int[][]{{R.drawable.supplier_certification,R.drawable.update_passwd,R.drawable.money_manage,R.drawable.distribution_area,R.drawable.comment_icon,R.drawable.frampay,R.drawable.setting_icon},
        };
        String[][] intentArr = new String[][]{{"com.lanrolor.hsc.activity.personal.SupplierAuthStep1Activity", "com.lanrolor.hsc.activity.personal.RbacActivity","com.lanrolor.hsc.activity.personal.money_manage.MoneyManageActivity",
            "com.lanrolor.hsc.activity.personal.DistributioinAreaActivity","com.lanrolor.hsc.activity.personal.comment.CommentMainActivity","","com.lanrolor.hsc.activity.personal.SettingActivity"},
        };
        myInfoList = new ArrayList<>();
        if(textArr != null){
            int leng = textArr.length;
            for(int i=0;i<leng;i++){
                List<MeFragmentInfo> subInfoList = new ArrayList<MeFragmentInfo>();

                int subLeng = textArr[i].length;
                for(int j = 0;j<subLeng;j++){
                    MeFragmentInfo itemInfo = new MeFragmentInfo();
                    itemInfo.setOperateText(textArr[i][j]);
                    itemInfo.setOperateImg(imgArr[i][j]);
                    itemInfo.setTargetIntent(intentArr[i][j]);
                    // The id is the position within its group, so ids repeat across groups; every
                    // row starts at status 0, the normal state.
                    itemInfo.setId(j);
                    itemInfo.setStatus(0);
                    subInfoList.add(itemInfo);
                }
                myInfoList.add(subInfoList);
            }
        }
    }


    private void setView(){
        // Clearing first lets setView run again after each data change without duplicating rows.
        m_llFragmentMyLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top margin for each group after the first; the first group gets a spacer view instead.
        params.setMargins(0, mContext.getResources().getDimensionPixelSize(R.dimen.padding_10),0,0);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.margin_15));
        int leng = myInfoList.size();
        for (int i = 0; i < leng; i++) {
            LinearLayout optionGroupLayout = new LinearLayout(mContext);
            optionGroupLayout.setOrientation(LinearLayout.VERTICAL);
            optionGroupLayout.setBackgroundResource(R.drawable.draw_border_view_n);

            if (i != 0) {
                optionGroupLayout.setLayoutParams(params);
            }
            int subLeng = myInfoList.get(i).size();
            for (int j = 0; j < subLeng; j++) {

                View optionView = getItemView(R.layout.fragment_my_info_item, i, j);
                View septalLine = optionView.findViewById(R.id.h_view);
                // The divider is hidden on the last row of a group: with seven rows, rows 0 to 5
                // show it and row 6 does not.
                septalLine.setVisibility(j == subLeng - 1 ? View.GONE : View.VISIBLE);
                optionGroupLayout.addView(optionView);
            }
            // Because the first-group test comes before the last-group test, a single group, as
            // initData gives, gets only the top spacer and no bottom one.
            if (i == 0){    // 如果是第一组，需要在上面加一段间隔
                View topView = new View(mContext);
                topView.setLayoutParams(viewParams);
                m_llFragmentMyLayout.addView(topView);
                m_llFragmentMyLayout.addView(optionGroupLayout);
            }else if (i == leng -1){    // 如果是最后一组，需要在下面加一段间隔
                View bottomView = new View(mContext);
                bottomView.setLayoutParams(viewParams);
                m_llFragmentMyLayout.addView(optionGroupLayout);
                m_llFragmentMyLayout.addView(bottomView);
            }else {
                m_llFragmentMyLayout.addView(optionGroupLayout);
            }
        }
    }

    /**
     * Inflates the row for myInfoList[index][subIndex]. A row with an empty target class shows the
     * toggle, drops the arrow drawable and sends toggle changes to supplierChargeWayToggle; a row
     * with a target can show a badge and opens its screen on click.
     */
    private View getItemView(int resId, final int index, final int subIndex) {
        final MeFragmentInfo info = myInfoList.get(index).get(subIndex);
        View convertView = LayoutInflater.from(context).inflate(resId, null);
        TextView mTvFragmentMyItem = (TextView) convertView.findViewById(R.id.tv_fragment_my_item);
        mTvFragmentMyItem.setText(info.getOperateText());

        mSbtnToggle = (SlipButton) convertView.findViewById(R.id.sbtn_toggle);
        ImageView mIvItemIcon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
        mIvItemIcon.setImageResource(info.getOperateImg());

        TextView mTvMoreIcon = (TextView) convertView.findViewById(R.id.tv_more_icon1);
        if (TextUtils.isEmpty(info.getTargetIntent())) {
            mTvMoreIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mSbtnToggle.setVisibility(View.VISIBLE);

            if(mSbtnToggle!=null){
                // Reflects the last supplierChargeWayInfo result, because setView rebuilds the
                // rows after that result arrives.
                mSbtnToggle.setCheck(payLater==1);
            }
            mSbtnToggle.setOnChangedListener(new SlipButton.OnChangedListener(){
                @Override
                public void OnChanged(boolean CheckState) {
                    // CheckState is not passed on: the same request is made for either direction,
                    // and its success only shows a toast.
                    mGetInfos.supplierChargeWayToggle();

                }
            });
            if (!TextUtils.isEmpty(info.getStatusNum())) {
                mTvMoreIcon.setText(info.getStatusNum());
            }
        }
        TextView mTvIsNews = (TextView) convertView.findViewById(R.id.tv_is_news);
        // A numeric badge needs a non-empty count other than "0" on a row that has a target; for
        // example "3" shows 3, while "0" leaves the badge as laid out.
        if (!TextUtils.isEmpty(info.getStatusNum()) && !"0".equals(info.getStatusNum()) && !TextUtils.isEmpty(info.getTargetIntent())) {
            mTvIsNews.setVisibility(View.VISIBLE);
            mTvIsNews.setText(info.getStatusNum());
        }
        // Status 2 (under review) replaces any count with the review label.
        if (info.getStatus() == 2) {
            mTvIsNews.setVisibility(View.VISIBLE);
            mTvIsNews.setText("审核中");
        }
        // Only rows with a target are clickable; the toggle row is driven by its switch.
        if (!TextUtils.isEmpty(info.getTargetIntent())) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickEvent(info);
                }
            });
        }
        return convertView;
    }


    private void onClickEvent(MeFragmentInfo info) {
        // A row under review (status 2) only shows a toast and does not open its screen.
        if ( info.getStatus() == 2) {
            toast( "认证信息正在审核中");
        }else {
            // Starts the target by class name with the row label as title and its status, using
            // REFRESH_INFO_SUCCESS as the request code.
            Intent intent = getIntent(mContext, info.getTargetIntent());
            intent.putExtra("title", info.getOperateText());
            intent.putExtra("status", info.getStatus());
            mContext.startActivityForResult(intent, MyRequestCodeUtils.REFRESH_INFO_SUCCESS);
        }
    }

    public Intent getIntent(Context context, String activity) {
        Intent i = new Intent();
        // setClassName with a Context looks up the class inside that context's own package.
        i.setClassName(context, activity);
        return i;
    }


    /**
     * The callback and GetNewInfos are created only once, but initlize registers the callback
     * again on every call.
     */
    private void initHttpData() {
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    if ("memberHeaderUpload".equals(method)) {
                        String headUrl = obj.toString();
                        if (TextUtils.isEmpty(headUrl)) {
                            toast("修改用户头像失败！");
                        } else {
                            AppConfig.getInstance().setUserHead(headUrl);
                            m_headThumbnail.loadImage(headUrl, mCivUserHead);
                        }
                    } else if (TextUtils.equals("supplierisauth", method)) {
                        // "true" turns the first row into the supplier details entry with status
                        // 1, "2" marks it under review, and any other value leaves it unchanged.
                        // In every case the chain continues with the charge-way request.
                        String isAuth = obj.toString();
                        if (TextUtils.equals(isAuth, "true")) {
                            myInfoList.get(0).get(0).setOperateText("供应商详情");
                            myInfoList.get(0).get(0).setOperateImg(R.drawable.supplier_detail_icon);
                            myInfoList.get(0).get(0).setStatus(1);
                        } else if (TextUtils.equals(isAuth, "2")) {// 审核中
                            myInfoList.get(0).get(0).setStatus(2);
                        }
                        mGetInfos.supplierChargeWayInfo();

                    } else if (TextUtils.equals("accountInfo", method)) {
                        // Amounts get the yuan suffix; the next request fetches the new-message
                        // count.
                        AuthInfoBean authInfo = (AuthInfoBean) obj;
                        mTvBalance.setText(authInfo.getDeposit()+"元");
                        mTvReceivable.setText(authInfo.getCash()+"元");
                        mTvTotalCash.setText(authInfo.getExpenditure()+"元");
                        mTvUserName.setText(authInfo.getRealCd());

                        mGetInfos.messagesNewHint4Supplier();
                    } else if ("messagesNewHint4Supplier".equals(method)) {
                        String newMsg = (String) obj;
                        if (!TextUtils.isEmpty(newMsg) && !newMsg.equals("0")) {
                            mTvNumHint.setVisibility(View.VISIBLE);
                            mTvNumHint.setText(newMsg);
                        } else {
                            mTvNumHint.setVisibility(View.GONE);
                        }
                    } else if (TextUtils.equals("supplierChargeWayToggle", method)) {

                        toast("设置成功");
                    } else if (TextUtils.equals("supplierChargeWayInfo", method)) {
                        mGetInfos.accountInfo();
                        // accountInfo is requested before payLater is parsed; setView then
                        // rebuilds all rows so the toggle state and any first-row auth change
                        // become visible.
                        payLater=Integer.parseInt(obj.toString());
                        setView();
                    }

                }

                @Override
                public void onFailure(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // A failed accountInfo request shows nothing; every other failure shows its
                    // message.
                    if (!TextUtils.equals("accountInfo", method)) {
                        toast(obj.toString());
                    }
                }

                @Override
                public void onError(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(obj.toString());
                }
            };
        }

        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }

        mGetInfos.initlize(mContext, httpRequestCallback);
    }

    /**
     * Shows a loading dialog, then runs the upload on a pool thread. The result arrives at the
     * memberHeaderUpload branch, which stores and shows the new head or reports the failure, and
     * every callback branch closes the dialog.
     */
    public void uploadHead(final String file) {
        SysAlertDialog.showLoadingDialog(mContext, "正在上传图片,请稍等...");
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                mGetInfos.memberHeaderUpload(file);
            }
        });
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
