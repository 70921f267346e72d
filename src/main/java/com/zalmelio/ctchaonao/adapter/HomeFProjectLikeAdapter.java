/*
 * Shows project reports as list cards and opens web pages from them. Rows come from list, which
 * addDdata appends to. getView reuses each row's ViewHolder through the view tag, and
 * ViewHolder.setData fills in cover, texts, check icons, scores and one of two footer layouts from
 * a ReportModel. The holder keeps the last model it was given, and its two click handlers build
 * URLs from that model and open them in ZMWebActivity.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.ReportModel;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目展示
 */
public class HomeFProjectLikeAdapter extends SimpleAdapter<ReportModel> {

    public HomeFProjectLikeAdapter(Context context) {
        super(context);
    }

    /**
     * Appends rather than replaces and creates list on first use, so repeated calls add more rows.
     * notifyDataSetChanged makes the list redraw with the new rows.
     */
    public void addDdata(List<ReportModel> data) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, ReportModel data, View convertView) {
        ViewHolder holder;
        // A new holder inflates and binds its own row. Storing it as the view's tag lets later
        // calls for a recycled view skip both inflation and view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row is refilled in full because a recycled view still shows the values of the row
        // it held before.
        holder.setData(position,data);
        return convertView;
    }

    /**
     * This is an inner class rather than a static one so it can use the adapter's context for
     * inflation, image loading and resources.
     */
    public class ViewHolder {
        public View convertView;
        /**
         * Holds the model of the row currently shown. The click handlers read it when tapped, so a
         * reused holder acts on its current row.
         */
        ReportModel data;
        @Bind(R.id.iv_cover) ImageView ivCover;
        @Bind(R.id.tv_name) TextView tvName;
        @Bind(R.id.tv_brief) TextView tvBrief;
        @Bind(R.id.tv_pbstatus) TextView tvPbstatus;

        @Bind(R.id.tv_reviewstatus) TextView tvReviewstatus;
        @Bind(R.id.tv_videostatus) TextView tvVideostatus;
        @Bind(R.id.tv_hotvalue) TextView tvHotvalue;
        @Bind(R.id.tv_hotname) TextView tvHotname;
        @Bind(R.id.tv_createvalue) TextView tvCreatevalue;
        @Bind(R.id.tv_createname) TextView tvCreatename;
        @Bind(R.id.tv_prodectfvalue) TextView tvProdectfvalue;
        @Bind(R.id.tv_prodectfname) TextView tvProdectfname;
        @Bind(R.id.tv_financevalue) TextView tvFinancevalue;
        @Bind(R.id.tv_financename) TextView tvFinancename;
        @Bind(R.id.tv_organizavalue) TextView tvOrganizavalue;
        @Bind(R.id.tv_organizaname) TextView tvOrganizaname;

        @Bind(R.id.tv_aftertip1) TextView tvAftertip1;
        @Bind(R.id.tv_afterstatus) TextView tvAfterstatus;
        @Bind(R.id.tv_afterlike) TextView tvAfterlike;
        @Bind(R.id.layout_1) LinearLayout layout1;
        @Bind(R.id.tv_aftertip2) TextView tvAftertip2;
        @Bind(R.id.tv_fnum) TextView tvFnum;
        @Bind(R.id.tv_gomeet) TextView tvGomeet;
        @Bind(R.id.layout_2) LinearLayout layout2;

        @Bind(R.id.rootlayout) LinearLayout rootlayout;
        @Bind(R.id.dir_top) View dirTop;

        public ViewHolder() {
            convertView = View.inflate(context, R.layout.fragment_fproject_likeitem, null);
            ButterKnife.bind(this, convertView);
        }

        public void setData(int position, ReportModel data) {
            this.data = data;

            // set top dir
            if (position==0){
                // Only the first row shows dirTop. Other rows must set GONE explicitly, because a
                // recycled first row would otherwise keep VISIBLE.
                this.dirTop.setVisibility(View.VISIBLE);
            }else {
                this.dirTop.setVisibility(View.GONE);
            }

            // Cover
            Picasso.with(context).load(data.getLogo()+"?imageMogr2/thumbnail/!40p").into(ivCover, new Callback.EmptyCallback() {
                // Runs after Picasso has placed the image in ivCover, so the drawable and its
                // intrinsic size are available here.
                @Override
                public void onSuccess() {
                    int ivW = ivCover.getDrawable().getIntrinsicWidth();
                    int ivH = ivCover.getDrawable().getIntrinsicHeight();
                    int iw = DensityUtil.dip2px(context, 50);
                    // The width is fixed at 50 dp and the height follows the image's aspect ratio
                    // with integer division. For example, a 300 by 150 image with iw of 100 px
                    // gives ih = 100 * 150 / 300 = 50 px.
                    int ih = iw * ivH / ivW;
                    LinearLayout.LayoutParams cover_params = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
                    cover_params.width = iw;
                    cover_params.height = ih;
                    ivCover.setLayoutParams(cover_params);
                }
            });

            // Name
            tvName.setText(data.getName());

            // 项目简介
            tvBrief.setText(data.getDescription());
            // Only the city comes from the model; the text after it is fixed.
            tvPbstatus.setText(data.getCity()+"/天使轮/DEMO阶段");
            // Status 5 gets the checked icon and any other status gets the unchecked one.
            if (data.getStatus()==5){
                Drawable d = context.getResources().getDrawable(R.drawable.ic_checked) ;
                // setCompoundDrawables draws with the drawable's own bounds, so they are set
                // first. Without bounds the icon would not appear.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tvReviewstatus.setCompoundDrawables(d,null,null,null);
            }else {
                Drawable d = context.getResources().getDrawable(R.drawable.ic_nocheck) ;
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tvReviewstatus.setCompoundDrawables(d,null,null,null);
            }

            // 媒体能力
            if (data.isVideoStatus()) {
                Drawable d = context.getResources().getDrawable(R.drawable.ic_checked) ;
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tvVideostatus.setCompoundDrawables(d,null,null,null);
            }else {
                Drawable d = context.getResources().getDrawable(R.drawable.ic_nocheck) ;
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tvVideostatus.setCompoundDrawables(d,null,null,null);
            }

            // 各种能力
            tvHotvalue.setText(data.getIndustryHeat()+"");
            tvCreatevalue.setText(data.getFoundingTeam()+"");
            tvProdectfvalue.setText(data.getProductRating()+"");
            tvFinancevalue.setText(data.getFounderFinancialFinancingAbility()+"");
            tvOrganizavalue.setText(data.getOrganizationalEffectiveness()+"");

            // Review status picks the footer. Any value except 1 shows layout1 with a status
            // label. A value of 1 without joining shows layout2 with valuation and investor count.
            // A value of 1 after joining shows layout1 with the booked label. Each branch sets the
            // visibility of both layouts so a recycled row does not keep the wrong one.
            if (data.getReviewStatus()!=1){
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);

                tvAftertip1.setText("融资"+data.getAmountFinanced()+"万｜出让股权比例"+data.getShareTransferRatio()+"%");
                // For example, a review status of 3 shows the ended label from getCurrentStatus.
                tvAfterstatus.setText(getCurrentStatus(data.getReviewStatus()));
                tvAfterlike.setText(data.getEntriesNum()+"");
            } else if ( data.getReviewStatus()==1 && !data.isJoined()){
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);

                tvAftertip2.setText("最终估值"+data.getValuation()+"万｜出让股权比例"+data.getShareTransferRatio()+"%");
                tvFnum.setText("投资人数"+data.getEntriesNum());
            } else if ( data.getReviewStatus()==1 && data.isJoined()){
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);

                tvAftertip1.setText("融资"+data.getAmountFinanced()+"万｜出让股权比例"+data.getShareTransferRatio()+"%");
                tvAfterstatus.setText("已预约");
                tvAfterlike.setText(""+data.getEntriesNum());
            } else {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
            }
        }

        /**
         * Maps review codes 0 to 4 to labels. Any other code returns an empty string and leaves
         * the status view blank.
         */
        private String getCurrentStatus(int status) {
            String result = "";
            switch (status) {
                case 0:
                    result = "协商过程中";
                    break;
                case 1:
                    result = "可预约";
                    break;
                case 2:
                    result = "直播中";
                    break;
                case 3:
                    result = "已经结束";
                    break;
                case 4:
                    result = "取消评审";
                    break;
            }
            return result;
        }

        /**
         * Runs on a tap anywhere on the row. With base URL B, codeValue X and codeId 7, the page
         * opened is B/founderMenuList/X/7.
         */
        @OnClick(R.id.rootlayout)
        public void gotoDetails() {
            StringBuilder builder_url = new StringBuilder();
            builder_url.append(WebUrls.instance().getWEB_URL());
            builder_url.append("/founderMenuList/");
            builder_url.append(data.getCodeValue());
            builder_url.append("/");
            builder_url.append(data.getCodeId());
            ZMWebActivity.displayWithNewActivity(context, "超脑", builder_url.toString());
        }

        /**
         * Opens the reservation page for this project's codeId, for example B/reserveInvestor/7
         * for base URL B.
         */
        @OnClick(R.id.tv_gomeet)
        public void gotoMeet() {
            StringBuilder builder_url = new StringBuilder();
            builder_url.append(WebUrls.instance().getWEB_URL());
            builder_url.append("/reserveInvestor/");
            builder_url.append(data.getCodeId());
            ZMWebActivity.displayWithNewActivity(context, "超脑", builder_url.toString());
        }
    }
}
