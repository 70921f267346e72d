/*
 * Push-notification setting screen: on creation it loads the current setting from the server and
 * shows the matching enabled or disabled icon. Each tap on the icon asks the server to flip the
 * setting. The type field mirrors the last state the server confirmed, and it is what the next tap
 * inverts.
 */
package com.zalmelio.ctchaonao.activity;

import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.model.PushSet;
import com.zalmelio.ctchaonao.net.NSCallback;

public class PushSetActivity extends CommonActivity {

    @Bind(R.id.iv_set)
    ImageView ivSet;

    /**
     * Stays false until the initial load succeeds, so a tap before then sends enable = true.
     */
    boolean type;

    @Override
    protected int getContentView() {
        return R.layout.activity_pushset;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("推送设置");
        Api.getPushSet(new NSCallback.NSTokenCallback<PushSet>(mActivity, PushSet.class) {
            @Override
            public void onSuccess(PushSet pushSet) {
                // The icon and type change together, so the next tap inverts exactly what the user
                // sees.
                if (pushSet.isType()) {
                    type = true;
                    ivSet.setImageResource(R.drawable.ic_pushenable);
                } else {
                    type = false;
                    ivSet.setImageResource(R.drawable.ic_pushdisenable);
                }
            }
        });
    }

    @OnClick(R.id.iv_set)
    public void set() {

        // Sends the opposite of the current state. type and the icon take the sent value only
        // after the server accepts the change.
        final boolean enable = !type;
        Api.pushSet(enable, new NSCallback.NSTokenCallback<String>(mActivity, String.class) {
            @Override
            public void onSuccess(String s) {
                if (enable) {
                    type = true;
                    ivSet.setImageResource(R.drawable.ic_pushenable);
                } else {
                    type = false;
                    ivSet.setImageResource(R.drawable.ic_pushdisenable);
                }
            }
        });
    }

}
