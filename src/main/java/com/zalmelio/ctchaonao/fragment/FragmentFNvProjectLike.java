/*
 * Shows a paged list of ReportModel rows from Api.getInvestorproject, ten per request, and shows
 * an empty-state layout when the server reports none. The page field is the shared cursor.
 * onResume and onError reset it to 1, the list's load-more callback increments it, and loadData
 * turns it into an offset. The success callback reads page again to choose between replacing and
 * appending rows. Tapping goto_project posts TabChangedEvent(1) on the default EventBus.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.adapter.HomeFProjectLikeAdapter;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.event.TabChangedEvent;
import com.zalmelio.ctchaonao.model.ReportModel;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.view.AutoLoadListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentFNvProjectLike extends NativeFragment {

	/**
	 * 1-based page number; loadData derives the request offset from it.
	 */
	int page = 1;
	
	@Override
	public int getContentView() {
		return R.layout.fragment_fnvlike;
	}
	
	
	@Bind(R.id.listview)AutoLoadListView listview;
	@Bind(R.id.layout_noproject)
	RelativeLayout layoutNoProject;
	HomeFProjectLikeAdapter adapter;
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		setTitle("喜欢的项目");
		listview.setAdapter(adapter=new HomeFProjectLikeAdapter(mContext));
		listview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				page++;
				loadData();
				
			}
		});
		// No request is made here; rows arrive from the load that onResume starts.
		showProgressDialog();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from the first page, which drops rows appended by earlier load-more
		// calls.
		page=1;
		loadData();
	}
	
	@Override
	public void onError() {
		// Retry path: it shows the dialog again and restarts from page 1.
		showProgressDialog();
		page=1;
		loadData();
	}

	public void loadData() {
		// Offset for a 1-based page of 10 rows, e.g. page 3 gives start 20.
		int start = (page-1)*10;
		Api.getInvestorproject(start, 10, 
				new NSCallback.NSTokenCallback<ReportModel>(mContext, ReportModel.class) {

			@Override
			public void onSuccess(List<ReportModel> t, int total) {
				
				hideError();
				hideProgressDialog();
				listview.onLoadMoreComplete();
				// page is read when the response arrives, not when the request was sent.
				if(page==1){
					// Turns load-more back on in case an earlier short response switched it off.
					listview.setNoMoreData(false);
					adapter.setData(t);
					listview.setSelection(0);
					// The empty-state check runs only for the first page, so a later page with
					// total 0 leaves the layout as it was.
					if(total==0)
						layoutNoProject.setVisibility(View.VISIBLE);
					else
						layoutNoProject.setVisibility(View.GONE);
				}else{					
					adapter.addDdata(t);
				}
				// A reported total below 10 stops further load-more calls, e.g. total 7 ends
				// paging after the first request.
				if(total<10){
					listview.setNoMoreData(true);
				}
			
            }

			@Override
			public void onFail(int retCode, String errMsg) {
				hideProgressDialog();
				// A not-logged-in code logs the user out instead of showing the error view. Other
				// codes get the default handling and then the error view.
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
