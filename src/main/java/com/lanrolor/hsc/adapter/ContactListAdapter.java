/*
 * Supplies rows for a sticky-header contact list: each row shows a contact's name and cell phone.
 * Rows are grouped under headers keyed by the first character of the contact's index string. The
 * constructor builds a letter-to-first-row map and a sections array from the list once. A tap
 * opens the contact editor. A long press asks for confirmation, remembers the row in curPosition
 * and sends a delete request through GetNewInfos, whose shared success callback removes that row
 * and shows the empty hint when none remain.
 */
package com.lanrolor.hsc.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.AddOrUpdateContactActivity;
import com.lanrolor.hsc.bean.ContactBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.utils.SysAlertDialog;

import java.util.HashMap;
import java.util.List;

public class ContactListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	// 内容，要显示的文字
	private List<ContactBean> list;
	Activity context;
	private LayoutInflater inflater;
	// 分组标题视图的测量高度
	private int height = 0;
	
	private OnHttpRequestCallback httpRequestCallback;
	private GetNewInfos mGetInfos;
	
	/**
	 * Row awaiting a delete response; it is set just before the request so onSuccess knows which
	 * row to drop.
	 */
	private int curPosition = -1;
	
	private HashMap<String, Integer> alphaIndexer;// 首字母和位置的对应关系
	private String[] sections;// 存放存在的汉语拼音首字母
	
	/**
	 * Optional hint view; while it is null, emptying the list shows no message.
	 */
	private TextView mTvListInfoHint;
	
	public void setmTvListInfoHint(TextView mTvListInfoHint) {
		this.mTvListInfoHint = mTvListInfoHint;
	}

	public ContactListAdapter(Activity context, List<ContactBean> list) {
		this.context = context;
		initHttpData();
		inflater = LayoutInflater.from(this.context);
		this.list = list;

		// Marks the first row of each run of equal index strings. For index strings A, A, B,
		// alphaIndexer becomes {A=0, B=2} and sections becomes [A, null, B], because sections has
		// one slot per row and only run starts are filled. A letter that starts two separate runs
		// keeps the later row in the map.
		alphaIndexer = new HashMap<String, Integer>();
		sections = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			// 当前汉语拼音首字母
			String currentStr = list.get(i).getIndexChar();
			// 上一个汉语拼音首字母，如果不存在为“ ”
			String previewStr = (i - 1) >= 0 ? list.get(i - 1).getIndexChar() : " ";
			if (!previewStr.equals(currentStr)) {
				String name = list.get(i).getIndexChar().toString();
				alphaIndexer.put(name, i);
				sections[i] = name;
			}
		}
	}

	/**
	 * Still calls notifyDataSetChanged when nothing was removed because the list is null or empty.
	 */
	public void removeItem(int position) {
		if (list != null && list.size() > 0) {
			list.remove(position);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 一条条信息取出来
		final ContactBean info = list.get(position);

		holder.name.setText(info.getName().trim());
		holder.number.setText(info.getCellPhone());

		// position and info are captured when the row is bound, so a recycled view gets fresh
		// listeners on every bind.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AddOrUpdateContactActivity.start(context, info);
			}
		});
		
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				SysAlertDialog.showAlertDialog(context, "温馨提示", "是否删除当前联系人？", "删除", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Records the row before sending the request, so the shared success
						// callback removes the row that was confirmed.
						curPosition = position;
						mGetInfos.memberCustomerDelete(info.getId());
					}
				}, "取消", null);
				return true;
			}
		});

		return convertView;
	}

	class ViewHolder {
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.number)
		TextView number;
		
	}

	@Override
	public long getHeaderId(int position) {
		// 按照输入文字首字母进行分类，首字符的编码即分类ID
		String ss = list.get(position).getIndexChar().subSequence(0, 1).toString();
		// The character code is the header id, so rows whose index strings start with B share id
		// 66 and one header.
		return ss.charAt(0);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.contact_header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		String headerText = list.get(position).getIndexChar().toString();
		holder.text.setText(headerText);
		height = convertView.getMeasuredHeight();

		return convertView;
	}

	class HeaderViewHolder {
		TextView text;
	}

	public HashMap<String, Integer> getAlphaIndexer() {
		return alphaIndexer;
	}

	public String[] getSections() {
		return sections;
	}

	public void setSections(String[] sections) {
		this.sections = sections;
	}
	
	/**
	 * Builds the callback and request helper only once, then hands the callback to
	 * GetNewInfos.initlize, so every request this adapter sends reports back to that one callback.
	 */
	private void initHttpData() {
		if (null == httpRequestCallback) {
			httpRequestCallback = new OnHttpRequestCallback() {

				// Dismisses the loading dialog, drops the row at curPosition, and shows the
				// no-contacts hint if that was the last row.
				@Override
				public void onSuccess(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					removeItem(curPosition);
					if (ContactListAdapter.this.getCount() <= 0 && mTvListInfoHint != null) {
						mTvListInfoHint.setVisibility(View.VISIBLE);
						mTvListInfoHint.setText("暂时没有联系人信息");
					}
				}

				// Failure and error are handled alike: the loading dialog is dismissed, obj's text
				// is shown briefly, and the row stays.
				@Override
				public void onFailure(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(context, "", obj.toString(), Toast.LENGTH_SHORT);
				}

				@Override
				public void onError(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(context, "", obj.toString(), Toast.LENGTH_SHORT);
				}
			};
		}
		if (null == mGetInfos) {
			mGetInfos = new GetNewInfos();
		}
		mGetInfos.initlize(context, httpRequestCallback);
	}
}
