/*
 * Supplies list rows for project report entries. getView reuses or creates a ViewHolder, which
 * inflates the row layout, binds its views through ButterKnife and then fills them from a
 * ReportModel in setData. The holder lives in the row view's tag, so a recycled row keeps the same
 * holder and only setData runs again; for that reason every visual setting in setData is assigned
 * in both branches. Tapping a row opens the item's details page in a web activity, using the data
 * last passed to setData.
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

public class HomeFProjectListAdapter extends SimpleAdapter<ReportModel>{

    public HomeFProjectListAdapter(Context context) {
        super(context);
    }

    /**
     * Appends to the existing list rather than replacing it, creating the list on first use, then
     * redraws the rows. The argument must not be null, since addAll is called on it.
     */
    public void addDdata(List<ReportModel> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, ReportModel data, View convertView) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse, so a new holder inflates one;
        // otherwise the holder saved in the tag is taken back.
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
         * Field initializers run before the constructor body, so the row is already inflated when
         * ButterKnife.bind uses it; inflation uses the enclosing adapter's context.
         */
        public View convertView = View.inflate(context, R.layout.fragment_fproject_listitem, null);
        @Bind(R.id.iv_cover) ImageView ivCover;
        @Bind(R.id.tv_name) TextView tvName;
        @Bind(R.id.tv_brief) TextView tvBrief;

        @Bind(R.id.tv_hotvalue) TextView tvHotvalue;
        @Bind(R.id.tv_createvalue) TextView tvCreatevalue;
        @Bind(R.id.tv_prodectfvalue) TextView tvProdectfvalue;
        @Bind(R.id.tv_financevalue) TextView tvFinancevalue;
        @Bind(R.id.tv_organizavalue) TextView tvOrganizavalue;

        @Bind(R.id.tv_pbstatus) TextView tvPbstatus;
        @Bind(R.id.tv_reviewstatus) TextView tvReviewstatus;
        @Bind(R.id.tv_videostatus) TextView tvVideostatus;
        @Bind(R.id.tv_afterinfo) TextView tvAfterinfo;

        @Bind(R.id.dir_top) View dirTop;


        ReportModel data;
        public ViewHolder() {
            ButterKnife.bind(this, convertView);
        }

        public void setData(int position, ReportModel data) {
            this.data = data;

            // Only the first row shows dirTop; the else branch hides it again on a row recycled
            // from position 0.
            if (position == 0) {
                dirTop.setVisibility(View.VISIBLE);
            } else {
                dirTop.setVisibility(View.GONE);
            }

            // The logo URL gets an image-processing query appended, and the callback resizes the
            // image view only after the load succeeds.
            Picasso.with(context)
                .load(data.getLogo() + "?imageMogr2/thumbnail/!40p")
                .into(ivCover, new Callback.EmptyCallback() {
                    // Scale the cover to 50dp wide, keeping its aspect ratio
                    @Override public void onSuccess() {
                        int originW = ivCover.getDrawable().getIntrinsicWidth();
                        int originH = ivCover.getDrawable().getIntrinsicHeight();
                        int W = DensityUtil.dip2px(context, 50f);
                        // Height keeps the source aspect ratio using integer division: if dip2px
                        // gives 150 and the image is 400x300, H = 150*300/400 = 112.
                        int H = W * originH / originW;
                        // The cast requires ivCover's layout params to be LinearLayout params,
                        // which means its parent in the row layout is a LinearLayout.
                        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
                        p.width = W;
                        p.height = H;
                        ivCover.setLayoutParams(p);
                    }
                });
            tvName.setText(data.getName());
            tvBrief.setText(data.getDescription());
            // Shows the city followed by a fixed stage label; the label does not come from data.
            tvPbstatus.setText(data.getCity() + "/" + "天使轮/DEMO阶段" );

            Drawable drawable;

            // Status 5 shows the checked icon and any other value shows the unchecked one.
            // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws with whatever bounds are already set.
            if (data.getStatus() == 5) {
                drawable = context.getResources().getDrawable(R.drawable.ic_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvReviewstatus.setCompoundDrawables(drawable, null, null, null);
            } else {
                drawable =  context.getResources().getDrawable(R.drawable.ic_nocheck);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvReviewstatus.setCompoundDrawables(drawable, null, null, null);
            }

            // Same icon choice, keyed on the video flag instead of the status code.
            if (data.isVideoStatus()) {
                drawable = context.getResources().getDrawable(R.drawable.ic_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvVideostatus.setCompoundDrawables(drawable, null, null, null);
            } else {
                drawable =  context.getResources().getDrawable(R.drawable.ic_nocheck);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvVideostatus.setCompoundDrawables(drawable, null, null, null);
            }


            // Appending an empty string turns each value into text; an int passed straight to
            // setText would be read as a string resource id.
            tvHotvalue.setText(data.getIndustryHeat() + "");
            tvCreatevalue.setText(data.getFoundingTeam() + "");
            tvProdectfvalue.setText(data.getProductRating() + "");
            tvFinancevalue.setText(data.getFounderFinancialFinancingAbility()+ "");
            tvOrganizavalue.setText(data.getOrganizationalEffectiveness() + "");


            // Builds a single line from valuation, amount financed and transferred share ratio:
            // the two amounts are labelled in units of ten thousand and the ratio as a percent.
            tvAfterinfo.setText("投后估值" + data.getValuation() + "万｜融资" +data.getAmountFinanced() + "万｜出让股权比例" + data.getShareTransferRatio() + "%");
        }

        /**
         * The URL joins the configured web base with the item's code value and code id; the page
         * opens in a new web activity with a fixed title.
         */
        @OnClick(R.id.rootlayout) public void gotoDetails() {
            String url = WebUrls.instance().getWEB_URL() + "/founderMenuList/" + data.getCodeValue() + "/" + data.getCodeId();
            ZMWebActivity.displayWithNewActivity(context, "超脑", url);
        }
    }
}
