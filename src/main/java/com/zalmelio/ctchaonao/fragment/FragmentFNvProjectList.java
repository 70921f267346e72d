/*
 * Switches between two tabs, each with its own list, adapter and page counter. Tab 1 loads
 * ReportModel rows with Api.getReportList. Tab 2 loads SpecialModel rows with
 * Api.getSpecialModelList. curTab records the visible tab, and onResume and onError reload only
 * that tab from page 1. tab1 and tab2 swap label selection and list visibility, then restart their
 * own tab at page 1. Both loaders follow the same pattern: they request ten rows at an offset
 * derived from the tab's page, replace rows on page 1, append them otherwise, and stop load-more
 * when the reported total is under 10.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.adapter.HomeFProjectListAdapter;
import com.zalmelio.ctchaonao.adapter.HomeFSpecialListAdapter;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.model.ReportModel;
import com.zalmelio.ctchaonao.model.SpecialModel;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.view.AutoLoadListView;

import java.util.List;

public class FragmentFNvProjectList extends NativeFragment {
	
	/**
	 * Page cursor for the project list; page2 does the same for the second list.
	 */
	int page = 1;
	int page2 = 1;
	
	/**
	 * The shown code only ever sets this to 1 or 2.
	 */
	int curTab = 1;
	
	@Override
	public int getContentView() {
		return R.layout.fragment_fnvproject;
	}
	
	
	@Bind(R.id.listview)AutoLoadListView listview;
	@Bind(R.id.listview2)AutoLoadListView listview2;
	HomeFProjectListAdapter adapter;
	HomeFSpecialListAdapter adapter2;
	
	@Bind(R.id.tv_tab_p1)TextView tvTabP1;
	@Bind(R.id.tv_tab_p2)TextView tvTabP2;
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		setTitle("看项目");
		listview.setAdapter(adapter=new HomeFProjectListAdapter(mContext));
		listview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				page++;
				loadProjectData();
				
			}
		});
		
		
		listview2.setAdapter(adapter2=new HomeFSpecialListAdapter(mContext));
		listview2.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				page2++;
				loadSpecialData();
				
			}
		});
		
		// Marks tab 1 selected to match the initial curTab value.
		tvTabP1.setSelected(true);
		
		showProgressDialog();
		// Unlike the other fragments here, the first load starts in onViewCreated as well as in
		// onResume.
		loadProjectData();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only the visible tab is refreshed, so the hidden tab keeps its rows and page.
		if(curTab==1){
			page=1;
			loadProjectData();
		}
		if(curTab==2){
			page2=1;
			loadSpecialData();
		}
	}
	
	@Override
	public void onError() {
		showProgressDialog();
		if(curTab==1){
			page=1;
			loadProjectData();
		}
		if(curTab==2){
			page2=1;
			loadSpecialData();
		}
	}
	
	@OnClick(R.id.tv_tab_p1)
	public void tab1(){
		curTab=1;
		tvTabP1.setSelected(true);
		tvTabP2.setSelected(false);
		listview.setVisibility(View.VISIBLE);
		listview2.setVisibility(View.GONE);
		// With page reset, the success callback replaces the adapter's data instead of appending
		// to it.
		page=1;
		loadProjectData();
	}
	@OnClick(R.id.tv_tab_p2)
	public void tab2(){
		curTab=2;
		tvTabP1.setSelected(false);
		tvTabP2.setSelected(true);
		listview.setVisibility(View.GONE);
		listview2.setVisibility(View.VISIBLE);
		page2=1;
		loadSpecialData();
	}

	public void loadProjectData() {
		// Offset for a 1-based page of 10 rows, e.g. page 2 gives start 10.
		int start = (page-1)*10;
		Api.getReportList(start,10, 
				new NSCallback.NSTokenCallback<ReportModel>(mContext, ReportModel.class) {

			@Override
			public void onSuccess(List<ReportModel> t, int total) {
				
				hideError();
				hideProgressDialog();
				listview.onLoadMoreComplete();
				// page is read at response time.
				if(page==1){
					// Turns load-more back on after a possible earlier short response.
					listview.setNoMoreData(false);
					adapter.setData(t);
					listview.setSelection(0);
				}else{					
					adapter.addDdata(t);
				}
				// A reported total under 10 turns off further load-more on this list.
				if(total<10){
					listview.setNoMoreData(true);
				}
			
            }

			@Override
			public void onFail(int retCode, String errMsg) {
				hideProgressDialog();
				// A not-logged-in response logs the user out. Any other failure goes to the
				// default handling and then the error view.
				if(NSCallback.CODE_NOT_LOGIN == retCode){
					 CNApplication.getInstance().logout(mContext);                    
				}else{
					super.onFail(retCode, errMsg);
					showError();
				}
           }
		});
	}
	
	
	public void loadSpecialData() {
		int start = (page2-1)*10;
		// Passes 0 as the third argument; FragmentFNvReviewMeeting2 calls the same method with 1.
		Api.getSpecialModelList(start, 10,0, 
				new NSCallback.NSTokenCallback<SpecialModel>(mContext, SpecialModel.class) {

			@Override
			public void onSuccess(List<SpecialModel> t, int total) {
				
				hideError();
				hideProgressDialog();
				listview2.onLoadMoreComplete();
				// Same first-page rule as the project list, applied to listview2 and adapter2.
				if(page2==1){
					listview2.setNoMoreData(false);
					adapter2.setData(t);
					listview2.setSelection(0);
				}else{					
					adapter2.addDdata(t);
				}
				// A reported total below 10 ends paging for this list only.
				if(total<10){
					listview2.setNoMoreData(true);
				}
			
            }

			@Override
			public void onFail(int retCode, String errMsg) {
				hideProgressDialog();
				if(NSCallback.CODE_NOT_LOGIN == retCode){
					 CNApplication.getInstance().logout(mContext);                    
				}else{
					super.onFail(retCode, errMsg);
					showError();
				}
           }
		});
	}

}
