/*
 * Records one video answer to a question. The Question in the launching intent fills the number,
 * title, question and tip texts, and the record button toggles between starting and finishing.
 * Every start, stop and finish is sent as a handler message, so recorder and button changes run
 * from the handler. Finishing, by tap or by the recorder's own end signal, stops the recorder,
 * posts a FinishRecordEvent with the file path on EventBus and closes the screen. Leaving with
 * back only queues a stop and posts no event.
 */
package com.zalmelio.ctchaonao.activity;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.event.FinishRecordEvent;
import com.zalmelio.ctchaonao.model.Question;
import com.zalmelio.ctchaonao.utils.DoubleClickUtil;
import com.zalmelio.ctchaonao.utils.LayoutUtil;
import com.zalmelio.ctchaonao.view.MovieRecorderView;

import org.greenrobot.eventbus.EventBus;

public class RecordActivity extends CommonActivity {

    /**
     * Message codes that handleMessage maps to startRecord, finishRecord and stopRecord;
     * FINISH_TAG also ends the screen, while STOP_TAG only stops the recorder.
     */
    private final static int START_TAG = 1;
    private final static int FINISH_TAG = 2;
    private static final int STOP_TAG = 3;

    @Bind(R.id.surface_layout)
    RelativeLayout surface_layout;
    @Bind(R.id.movieRecorderView)
    MovieRecorderView mRecorderView;
    @Bind(R.id.tv_protime)
    TextView tvProtime;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.tv_question_tips)
    TextView tvQuestionTips;
    @Bind(R.id.tv_record)
    TextView tv_record;


    @Override
    protected void handleMessage(Message msg) {

        // Codes other than the three tags fall through the switch and are ignored.
        switch (msg.what) {
            case START_TAG:
                startRecord();
                break;
            case STOP_TAG:
                stopRecord();
                break;
            case FINISH_TAG:
                finishRecord();
                break;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_record;
    }

    @Override
    protected void onViewCreated() {

        setTitle("视频采访");

        // Stretches the surface container to the two values from LayoutUtil.getDisplaySize, used
        // as width then height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surface_layout.getLayoutParams();
        int[] size = LayoutUtil.getDisplaySize(mActivity);

        params.width = size[0];
        params.height = size[1];

        surface_layout.setLayoutParams(params);

        // The intent must carry a Question under "question", because setData reads it without a
        // null check.
        Question tempQes = (Question) getIntent().getSerializableExtra("question");
        setData(tempQes);
    }

    public void setData(Question question) {
        tvNum.setText(question.getIndex() + "");
        tvTitle.setText(question.getTitle());
        // Removes every vertical bar from the question and the tip. The bar is escaped because
        // replaceAll takes a regex, so "a|b" becomes "ab".
        tvQuestion.setText(question.getQuestion().replaceAll("\\|", ""));
        tvQuestionTips.setText(question.getTip().replaceAll("\\|", ""));
    }

    @OnClick(R.id.tv_record)
    public void record() {

        // Taps that DoubleClickUtil.isFastClick flags are dropped. Otherwise the recorder's
        // current state chooses finish or start, so one button does both.
        if (!DoubleClickUtil.isFastClick()) {

            if (mRecorderView.isRecording()) {
                mHandler.sendEmptyMessage(FINISH_TAG);
            } else {
                mHandler.sendEmptyMessage(START_TAG);
            }
        }
    }


    private void finishRecord() {

        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_record);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tv_record.setCompoundDrawables(null, topDrawable, null, null);
        tv_record.setText("拍摄");

        // The file path is read after the recorder stops and is posted on EventBus before finish()
        // closes the screen.
        mRecorderView.stop();

        String videoPath = mRecorderView.getmVecordFile().toString();
        EventBus.getDefault().post(new FinishRecordEvent(videoPath));
        finish();

    }

    private void startRecord() {

        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_recording);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tv_record.setCompoundDrawables(null, topDrawable, null, null);
        tv_record.setText("停止");


        mRecorderView.record(new MovieRecorderView.OnRecordFinishListener() {

            @Override
            public void onRecordFinish() {
                // The recorder's own end signal is sent as FINISH_TAG, so it takes the same path
                // as tapping stop.
                mHandler.sendEmptyMessage(FINISH_TAG);
            }

            @Override
            public void onProgress(final int time) {
                // The text update is posted to the handler instead of being run in the callback.
                // The null check skips it once unbind has cleared tvProtime.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvProtime != null) {
                            tvProtime.setText(formatProText(time));
                        }
                    }
                });

            }
        });
    }

    /**
     * Formats a count of seconds as mm:ss with both parts zero-padded: 75 gives "01:15" and 5
     * gives "00:05". Minutes are not capped, so 6000 gives "100:00".
     */
    public String formatProText(int count) {

        String minStr = "";
        String secStr = "";

        int min = count / 60;
        int second = count % 60;

        if (min < 10) {
            minStr = "0" + min;
        } else {
            minStr = "" + min;
        }

        if (second < 10) {
            secStr = "0" + second;
        } else {
            secStr = second + "";
        }

        return minStr + ":" + secStr;
    }

    /**
     * Resets the button to its idle icon and text as finishRecord does, but sends no event and
     * leaves the screen open.
     */
    private void stopRecord() {
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_record);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tv_record.setCompoundDrawables(null, topDrawable, null, null);
        tv_record.setText("拍摄");
        mRecorderView.stop();
    }


    @Override
    public void onBackClick() {
        // Only an active recording is stopped; the stop message is queued before the usual back
        // handling runs.
        if (mRecorderView.isRecording()) {
            mHandler.sendEmptyMessage(STOP_TAG);
        }
        super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        // Same check for the system back key.
        if (mRecorderView.isRecording()) {
            mHandler.sendEmptyMessage(STOP_TAG);
        }
        super.onBackPressed();
    }
}
