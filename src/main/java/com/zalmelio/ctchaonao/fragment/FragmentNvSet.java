/*
 * Builds the settings screen as one list: an inflated header showing the app version with its
 * user-info block hidden, one password-change row from HomeSetAdapter, and a footer. Clicks are
 * routed by list position, which counts the header and footer, to open the password editor or log
 * out.
 */
package com.zalmelio.ctchaonao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.activity.EditPassActivity;
import com.zalmelio.ctchaonao.adapter.HomeSetAdapter;
import com.zalmelio.ctchaonao.model.SettingModel;
import com.zalmelio.ctchaonao.utils.VersionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class FragmentNvSet extends NativeFragment {


    /**
     * Not bound by ButterKnife: it lives in the header layout, so it is looked up in the header
     * after inflation.
     */
    TextView tvVersion;

    @Bind(R.id.ll_list)
    ListView llList;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("超脑");

        View headerView = View.inflate(mContext, R.layout.fragment_fnvcenter_header, null);

        tvVersion = (TextView) headerView.findViewById(R.id.tv_version);


        headerView.findViewById(R.id.layout_uinfo).setVisibility(View.GONE);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        llList.addHeaderView(headerView);

        View footerView = View.inflate(mContext, R.layout.fragment_nvset_footer, null);
        llList.addFooterView(footerView);


        tvVersion.setText(VersionManager.getAppVersionName(mContext));

        List<SettingModel> list = new ArrayList<>();

        SettingModel settingModel = new SettingModel();
        settingModel.setText("修改密码");
        settingModel.setLogo(R.drawable.change_icon);
        list.add(settingModel);


        llList.setAdapter(new HomeSetAdapter(mContext, list));

        // Position 0 is the header, 1 the password item, 2 the footer (logout)
        llList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                if (pos != 0) {
                    if (1 == pos) {

                        startActivity(new Intent(mContext, EditPassActivity.class));

                    }

                    // Position 2 is the footer only while the list holds exactly one item. Adding
                    // a row would shift the footer to position 3.
                    if (2 == pos) {
                        CNApplication.getInstance().logout(mContext);
                    }


                }
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_nvset;
    }
}
