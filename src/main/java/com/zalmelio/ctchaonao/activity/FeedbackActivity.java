/*
 * Feedback screen: commit trims the typed text, rejects it with a toast when empty, and otherwise
 * sends it to the server, closing the screen on success.
 */
package com.zalmelio.ctchaonao.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.net.NSCallback;

public class FeedbackActivity extends CommonActivity {
    @Bind(R.id.et_feedback)
    EditText etFeedback;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("反馈");
    }

    @OnClick(R.id.bt_commit)
    public void commit(){
        String content = etFeedback.getText().toString().trim();
        // Input made only of whitespace trims to empty and is rejected.
        if(TextUtils.isEmpty(content)){
            AppTips.showToast("请输入反馈内容");
        } else {
            // This uses the two-argument callback constructor, so no progress title is passed,
            // unlike the password screen.
            Api.feedback(content, new NSCallback.NSTokenCallback<String>(mActivity, String.class) {
                @Override
                public void onSuccess(String result) {
                    AppTips.showToast("反馈成功");
                    FeedbackActivity.this.finish();
                }
            });
        }
    }
}
