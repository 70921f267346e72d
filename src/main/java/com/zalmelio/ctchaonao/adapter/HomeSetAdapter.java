/*
 * Adapter that shows each SettingModel as a row with a logo and a label. It inflates the item
 * layout only when no row view is supplied and finds child views through the library ViewHolder
 * helper.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.model.SettingModel;

import java.util.List;

public class HomeSetAdapter extends SimpleAdapter<SettingModel>{

	public HomeSetAdapter(Context context, List<SettingModel> list) {
		super(context,list);
	}

	@Override
	public View getView(int position, SettingModel data, View convertView) {
		if(convertView==null){
			convertView = View.inflate(context, R.layout.fragment_nvset_listitem, null);
		}
		ImageView iv_logo = ViewHolder.get(convertView, R.id.iv_logo);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);

		tv_name.setText(data.getText());
		// The value from getLogo is used directly as a drawable resource id.
		iv_logo.setImageResource(data.getLogo());
		return convertView;
	}
}
