/*
 * Shows paged SpecialModel rows from Api.getSpecialModelList with 1 as the third argument, ten per
 * request, and shows layoutNoMeet when the server reports none. The page field is shared state:
 * onResume and onError reset it, load-more increments it, and loadData uses it for the offset. The
 * success callback checks page to decide between replacing and appending rows. goto_project posts
 * TabChangedEvent(1) on the default EventBus.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.adapter.HomeFSpecialListAdapter;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.event.TabChangedEvent;
import com.zalmelio.ctchaonao.model.SpecialModel;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.view.AutoLoadListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentFNvReviewMeeting2 extends NativeFragment {

	/**
	 * 1-based page cursor shared by the load-more listener, onResume, onError and the success
	 * callback.
	 */
	int page = 1;
	
	@Override
	public int getContentView() {
		return R.layout.fragment_fnvrmeeting2;
	}
	
	
	@Bind(R.id.listview)AutoLoadListView listview;
	@Bind(R.id.layout_nomeet)
	RelativeLayout layoutNoMeet;
	HomeFSpecialListAdapter adapter;
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		setTitle("评审会");
		listview.setAdapter(adapter=new HomeFSpecialListAdapter(mContext));
		listview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				page++;
				loadData();
				
			}
		});
		// No request is sent here; onResume starts the first load.
		showProgressDialog();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from the first page.
		page=1;
		loadData();
	}
	
	@Override
	public void onError() {
		showProgressDialog();
		page=1;
		loadData();
	}

	public void loadData() {
		// Offset for a 1-based page of 10 rows, e.g. page 2 gives start 10.
		int start = (page-1)*10;
		// FragmentFNvProjectList passes 0 in this position for its second tab.
		Api.getSpecialModelList(start, 10,1, 
				new NSCallback.NSTokenCallback<SpecialModel>(mContext, SpecialModel.class) {

			@Override
			public void onSuccess(List<SpecialModel> t, int total) {
				
				hideError();
				hideProgressDialog();
				listview.onLoadMoreComplete();
				// Page 1 replaces the rows, scrolls to the top and re-enables load-more; later
				// pages append.
				if(page==1){
					listview.setNoMoreData(false);
					adapter.setData(t);
					listview.setSelection(0);
					// The empty-state layout depends on the first page's total only.
					if(total==0)
						layoutNoMeet.setVisibility(View.VISIBLE);
					else
						layoutNoMeet.setVisibility(View.GONE);
				}else{					
					adapter.addDdata(t);
				}
				// A reported total under 10 disables further load-more.
				if(total<10){
					listview.setNoMoreData(true);
				}
			
            }

			@Override
			public void onFail(int retCode, String errMsg) {
				hideProgressDialog();
				// Not-logged-in responses log the user out; other failures get the default
				// handling and then the error view.
				if(NSCallback.CODE_NOT_LOGIN == retCode){
					 CNApplication.getInstance().logout(mContext);                    
				}else{
					super.onFail(retCode, errMsg);
					showError();
				}
				
           }
		});
	}
	
	@OnClick(R.id.goto_project)
	public void project(){
		EventBus.getDefault().post(new TabChangedEvent(1));
	}
}
