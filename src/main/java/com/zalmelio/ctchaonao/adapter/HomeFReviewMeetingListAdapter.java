/*
 * Supplies list rows for review meetings. getView either reuses the ViewHolder kept in the row's
 * tag or creates one that inflates and binds the meeting row, and setData then fills it from a
 * MeetingModel. The review status decides the status label's text and colors and whether the
 * join-meeting button shows. The report button opens the item's report page in a web activity, and
 * the meeting button starts ReserveActivity with the item's code id; both use the data last passed
 * to setData.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.adapter.SimpleAdapter;
import com.lib.utils.DensityUtil;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.activity.ReserveActivity;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.MeetingModel;
import com.zalmelio.ctchaonao.utils.StringUtils;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeFReviewMeetingListAdapter extends SimpleAdapter<MeetingModel>{

    public HomeFReviewMeetingListAdapter(Context context) {
        super(context);
    }

    /**
     * Appends rather than replaces, creating the list on the first call, then redraws the rows; a
     * null argument would fail in addAll.
     */
    public void addDdata(List<MeetingModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, MeetingModel data, View convertView) {
        ViewHolder viewHolder;
        // A holder is created once per new row and recovered from the tag on reuse, so inflation
        // and binding happen only for new rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = viewHolder.convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position, data);
        return convertView;
    }

    public class ViewHolder {
        /**
         * This field is initialized before the constructor body runs, so the row view already
         * exists when ButterKnife.bind is called.
         */
        public View convertView = View.inflate(context, R.layout.fragment_fmeeting_listitem, null);
        @Bind(R.id.iv_cover) ImageView ivCover;
        @Bind(R.id.tv_name) TextView tvName;
        @Bind(R.id.tv_brief) TextView tvBrief;
        @Bind(R.id.tv_pbstatus) TextView tvPbstatus;
        @Bind(R.id.tv_afterinfo) TextView tvAfterinfo;

        @Bind(R.id.tv_btgoreport) TextView tvBtgoreport;
        @Bind(R.id.tv_btgomeeting) TextView tvBtgomeeting;
        @Bind(R.id.rootlayout) LinearLayout rootlayout;


        @Bind(R.id.tv_meetstatus) TextView tvMeetstatus;
        @Bind(R.id.tv_date) TextView tvDate;

        MeetingModel data;
        public ViewHolder() {
            ButterKnife.bind(this, convertView);
        }

        public void setData(int position, MeetingModel data) {
            this.data = data;
            Picasso.with(context)
                .load(data.getLogo() + "?imageMogr2/thumbnail/!40p")
                .into(ivCover, new Callback.EmptyCallback() {
                    // Scale the cover to 50dp wide, keeping its aspect ratio
                    @Override public void onSuccess() {
                        int originW = ivCover.getDrawable().getIntrinsicWidth();
                        int originH = ivCover.getDrawable().getIntrinsicHeight();
                        int W = DensityUtil.dip2px(context, 50f);
                        // Uses integer arithmetic: for a 200x100 logo and W of 150, H =
                        // 150*100/200 = 75.
                        int H = W * originH / originW;
                        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
                        p.width = W;
                        p.height = H;
                        ivCover.setLayoutParams(p);
                    }
                });
            // Formats the review date as year-month-day, then adds three spaces and the review
            // time exactly as the model gives it.
            tvDate.setText(StringUtils.dateFormart(data.getReviewDate(), "yyyy-MM-dd") + "   " + data.getReviewTime());
            tvName.setText(data.getName());
            tvBrief.setText(data.getDescription());
            tvPbstatus.setText(data.getCity() + "/" + "天使轮/DEMO阶段" );

            // Status 2 gets orange text on the orange outlined background. Every other status
            // resets to the main color and default background, which a recycled row needs.
            tvMeetstatus.setText(getCurrentStatus(data.getReviewStatus()));
            if (2 == data.getReviewStatus()) {
                tvMeetstatus.setTextColor(context.getResources().getColor(R.color.orange));
                tvMeetstatus.setBackgroundResource(R.drawable.txt_stoke_orangebg);
            } else {
                tvMeetstatus.setTextColor(context.getResources().getColor(R.color.main_color));
                tvMeetstatus.setBackgroundResource(R.drawable.txt_stoke_bg);
            }
            tvAfterinfo.setText("最终估值" + data.getValuation() + "万｜融资" +data.getAmountFinanced() + "万｜出让股权比例" + data.getShareTransferRatio() + "%");

            // The join-meeting button shows only while the status is 2, the same state that gets
            // the orange styling above.
            if (2== data.getReviewStatus()) {
                tvBtgomeeting.setVisibility(View.VISIBLE);
            } else {
                tvBtgomeeting.setVisibility(View.GONE);
            }
        }
        /**
         * Maps status codes 0 to 4 to fixed labels; any other value, including a negative one,
         * yields an empty string and leaves the label blank.
         */
        private String getCurrentStatus(int ReviewStatus) {
            String currentStatus = "";
            switch (ReviewStatus) {
                case 0: currentStatus = "协商过程中";
                    break;
                case 1: currentStatus = "即将进行";
                    break;
                case 2: currentStatus = "直播中";
                    break;
                case 3: currentStatus = "已结束";
                    break;
                case 4: currentStatus = "取消评审";
                    break;
            }
            return currentStatus;
        }

        @OnClick(R.id.tv_btgoreport) public void gotoReport() {
            String url = WebUrls.instance().getWEB_URL() + "/founderMenuList/" + data.getCodeValue() + "/" + data.getCodeId();
            ZMWebActivity.displayWithNewActivity(context, "超脑", url);
        }

        @OnClick(R.id.tv_btgomeeting) public void gotoMeet() {
            // Passes the code id as a string extra named codeId. No new-task flag is added, so the
            // adapter's context must be an Activity for startActivity to succeed.
            context.startActivity(new Intent(context, ReserveActivity.class).putExtra("codeId", data.getCodeId() + ""));
        }
    }
}
