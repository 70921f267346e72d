/*
 * Pager adapter that shows two centred, white, 16 sp text pages built from a HomePage's enterprise
 * and investor counts. The texts are fixed in the constructor, so new counts need a new adapter.
 * Each page view is created when the pager asks for it and removed again when the pager lets it
 * go.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.model.HomePage;

/**
 * Two pages with the platform's enterprise and investor counts.
 */
public class FragmentNvHomePagerAdapter extends PagerAdapter {
    private Context context;
    private String[] texts;

    public FragmentNvHomePagerAdapter(Context context, HomePage homePage) {
        this.context = context;
        // The counts are concatenated as they are: an enterprise count of 12 gives 已有12家创业企业入驻.
        texts = new String[]{"已有" + homePage.getEnterpriseNum() + "家创业企业入驻",
                "已有" + homePage.getInvestorNum() + "位投资人入驻"};
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object that instantiateItem returns is the view itself, so an identity check is
        // the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setText(texts[position]);
        container.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
