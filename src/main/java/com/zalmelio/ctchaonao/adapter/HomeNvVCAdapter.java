/*
 * Adapter for a numbered list of strings with a current index. Rows before that index show a check
 * icon, each row's text gets a circled-numeral prefix, and backgrounds alternate in pairs.
 * setCurrentIndex stores the index and refreshes every row.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.zalmelio.ctchaonao.R;

public class HomeNvVCAdapter extends SimpleAdapter<String> {
	
	/**
	 * The starting value of -1 leaves every row unchecked, since no position is below it.
	 */
	public int curIndex = -1;
	/**
	 * Holds fourteen prefixes, so the list must not grow past fourteen rows.
	 */
	public String[] numArray = new String[]{"①","②","③","④","⑤","⑥","⑦","⑧","⑨","⑩","⑪","⑫","⑬","⑭"};

	public HomeNvVCAdapter(Context context) {
		super(context);
	}
	
	public void setCurrentIndex(int index) {
		curIndex = index;
		notifyDataSetChanged();
	}
	
	public int getCurrentIndex() {
		return curIndex;
	}
	
	@Override
	public View getView(int position, String data, View convertView) {
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_homevc_item, null);
		}
		TextView tv_vc_name = ViewHolder.get(convertView, R.id.tv_vc_name);
		ImageView tv_vc_ok = ViewHolder.get(convertView, R.id.tv_vc_ok);
		
		// With curIndex 3, positions 0, 1 and 2 show the check and all later rows hide it while
		// keeping their space.
		if(position < curIndex){
			tv_vc_ok.setVisibility(View.VISIBLE);
		}else{
			tv_vc_ok.setVisibility(View.INVISIBLE);
		}
		tv_vc_name.setText(numArray[position] + " " + data);
		// background alternates in pairs of rows
		int p = position+1;
		// Positions 0 to 5 give p = 0, 2, 2, 4, 4, 6, so rows read light, dark, dark, light,
		// light, dark.
		if (p%2!=0) p--;
		boolean isDarkColorItem = (p %4 != 0) ;
		if (!isDarkColorItem) convertView.setBackgroundColor(Color.parseColor("#e8f2f9"));
		if (isDarkColorItem) convertView.setBackgroundColor(Color.parseColor("#d3e3f1"));
		return convertView;
	}

}
