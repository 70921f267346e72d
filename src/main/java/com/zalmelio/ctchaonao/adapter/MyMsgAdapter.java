/*
 * Adapter that renders each MsgModel as a row with its title and content, inflating the item
 * layout only when no row view is supplied for reuse.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.model.MsgModel;

import java.util.List;

public class MyMsgAdapter extends SimpleAdapter<MsgModel> {

	public MyMsgAdapter(Context context,List<MsgModel> msgList) {
		super(context);
		// Keeps the caller's list reference, so changes made to that list are what the adapter
		// shows once it is refreshed.
		list=msgList;
	}

	@Override
	public View getView(int position, MsgModel data, View convertView) {
		if(convertView == null){
			convertView=LayoutInflater.from(context).inflate(R.layout.layout_mymsg_item, null);
		}
		TextView title=ViewHolder.get(convertView, R.id.title);
		TextView content=ViewHolder.get(convertView, R.id.content);
		title.setText(data.getTitle());
		content.setText(data.getContent());
		return convertView;
	}

}
