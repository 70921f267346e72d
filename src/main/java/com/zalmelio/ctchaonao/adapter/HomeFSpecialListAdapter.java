/*
 * List adapter for album entries, where an inner ViewHolder inflates each row, binds its views
 * with ButterKnife and sizes the cover. getView reuses that holder through the row view's tag, and
 * tapping a row opens a web activity for the bound model's URL, so setData must have run before
 * any click.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.adapter.SimpleAdapter;
import com.lib.utils.DensityUtil;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.model.SpecialModel;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFSpecialListAdapter extends SimpleAdapter<SpecialModel> {

	public HomeFSpecialListAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Appends rather than replaces, creating the backing list on first use; entries already
	 * present are not filtered out, and notifyDataSetChanged makes the list redraw with the new
	 * rows.
	 */
	public void addDdata(List<SpecialModel> datas) {
		if (list == null) list = new ArrayList<SpecialModel>();
		list.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, SpecialModel data, View convertView) {
		HomeFSpecialListAdapter.ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = viewHolder.convertView;
			// Keeping the holder in the tag lets a recycled row skip inflation and ButterKnife
			// binding on later calls.
			convertView.setTag(viewHolder);
		}else viewHolder = (HomeFSpecialListAdapter.ViewHolder) convertView.getTag();

		viewHolder.setData(position, data);
		return convertView;
	}
	
	
	public class ViewHolder {
		public View convertView;
		
		@Bind(R.id.iv_cover)
		ImageView ivCover;
		
		@Bind(R.id.tv_name)
		TextView tvName;
		 
		SpecialModel data;
		
		
		public ViewHolder() {
			convertView = View.inflate(context, R.layout.fragment_fspecial_listitem, null);
			ButterKnife.bind(this, convertView);
			
			// cover keeps a 640:222 aspect ratio at full screen width
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
			int width = DensityUtil.screenWidthInPx(context);
			// Integer division truncates, so a 1080-pixel-wide screen gives 1080 * 222 / 640 = 374
			// pixels.
			int height = (width * 222) / 640;
			layoutParams.height = height;
			ivCover.setLayoutParams(layoutParams);
		}
		
		public void setData(int position, SpecialModel data) {
			this.data = data;
			tvName.setText(data.getName());
		}
		
		@OnClick(R.id.rootlayout)
		public void rootlayout() {
			// Uses the model stored by the last setData call, so a recycled row opens the URL of
			// the item it currently shows, under a fixed title string.
			ZMWebActivity.displayWithNewActivity(context, "专辑" , data.getUrl());
		}

	}


}
