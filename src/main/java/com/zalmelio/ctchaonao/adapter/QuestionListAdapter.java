/*
 * Adapter that shows each Question as a row with its order number, title and question text. It
 * reuses row views and finds their children through the library ViewHolder helper.
 */
package com.zalmelio.ctchaonao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.model.Question;

import java.util.List;

public class QuestionListAdapter extends SimpleAdapter<Question> {

	public QuestionListAdapter(Context context, List<Question> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, Question data, View convertView) {
		if(convertView == null){
			convertView=LayoutInflater.from(context).inflate(R.layout.layout_questionlist_item, null);
		}
		TextView tv_num=ViewHolder.get(convertView, R.id.tv_num);
		TextView tv_title=ViewHolder.get(convertView, R.id.tv_title);
		TextView tv_content=ViewHolder.get(convertView, R.id.tv_content);
		
		// Concatenation turns the order index into text before it is set on the view.
		tv_num.setText(data.getOrderIndex()+"");
		tv_title.setText(data.getTitle());
		// "|" separates lines in the question text
		tv_content.setText(data.getQuestion().replaceAll("\\|", "\n"));
		return convertView;
	}

}
