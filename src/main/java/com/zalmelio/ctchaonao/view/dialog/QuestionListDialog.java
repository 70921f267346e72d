/*
 * Dialog in the cDialogStyle theme that lists the given questions through QuestionListAdapter.
 */
package com.zalmelio.ctchaonao.view.dialog;

import android.content.Context;
import android.widget.ListView;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.adapter.QuestionListAdapter;
import com.zalmelio.ctchaonao.model.Question;

import java.util.List;

/**
 * 模拟面谈的问题列表
 */
public class QuestionListDialog extends AbsDialog {

    public QuestionListDialog(Context context, List<Question> questions) {
        super(context, R.layout.dialog_question_list, R.style.cDialogStyle);
        // AbsDialog's constructor has already set the content view, so the list can be looked up
        // right after super.
        ListView lv_question = (ListView) findViewById(R.id.lv_question);
        lv_question.setAdapter(new QuestionListAdapter(context, questions));
    }
}
