/*
 * Pager adapter for the home banners, in which each page is an ImageView that Picasso fills from
 * the banner's image URL. setData replaces the banner list and triggers a full rebuild of the
 * pages. Views are created when the pager asks for them and removed when it drops them.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalmelio.ctchaonao.model.HomeBanner;

import java.util.List;

/**
 * Banner pages, one image per banner.
 */
public class HomeNvPageAdapter extends PagerAdapter {
    private Context context;
    private List<HomeBanner.BannerListEntity> list;

    public HomeNvPageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeBanner.BannerListEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No data counts as zero pages, so instantiateItem is only reached once a list has been
        // set.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE rebuilds the pages after setData, so new banners replace the old ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picasso loads asynchronously: the view is added empty and shows the image when it
        // arrives.
        Picasso.with(context).load(list.get(position).getImgUrl()).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
