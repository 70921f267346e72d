/*
 * Shows a list of strings as rows of icon plus label, with the icon chosen by row position.
 * getView reuses a recycled row when one is passed and otherwise inflates fragment_nvset_listitem.
 * It then looks up the logo and name views and fills them for positions 0, 1 and 2.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.zalmelio.ctchaonao.R;

import java.util.List;

public class FUCenterAdapter extends SimpleAdapter<String> {

    public FUCenterAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override public View getView(int position, String data, View convertView) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_nvset_listitem, null);
        }

        ImageView iv_logo = ViewHolder.get(convertView, R.id.iv_logo);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);

        // Only positions 0 to 2 are handled. Any later position sets neither icon nor text, so a
        // reused row keeps whatever it showed before.
        if (position == 0) {
            iv_logo.setImageResource(R.drawable.ic_ucenter_like);
            tv_name.setText(data);
        }

        if (1 == position) {
            iv_logo.setImageResource(R.drawable.ic_ucenter_notice);
            tv_name.setText(data);
        }

        if (2== position) {
            iv_logo.setImageResource(R.drawable.ic_ucenter_feedback);
            tv_name.setText(data);
        }

        return convertView;
    }
}
