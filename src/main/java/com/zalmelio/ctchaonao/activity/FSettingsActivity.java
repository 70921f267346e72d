/*
 * Settings screen showing a list with two fixed entries, change password and push settings,
 * followed by a footer view. Taps are routed by list position. The first two rows open their
 * matching screens, and the footer logs out through the application singleton.
 */
package com.zalmelio.ctchaonao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.adapter.HomeSetAdapter;
import com.zalmelio.ctchaonao.model.SettingModel;

import java.util.ArrayList;
import java.util.List;

public class FSettingsActivity extends CommonActivity {
    @Bind(R.id.ll_list)
    ListView llList;

    @Override
    protected int getContentView() {
        return R.layout.activity_fset;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("设置");
        View footer = View.inflate(mActivity, R.layout.fragment_nvset_footer,null);
        // The footer is added before setAdapter, which older platform versions require. Footer
        // positions follow the two adapter rows, so it lands at position 2.
        llList.addFooterView(footer);
        List<SettingModel> list = new ArrayList<>();
        SettingModel model = new SettingModel();
        model.setText("修改密码");
        model.setLogo(R.drawable.change_icon);
        list.add(model);

        SettingModel model1 = new SettingModel();
        model1.setText("推送设置");
        model1.setLogo(R.drawable.ic_u_pushset);
        list.add(model1);
        llList.setAdapter(new HomeSetAdapter(mActivity, list));

        llList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // These positions follow the order in which the models were added above: index 0
                // is the first and index 1 the second. Inserting another row would also shift the
                // footer's position.
                if (position==0){
                    startActivity(new Intent(mActivity, EditPassActivity.class));
                }
                if (1==position) {
                    startActivity(new Intent(mActivity,PushSetActivity.class));
                }
                // position 2 is the footer view
                if (2==position){
                    CNApplication.getInstance().logout(mActivity);
                }
            }
        });
    }

}
