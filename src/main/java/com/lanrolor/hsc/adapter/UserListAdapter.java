/*
 * Lists users as rows showing a name, where only the first row also shows a user count. Tapping a
 * name opens the add/edit screen for that user. Long-pressing it asks for confirmation and sends a
 * remove request. The dialog and the shared HTTP callback are linked through `curPosition`: the
 * row index saved when the user confirms is removed when the request succeeds, and an empty list
 * then shows the hint text.
 */
package com.lanrolor.hsc.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.AddOrEditRbacActivity;
import com.lanrolor.hsc.bean.user.UserBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity mContext;
	private List<UserBean> list;
	private HttpImageFetcher m_imageThumbnail;
	private OnHttpRequestCallback httpRequestCallback;
	private GetNewInfos mGetInfos;
	/**
	 * Stays -1 until a delete is confirmed; only one pending delete is tracked, so a later
	 * confirmation overwrites it before the earlier reply arrives.
	 */
	private int curPosition = -1;
    /**
     * Optional; when null, the empty-list hint is simply skipped.
     */
    TextView mTvListInfoHint;

    public void setmTvListInfoHint(TextView mTvListInfoHint){
        this.mTvListInfoHint = mTvListInfoHint;
    }
	/**
	 * The context must be an `Activity` because it is used for dialogs and for starting the edit
	 * screen; the HTTP callback is wired up once here.
	 */
	public UserListAdapter(Activity context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList<UserBean>();
		initImageFetcher();
		initHttpData();
	}

	private void initImageFetcher() {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mContext, "http_photo_thumbnails");
		cacheParams.setMemCacheSizePercent(0.1f);
		m_imageThumbnail = new HttpImageFetcher(mContext, 160, 160);
		m_imageThumbnail.setLoadingImage(R.drawable.img_def);
		m_imageThumbnail.addImageCache(mContext, cacheParams);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public UserBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * `infos` must be non-null; pass false for `notify` to batch several adds before one redraw.
	 */
	public void addAllItems(ArrayList<UserBean> infos, boolean notify) {
		list.addAll(infos);
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void addMessageInfoItem(UserBean info,boolean notify){
		list.add(info);
		if (notify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Swaps in a fresh empty list without notifying, so the caller must trigger the redraw.
	 */
	public void clearAllItems() {
		if (list != null) {
			list.clear();
			list = null;
		}
		list = new ArrayList<UserBean>();
	}

	/**
	 * `position` must be a valid index whenever the list is non-empty; on an empty list this only
	 * redraws.
	 */
	public void removeItem(int position) {
		if (list != null && list.size() > 0) {
			list.remove(position);
		}
		notifyDataSetChanged();
	}

    public class ViewHolder {

        @Bind(R.id.tv_user_name)
		TextView mTvName;
		@Bind(R.id.tv_user_type)
        TextView mTvUserType;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
		// Reuses the holder stored in the row's tag so views are looked up once per inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

		final UserBean info = getItem(position);
		if (info != null) {
			// With a real name, it and the code are formatted into `username_txt` and rendered as
			// HTML; otherwise the code is shown alone.
			if (!TextUtils.isEmpty(info.getRealNm())) {
                holder.mTvName.setText(Html.fromHtml(mContext.getString(R.string.username_txt, info.getRealNm(), info.getRealCd())));
			} else {
                holder.mTvName.setText(info.getRealCd());
			}
            holder.mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_icon1, 0);
			// Only row 0 shows the count, taken from the first bean's `getUserCount()`.
			if(position == 0){
                holder.mTvUserType.setVisibility(View.VISIBLE);
                holder.mTvUserType.setText(String.format(mContext.getString(R.string.user_brackets_count), info.getUserCount()));
			}else{
                holder.mTvUserType.setVisibility(View.GONE);
			}
		}
        // Listeners are set on every bind so that a reused row captures its current user and
        // position, replacing the old listeners.
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOrEditRbacActivity.start(mContext, info);
            }
        });
        holder.mTvName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SysAlertDialog.showAlertDialog(mContext, "温馨提示", "是否删除当前用户？", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before the request so that `onSuccess` knows which row to drop.
                        curPosition = position;
                        mGetInfos.userRemove(info.getMemberId());
                    }
                }, "取消", null);
                // Returning true consumes the long press, so the click handler does not also fire.
                return true;
            }
        });
		return convertView;
	}

    private void initHttpData(){
        // Both guards make repeated calls reuse the existing callback and request object.
        if(httpRequestCallback == null){
            httpRequestCallback = new OnHttpRequestCallback() {

                @Override
                public void onSuccess(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Only success removes the row; failure and error leave the list unchanged and
                    // show the message instead.
                    removeItem(curPosition);
                    if(getCount() <= 0 && mTvListInfoHint != null){
                        mTvListInfoHint.setVisibility(View.VISIBLE);
                        mTvListInfoHint.setText("还没有用户");
                    }
                }

                @Override
                public void onFailure(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // The callback object's `toString()` is shown as the message for a short
                    // auto-hiding dialog.
                    SysAlertDialog.showAutoHideDialog(mContext, "", obj.toString(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onError(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    SysAlertDialog.showAutoHideDialog(mContext, "", obj.toString(), Toast.LENGTH_SHORT);
                }
            };
        }
        if(mGetInfos == null){
             mGetInfos = new GetNewInfos();
        }
        // Registers the shared callback with the request object; every request it makes reports
        // through that callback.
        mGetInfos.initlize(mContext, httpRequestCallback);
    }
}
