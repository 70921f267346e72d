/*
 * Shows the user's messages: on creation it requests them through a token-carrying callback, and
 * when the list arrives it fills the bound list view with an adapter built from that list.
 */
package com.zalmelio.ctchaonao.activity;

import android.widget.ListView;

import butterknife.Bind;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.adapter.MyMsgAdapter;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.model.MsgModel;
import com.zalmelio.ctchaonao.net.NSCallback;

import java.util.List;

public class MsgAcitivity extends CommonActivity {

    @Bind(R.id.listview)
    ListView listview;

    @Override
    protected int getContentView() {
        return R.layout.activity_msg;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("我的消息");

        Api.getMsg(new NSCallback.NSTokenCallback<MsgModel>(mActivity, MsgModel.class) {
            @Override
            public void onSuccess(List<MsgModel> t, int total) {

                // Each response sets a new adapter over the returned list; the total count passed
                // alongside it is not used.
                listview.setAdapter(new MyMsgAdapter(mActivity,t));
            }
        });

    }
}
