/*
 * Shows one review meeting for booking. It fetches the item named by the "codeId" extra, fills in
 * the name, description, amounts and a logo, and renders an agreement sentence whose two marked
 * parts open a web page. setRichTextSpan runs before loadData, so the agreement text is in place
 * while the request is still running, and the request callback later writes into the bound views.
 * Once the logo has loaded, it is resized to 50 dp wide while keeping its own aspect ratio.
 */
package com.zalmelio.ctchaonao.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lib.utils.DensityUtil;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.MeetingModel;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ReserveActivity extends CommonActivity {

    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.tv01)
    TextView tv01;
    @Bind(R.id.tv02)
    TextView tv02;
    @Bind(R.id.tv03)
    TextView tv03;
    @Bind(R.id.tv04)
    TextView tv04;
    @Bind(R.id.et05)
    EditText et05;
    @Bind(R.id.tv_rich_text)
    TextView tvRichText;

    @Override
    protected int getContentView() {
        return R.layout.activity_reserve;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("预约评审会");
        setRichTextSpan();
        loadData();
    }

    private void initView(){

    }

    private void setRichTextSpan(){
        // Each ClickableSpan covers a half-open range of character offsets in this sentence, so
        // any change to the text means recounting both ranges. Both spans open the same page in a
        // new web activity and are drawn in the main color without an underline.
        SpannableStringBuilder ssb = new SpannableStringBuilder("本人已阅读与此项目相关的《投资条款清单确认书》和聪头超脑软件技术服务协议且已理解上述内容，并承担相关风险。");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = WebUrls.instance().getWEB_URL() + "/founderImage/";
                ZMWebActivity.displayWithNewActivity(mActivity, "超脑", url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 12, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 《聪头超脑软件技术服务协议》
                String url = WebUrls.instance().getWEB_URL() + "/founderImage/";
                ZMWebActivity.displayWithNewActivity(mActivity, "超脑", url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 24, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRichText.setText(ssb);
        // Without LinkMovementMethod the spans would still be drawn, but taps on them would do
        // nothing.
        tvRichText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadData(){
        String codeId = getIntent().getStringExtra("codeId");

        // onSuccess receives the parsed MeetingModel and writes its values into the views,
        // appending the unit suffixes shown.
        Api.getReviewDetails(codeId, new NSCallback.NSTokenCallback<MeetingModel>(mActivity,MeetingModel.class) {
            @Override
            public void onSuccess(final MeetingModel meetingModel) {
                tvName.setText(meetingModel.getName());
                tvBrief.setText(meetingModel.getDescription());
                tv01.setText(meetingModel.getValuation() + "万元");
                tv02.setText(meetingModel.getAmountFinanced()+"万元");
                tv03.setText(meetingModel.getAmountFinanced()+"万元");
                tv04.setText(meetingModel.getName() + "人");
                // Picasso loads the logo with a query suffix appended. The EmptyCallback subclass
                // overrides only onSuccess, so a failed load leaves the view's size unchanged.
                Picasso.with(mActivity).load(meetingModel.getLogo()+"?imageMogr2/thumbnail/!40p").into(ivCover,new Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        int ivW = ivCover.getDrawable().getIntrinsicWidth();
                        int ivH = ivCover.getDrawable().getIntrinsicHeight();
                        int w = DensityUtil.dip2px(mActivity,50);
                        // The height keeps the drawable's aspect ratio at the fixed width. For
                        // example, a 200 x 100 logo with w = 150 px (50 dp at 3x density) gives h
                        // = 150 * 100 / 200 = 75, and integer division rounds down.
                        int h = w * ivH / ivW;
                        // The cast requires ivCover's parent in the layout to be a LinearLayout;
                        // otherwise it throws ClassCastException.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
                        params.width = w;
                        params.height = h;
                        ivCover.setLayoutParams(params);
                    }
                });
            }
        });
    }
}
