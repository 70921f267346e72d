/*
 * Shows the user-center screen as a single list. It holds a header with name, avatar and version,
 * three setting rows and a footer. The list, its rows and the click routes are built once when the
 * view is created. Taps open either web pages through ZMWebActivity or native activities. Each
 * onResume calls loadData again, which fetches the user info and fills the header's name and
 * avatar.
 */
package com.zalmelio.ctchaonao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.activity.FSettingsActivity;
import com.zalmelio.ctchaonao.activity.FeedbackActivity;
import com.zalmelio.ctchaonao.activity.MsgAcitivity;
import com.zalmelio.ctchaonao.adapter.HomeSetAdapter;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.SettingModel;
import com.zalmelio.ctchaonao.model.UserInfo;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.utils.VersionManager;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FragmentFNvCenter extends NativeFragment{


    @Bind(R.id.ll_list)
    ListView llList;

    TextView tvUname;
    CircleImageView ivAvatart;
    TextView tvVersion;

    @Override
    public int getContentView() {
        return R.layout.fragment_fnvcenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        setTitle("超脑");

        // The header and footer are added before setAdapter, the order that older ListView
        // versions require for added headers and footers.
        View header = View.inflate(mContext, R.layout.fragment_fnvcenter_header, null);
        tvVersion = (TextView) header.findViewById(R.id.tv_version);
        ivAvatart = (CircleImageView) header.findViewById(R.id.iv_uavstart);
        tvUname = (TextView) header.findViewById(R.id.tv_uname);
        llList.addHeaderView(header);
        tvVersion.setText(VersionManager.getAppVersionName(mContext));

        header.findViewById(R.id.layout_uinfo).setOnClickListener(v -> {
            ZMWebActivity.displayWithNewActivity(mContext,"超脑", WebUrls.instance().getURL_UCenterInformation());
        });

        View footer = View.inflate(mContext, R.layout.fragment_fnvcenter_footer, null);
        llList.addFooterView(footer);

        // Because the header occupies position 0, these three rows land at positions 1, 2 and 3 in
        // the click listener.
        List<SettingModel> list = new ArrayList<>();
        SettingModel model = new SettingModel();
        model.setText("投资偏好");
        model.setLogo(R.drawable.ic_ucenter_like);
        list.add(model);

        SettingModel model1 = new SettingModel();
        model1.setText("我的消息");
        model1.setLogo(R.drawable.ic_ucenter_notice);
        list.add(model1);

        SettingModel model2 = new SettingModel();
        model2.setText("我要反馈");
        model2.setLogo(R.drawable.ic_ucenter_feedback);
        list.add(model2);

        llList.setAdapter(new HomeSetAdapter(mContext, list));
        // Position 0 is the header, 4 is the footer
        llList.setOnItemClickListener((parent, view, position, id) -> {
            // These are separate ifs rather than else-ifs, but the positions exclude one another,
            // so at most one branch runs; a tap on the header (position 0) matches none of them.
            if (1 == position) {
                ZMWebActivity.displayWithNewActivity(mContext,"超脑", WebUrls.instance().getURL_UCenterLike());
            }if (2 == position) {
                startActivity(new Intent(mContext,MsgAcitivity.class));
            }if (3 == position) {
                startActivity(new Intent(mContext,FeedbackActivity.class));
            }if (4 == position) {
                startActivity(new Intent(mContext,FSettingsActivity.class));
            }
        });
    }

    public void loadData() {
        // The response is parsed into UserInfo; only success is handled here, so failures go to
        // the base callback's default handling.
        Api.getFUserInfo(new NSCallback.NSTokenCallback<UserInfo>(mContext, UserInfo.class) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                tvUname.setText(userInfo.getName());
                // The default avatar is shown both while the logo loads and when loading fails.
                Picasso.with(mContext).load(userInfo.getLogo()).placeholder(R.drawable.ic_avstart_default).error(R.drawable.ic_avstart_default).into(ivAvatart);
            }
        });
    }
}
