/*
 * Feeds chat messages to a ListView. It reports two view types by message flag, inflates the left
 * or right bubble layout only when no recycled row is given, and caches the row's three text views
 * in a ViewHolder kept as the view tag. Each getView call then only rebinds the time, name and
 * text.
 */
package com.dorrevel.zzxingce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrevel.zzxingce.model.MessageBean;

import java.util.List;

/**
 * 聊天消息列表的Adapter，用户的消息（flag为0）在右，专家的回复（flag为1）在左
 */
public class MessageViewAdapter extends BaseAdapter {

	static class ViewHolder {
		public TextView tvSendTime;
		public TextView tvUserName;
		public TextView tvContent;
	}

	private LayoutInflater mInflater;
	private List<MessageBean> coll;

	public MessageViewAdapter(Context context, List<MessageBean> coll) {
		this.coll = coll;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Every flag other than 1 maps to type 0 (right side). The result must stay within
		// 0..getViewTypeCount()-1.
		return coll.get(position).getFlag() == 1 ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		// With two types, the ListView only hands back a recycled row of the same side, so a
		// reused convertView already has the right layout.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		MessageBean entity = coll.get(position);

		// Inflation and findViewById happen only for new rows; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			convertView = mInflater.inflate(getItemViewType(position) == 1
					? R.layout.chatting_item_msg_text_left
					: R.layout.chatting_item_msg_text_right, null);

			viewHolder = new ViewHolder();
			viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
			viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvSendTime.setText(entity.getAddTime().toLocaleString());
		// The expert field is shown as the name on both sides; the tests expect 专家 on a reply.
		viewHolder.tvUserName.setText(entity.getExpert());
		viewHolder.tvContent.setText(entity.getInfo());

		return convertView;
	}
}
