/*
 * Drives an expandable list in which each group is an order, showing its number, date, and service
 * and logistics rating icons. Each child is a rated item under that order, showing the commenter,
 * the comment, a score and either the seller reply or a reply button. Clicking reply stores the
 * group and child position in fields and opens an input dialog. The dialog's listener writes the
 * entered text into that item and sends it through GetNewInfos. The request callback then marks
 * the item as replied and refreshes the list.
 */
package com.lanrolor.hsc.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.bean.comment.CommentMerchBean;
import com.lanrolor.hsc.bean.comment.CommentOrderBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.view.PublicInputBoxDialog;
import com.lanrolor.ui.CircleImageView;
import com.lanrolor.utils.DateTimeUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;

public class CommentAdapter extends BaseExpandableListAdapter {

  private LayoutInflater inflater;
  private ArrayList<CommentOrderBean> list;
  private Activity mContext;
  private HttpImageFetcher m_headThumbnail;

  /**
   * This is a single shared holder field rather than a local variable; every getChildView call
   * reassigns it.
   */
  ChildViewHolder holder = null;
  /**
   * mGroupPosition and mChildPosition hold the positions of the child whose reply button was
   * clicked last. Both the input listener and the success callback index the list with them.
   */
  int mGroupPosition;
  int mChildPosition;
  private PublicInputBoxDialog m_inputBoxDialog;

  private OnHttpRequestCallback httpRequestCallback;
  private GetNewInfos mGetInfos;

  private PublicInputBoxDialog.OnPublicInputBoxClickListener inputBoxClickListener =
      new PublicInputBoxDialog.OnPublicInputBoxClickListener() {

        @Override public void inputTextContent(EditText editText) {
          // Newlines are stripped, so "good\nthanks" becomes "goodthanks".
          String replayStr = editText.getText().toString().replace("\n", "");
          // The reply text is stored locally before the request is sent, but the isreply flag is
          // only set in onSuccess. Until then the row keeps showing the reply button.
          list.get(mGroupPosition).getRateOrderMerchList().get(mChildPosition).setReply(replayStr);
          String commentID =
              list.get(mGroupPosition).getRateOrderMerchList().get(mChildPosition).getId();
          mGetInfos.ratedOrderMerchReply(commentID, replayStr);
        }
      };

  private void initImageFetcher() {
    /** 图片缓存 */
    ImageCache.ImageCacheParams cacheParams =
        new ImageCache.ImageCacheParams(mContext, "http_default_thumbnail");
    // The memory cache is limited to 10% of the share that ImageCache sizes it from. Head images
    // are fetched at 66 by 66, without a fade-in, and show default_port while loading.
    cacheParams.setMemCacheSizePercent(0.1f);
    m_headThumbnail = new HttpImageFetcher(mContext, 66, 66);
    m_headThumbnail.setImageFadeIn(false);
    m_headThumbnail.setLoadingImage(R.drawable.default_port);
    m_headThumbnail.addImageCache(mContext, cacheParams);
  }

  /**
   * 添加评论订单列表
   */
  public void addAllItems(ArrayList<CommentOrderBean> infos, boolean isFresh) {
    // Items are appended, never replaced. Passing isFresh false lets a caller make several adds
    // and refresh only once.
    list.addAll(infos);
    if (isFresh) {
      notifyDataSetChanged();
    }
  }

  public void addMessageInfoItem(CommentOrderBean themeInfo, boolean isFresh) {
    list.add(themeInfo);
    if (isFresh) {
      notifyDataSetChanged();
    }
  }

  /**
   * Replaces the list with a new empty one without notifying the view; the screen updates at the
   * next refreshing add.
   */
  public void clearAllItems() {
    if (null != list) {
      list.clear();
      list = null;
    }

    list = new ArrayList<CommentOrderBean>();
  }

  public CommentAdapter(Activity context) {
    // mContext must be set first, because the image fetcher and the HTTP setup both read it.
    mContext = context;
    initImageFetcher();
    initHttpData();
    inflater = LayoutInflater.from(context);
    list = new ArrayList<CommentOrderBean>();
  }

  /** 组项的总个数 */
  @Override public int getGroupCount() {
    // The null check allows for a missing list, for which the group count is zero.
    return list == null ? 0 : list.size();
  }

  /** 给定的组项中的子项个数 */
  @Override public int getChildrenCount(int groupPosition) {
    // An order with a null item list reports zero children instead of failing.
    return list.get(groupPosition).getRateOrderMerchList() == null ? 0
        : list.get(groupPosition).getRateOrderMerchList().size();
  }

  /** 组项数据 */
  @Override public CommentOrderBean getGroup(int groupPosition) {
    return list.get(groupPosition);
  }

  /** 给定的组项和子项位置的子项数据 */
  @Override public CommentMerchBean getChild(int groupPosition, int childPosition) {
    return list.get(groupPosition).getRateOrderMerchList().get(childPosition);
  }

  /** 给定组项位置处数据 id */
  @Override public long getGroupId(int groupPosition) {
    // Ids are just positions; group 3 has id 3.
    return groupPosition;
  }

  /** 给定子项位置处的数据 id */
  @Override public long getChildId(int groupPosition, int childPosition) {
    // Child ids repeat across groups: the first child of every group has id 0.
    return childPosition;
  }

  /** 如果为 true，那么相同的 id 始终指向相同的对象 */
  @Override public boolean hasStableIds() {
    return true;
  }

  /** 给定位置的组项视图 */
  @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {

    GroupViewHolder holder;

    // A recycled row keeps its holder in the tag, so the inflate and bind run only for new rows.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.comment_group_item, null);
      holder = new GroupViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (GroupViewHolder) convertView.getTag();
    }

    CommentOrderBean order = getGroup(groupPosition);
    if (null != order) {
      holder.mOrderNo.setText(order.getOrderNo());
      holder.mOrderTime.setText(DateTimeUtils.getYMDdate(order.getCreateTime()));

      // Both icons default to selected_1. Any rating outside 1 to 5, such as 0, therefore shows
      // the same icon as a rating of 1.
      int logisticsResId = R.drawable.selected_1, serviceResId = R.drawable.selected_1;

      switch (order.getService()) {
        case 1:
          serviceResId = R.drawable.selected_1;
          break;

        case 2:
          serviceResId = R.drawable.selected_2;

          break;
        case 3:
          serviceResId = R.drawable.selected_3;
          break;
        case 4:
          serviceResId = R.drawable.selected_4;
          break;
        case 5:
          serviceResId = R.drawable.selected_5;
          break;
        default:
          break;
      }

      switch (order.getExpress()) {
        case 1:
          logisticsResId = R.drawable.selected_1;
          break;

        case 2:
          logisticsResId = R.drawable.selected_2;

          break;
        case 3:
          logisticsResId = R.drawable.selected_3;
          break;
        case 4:
          logisticsResId = R.drawable.selected_4;
          break;
        case 5:
          logisticsResId = R.drawable.selected_5;
          break;
        default:
          break;
      }

      // Both icons are set on every call, so a recycled row never keeps the previous order's
      // ratings.
      holder.mIvLogistics.setImageResource(logisticsResId);
      holder.mIvService.setImageResource(serviceResId);
    }

    return convertView;
  }

  /**
   * The annotated fields are filled by ButterKnife.bind in the constructor, from the row's views,
   * by resource id.
   */
  public static class GroupViewHolder {
    @Bind(R.id.tv_order_time) TextView mOrderTime;
    @Bind(R.id.tv_order_no) TextView mOrderNo;
    @Bind(R.id.ll_logistics_icon) LinearLayout mLogisticsLayout;
    @Bind(R.id.iv_logistics) ImageView mIvLogistics;
    @Bind(R.id.ll_service_icon) LinearLayout mServiceLayout;
    @Bind(R.id.iv_service) ImageView mIvService;

    public GroupViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /** 给定的组项和一个位置上的子项 */
  @Override public View getChildView(final int groupPosition, final int childPosition,
      boolean isLastChild, View convertView, ViewGroup parent) {

    if (convertView == null) {
      // The row is inflated without a parent; the list attaches it afterwards.
      convertView = inflater.inflate(R.layout.comment_item, null);
      holder = new ChildViewHolder(convertView);

      convertView.setTag(holder);
    } else {
      holder = (ChildViewHolder) convertView.getTag();
    }

    final CommentMerchBean info = getChild(groupPosition, childPosition);
    if (null != info) {
      m_headThumbnail.loadImage(info.getLogoURL(), holder.mCivUserHead);
      holder.mUserName.setText(StringUtils.jiaMIPhone(info.getRealCd()));
      holder.mTvDesc.setText(info.getMerchDescript());
      // The comment_content resource is a format string that takes the comment as its argument,
      // and the result is rendered as HTML.
      holder.mCommentContent.setText(Html.fromHtml(String.format(
          mContext.getResources().getString(R.string.comment_content), info.getComment())));
      // Both branches set the visibility of both views, because a recycled row may arrive in the
      // opposite state.
      if (info.getIsreply()) {
        holder.mReplayContent.setVisibility(View.VISIBLE);
        holder.mTvReply.setVisibility(View.GONE);
        holder.mReplayContent.setText(Html.fromHtml(String.format(
            mContext.getResources().getString(R.string.seller_replay), info.getReply())));
      } else {
        holder.mReplayContent.setVisibility(View.GONE);
        holder.mTvReply.setVisibility(View.VISIBLE);
        // The listener captures this row's final positions and copies them into the shared fields
        // only when clicked, so the dialog acts on the row actually tapped.
        holder.mTvReply.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            mGroupPosition = groupPosition;
            mChildPosition = childPosition;
            showInputBoxDialog();
          }
        });
      }

      // As in the group row, grades or scores outside 1 to 5 fall back to heart1 and selected_1.
      int userLevelResId = R.drawable.heart1, markResId = R.drawable.selected_1;
      switch (info.getRestGrade()) {
        case 1:
          userLevelResId = R.drawable.heart1;
          break;

        case 2:
          userLevelResId = R.drawable.heart2;

          break;
        case 3:
          userLevelResId = R.drawable.heart3;
          break;
        case 4:
          userLevelResId = R.drawable.heart4;
          break;
        case 5:
          userLevelResId = R.drawable.heart5;
          break;
        default:
          break;
      }

      switch (info.getScore()) {
        case 1:
          markResId = R.drawable.selected_1;
          break;

        case 2:
          markResId = R.drawable.selected_2;

          break;
        case 3:
          markResId = R.drawable.selected_3;
          break;
        case 4:
          markResId = R.drawable.selected_4;
          break;
        case 5:
          markResId = R.drawable.selected_5;
          break;
        default:
          break;
      }

      holder.mIvUserLevelIcon.setImageResource(userLevelResId);
      holder.mIvMarkLevel.setImageResource(markResId);
    }

    return convertView;
  }

  public static class ChildViewHolder {
    @Bind(R.id.civ_user_head) CircleImageView mCivUserHead;
    @Bind(R.id.ll_user_level_icon) LinearLayout mUserLevelIcon;
    @Bind(R.id.iv_user_level_icon) ImageView mIvUserLevelIcon;
    @Bind(R.id.tv_user_name) TextView mUserName;
    @Bind(R.id.tv_comment_content) TextView mCommentContent;
    @Bind(R.id.tv_reply_content) TextView mReplayContent;
    @Bind(R.id.tv_desc) TextView mTvDesc;
    @Bind(R.id.ll_mark_level) LinearLayout mMarkLevelLayout;
    @Bind(R.id.iv_mark_level) ImageView mIvMarkLevel;
    @Bind(R.id.tv_reply) TextView mTvReply;

    /**
     * The constructor binds the ten annotated views from the inflated comment_item row.
     */
    public ChildViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Whether the child at the specified position is selectable.
   *
   * @param groupPosition 放子项 view 组项的位置。
   * @param childPosition 包含子项 view 的组内位置。
   * @return true 那么该子项目是可选的，否则为 false。
   */
  @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Every child can be selected.
    return true;
  }

  /**
   * 显示输入框对话框
   */
  private void showInputBoxDialog() {
    // A new dialog is built for each click; the cancel listener does nothing, and all cleanup
    // happens on dismiss.
    m_inputBoxDialog =
        new PublicInputBoxDialog(mContext, "", inputBoxClickListener,
            new DialogInterface.OnCancelListener() {

          @Override public void onCancel(DialogInterface dialog) {
          }
        });
    m_inputBoxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

      // Dropping the dialog reference and resetting the key state undoes what show set up, whether
      // the dialog was confirmed or cancelled.
      @Override public void onDismiss(DialogInterface dialog) {
        m_inputBoxDialog = null;
        AppConfig.getInstance().setKeyState(false);
      }
    });
    m_inputBoxDialog.show();
    // The key state is set true only after show and stays true until the dismiss listener clears
    // it.
    AppConfig.getInstance().setKeyState(true);
  }

  /**
   * 初始化网络请求回调对象
   */
  private void initHttpData() {
    // The callback is created once per adapter and reused on any later call.
    if (null == httpRequestCallback) {
      // 设置请求回调结果
      httpRequestCallback = new OnHttpRequestCallback() {

        @Override public void onSuccess(String method, Object obj) {
          SysAlertDialog.cancelLoadingDialog();
          // Only the reply method changes data: it flips the stored item to replied, then
          // refreshes so the row swaps its button for the reply text.
          if ("ratedOrderMerchReply".equals(method)) {
            list.get(mGroupPosition).getRateOrderMerchList().get(mChildPosition).setIsreply(1);
            notifyDataSetChanged();
          }
        }

        @Override public void onFailure(String method, Object obj) {
          SysAlertDialog.cancelLoadingDialog();
          // Failure and error are handled the same way, by showing obj's text in an auto-hiding
          // dialog; obj must be non-null, since toString is called on it.
          SysAlertDialog.showAutoHideDialog(mContext, "", obj.toString(), Toast.LENGTH_SHORT);
        }

        @Override public void onError(String method, Object obj) {
          SysAlertDialog.cancelLoadingDialog();
          SysAlertDialog.showAutoHideDialog(mContext, "", obj.toString(), Toast.LENGTH_SHORT);
        }
      };
    }

    if (null == mGetInfos) {
      mGetInfos = new GetNewInfos();
    }

    // initlize runs on every call, even when mGetInfos already existed, and pairs it with the
    // current context and callback.
    mGetInfos.initlize(mContext, httpRequestCallback);
  }
}
