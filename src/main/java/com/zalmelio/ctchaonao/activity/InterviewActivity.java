/*
 * Runs a mock interview one question at a time. It fetches the user's latest question, shows its
 * text, and plays the question's video URL, if any, on the SurfaceView. After a camera permission
 * check it lets the user record an answer in RecordActivity. A FinishRecordEvent from EventBus
 * puts the recorded file path into videoPath, which switches the screen to preview and submit mode
 * and blocks moving to another question. That lasts until the file is uploaded through QiNiu and
 * registered with Api.createVideo, after which a delayed NEXT message advances the index, or the
 * activity finishes on the last question. The player, its prepared flag, videoPath, videoUrl,
 * submit and rightTxtTag are shared by the click handlers and the network callbacks.
 */
package com.zalmelio.ctchaonao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lib.utils.AppLog;
import com.lib.utils.AppTips;
import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.api.QiNiu;
import com.zalmelio.ctchaonao.event.FinishRecordEvent;
import com.zalmelio.ctchaonao.model.Question;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.net.NSRequest;
import com.zalmelio.ctchaonao.utils.LayoutUtil;
import com.zalmelio.ctchaonao.utils.PermissionsDispatcher;
import com.zalmelio.ctchaonao.view.dialog.QuestionListDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟面谈
 */

public class InterviewActivity extends CommonActivity implements SurfaceHolder.Callback {
    @Bind(R.id.surface_layout)
    RelativeLayout surface_layout;
    @Bind(R.id.surface)
    SurfaceView surface;
    @Bind(R.id.iv_thumb)
    ImageView iv_thumb;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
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
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.iv_backward)
    TextView iv_backward;
    @Bind(R.id.iv_next)
    TextView iv_next;

    @Bind(R.id.viewholder)
    View viewholder;

    /**
     * Taken from the surface in initSurface and handed to every new player in prepareVideo, so
     * that video renders into the surface.
     */
    SurfaceHolder surfaceHolder;
    MediaPlayer player;
    /**
     * Question currently on screen; only the getData and getVQuestion success callbacks set it,
     * and next, backward, submit and the reference-video button read it.
     */
    Question tempQuestion;
    List<Question> questions;
    int rightTxtTag;//1 播放参考视频  2重录
    /**
     * The createVideo success handler acts only while this is still 1, so when onBackPressed sets
     * it back to 0, a late success just hides the dialog.
     */
    int submit=0;//0 未提交  1提交中 2下一题
    /**
     * Non-empty while a recording exists that has not been uploaded; next and backward refuse to
     * leave the question in that state. resetView clears it, and so does a successful upload.
     */
    String videoPath="";//直接录制地址
    String videoUrl="";//视频地址  不为空时播放七牛上的视频
    boolean prepared;//player 准备好后才能播放
    NSRequest request;
    /**
     * Message code that submit sends 500 ms after a successful upload; handleMessage turns it into
     * a call to next.
     */
    public static final int NEXT=11;

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what){
            case NEXT:
                next();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_interview;
    }

    /**
     * Registering here lets onFinishRecordEvent receive the recording result, and onDestroy
     * unregisters. The video area is stretched to the size LayoutUtil reports for the display.
     * viewholder stays visible as a cover until setData hides it once a question arrives.
     */
    @Override
    protected void onViewCreated() {
        EventBus.getDefault().register(this);
        setTitle("模拟面谈");
        setRightButton("https://cdn.example//images/kf.png");
        // Tag 1 pairs with the image right button, whose tap opens the reference video in
        // onRightClick.
        rightTxtTag = 1;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surface_layout.getLayoutParams();
        int[] size = LayoutUtil.getDisplaySize(mActivity);
        params.width = size[0];
        params.height = size[1];
        surface_layout.setLayoutParams(params);
        viewholder.setVisibility(View.VISIBLE);
        getData();
    }

    /**
     * Adding the surface callback on each resume means surfaceCreated runs whenever the surface
     * comes back, for example after RecordActivity closes, and then prepares a fresh player from
     * videoPath or videoUrl.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppLog.d("Tag", "onResume");
        initSurface();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Tag 2 is set by onFinishRecordEvent when the right button becomes the re-record text;
        // with any value other than 1 or 2 a tap does nothing here.
        if (rightTxtTag==2){
            tv_rerecord();
        } else if (rightTxtTag==1){
            String path = tempQuestion.getExampleUrl();
            startActivity(new Intent(mActivity,ReplayActivity.class).putExtra("path",path));
        }
    }

    void initSurface() {
        surfaceHolder = surface.getHolder();
        surfaceHolder.addCallback(this);
        // This type is set automatically on API 11 and later, so the call only matters on older
        // devices.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A local recording takes priority over the question's remote video, so after recording
        // the preview shows the user's answer. The suffix on the remote URL requests a JPEG frame
        // from the video host, shown as the thumbnail until playback starts.
        if (!TextUtils.isEmpty(videoPath)){
            prepareVideo(videoPath);
        }else if (!TextUtils.isEmpty(videoUrl))
        {
            Picasso.with(mActivity).load(videoUrl+"?vframe/jpg/offset/1/w/320").into(iv_thumb);
            prepareVideo(videoUrl);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {


    }

    /**
     * Each call releases the previous MediaPlayer and creates a new one. It prepares in the
     * background; until it is prepared, and after a failure, which is only printed, taps do nothing.
     */
    private void prepareVideo(String path) {
        releasePlayer();
        prepared = false;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDisplay(surfaceHolder);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Completion only brings back the play icon while the thumbnail stays hidden; the next tap
        // calls start again, which replays from the beginning.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs on the main thread because it updates views. It reads the frame nearest 10 microseconds
     * into the file as the thumbnail, swaps the record button for the submit button, and turns the
     * right button into the re-record action with tag 2. No player is prepared here; playing the
     * recording relies on surfaceCreated finding the new videoPath.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRecordEvent(FinishRecordEvent event) {
        AppLog.d("Tag", "onFinishRecordEvent");
        videoPath = event.videoPath;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        Bitmap bitmap = mmr.getFrameAtTime(10, MediaMetadataRetriever.OPTION_CLOSEST);
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        iv_thumb.setImageBitmap(bitmap);
        iv_thumb.setVisibility(View.VISIBLE);
        tv_record.setVisibility(View.GONE);
        tv_submit.setVisibility(View.VISIBLE);
        setRightTxt("重录");
        rightTxtTag = 2;
    }

    /**
     * Two independent requests run here. The latest question drives the screen, and a null result
     * means every question is answered, so the activity closes. The full list only feeds the list
     * dialog, which does nothing until the list arrives.
     */
    private void getData() {
        showProgressDialog("正在获取数据");
        User user = CNApplication.getInstance().getLoginUser();
        Api.getLatestQuestion(user.getCodeId(), new NSCallback.NSTokenCallback<Question>(mActivity,Question.class) {
            @Override
            public void onSuccess(Question question) {
                hideProgressDialog();
                if (question==null){
                    AppTips.showToast("视频问题已完成，请等待报告生成");
                    finish();
                }
                else
                {
                    tempQuestion = question;
                    setData(question);
                }

            }
        });


        Api.getQuestionList(new NSCallback<Question>(mActivity, Question.class) {
            @Override
            public void onSuccess(List<Question> t, int total) {
                questions = t;
            }
        });
    }

    /**
     * Pipe characters are removed from the question and tip text. Next is hidden when the question
     * has no video URL or is marked last, and backward is hidden on index 1; for example, index 3
     * with a URL and last 0 shows both. A non-empty URL also starts loading its thumbnail and
     * preparing the player right away.
     */
    public void setData(Question question) {
        tvNum.setText("" + question.getIndex());
        tvTitle.setText(question.getTitle());
        tvQuestion.setText(question.getQuestion().replaceAll("\\|", ""));
        tvQuestionTips.setText(question.getTip().replaceAll("\\|", ""));
        viewholder.setVisibility(View.GONE);
        if (TextUtils.isEmpty(question.getVideoUrl())||question.getLast()==1) {
            iv_next.setVisibility(View.GONE);
        } else {
            iv_next.setVisibility(View.VISIBLE);
        }
        if (question.getIndex() == 1) {
            iv_backward.setVisibility(View.GONE);
        } else {
            iv_backward.setVisibility(View.VISIBLE);
        }
        videoUrl = question.getVideoUrl();
        if (!TextUtils.isEmpty(question.getVideoUrl())){
            Picasso.with(mActivity).load(videoUrl+"?vframe/jpg/offset/1/w/320").into(iv_thumb);
            prepareVideo(videoUrl);
        }

    }

    /**
     * Clears any pending recording and stops playback before the camera permission check;
     * startRecordActivity is the method that opens RecordActivity with the current question.
     */
    @OnClick(R.id.tv_record)
    public void record() {
        resetView();
        releasePlayer();
        requestPermissionForStartActivity();
    }

    private void requestPermissionForStartActivity() {
        PermissionsDispatcher.showCameraWithCheck(this, PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_VIDEO);
    }

    public void startRecordActivity() {
        startActivity(new Intent(mActivity, RecordActivity.class).putExtra("question", tempQuestion));
    }

    @OnClick(R.id.surface)
    public void pause() {
        playOrPause();
    }

    /**
     * Order matters. A pending recording blocks leaving, the last question finishes the activity,
     * and otherwise the next index is fetched, so index 4 loads 5. The NEXT message after an
     * upload reaches the last branch because submit has already emptied videoPath.
     */
    @OnClick(R.id.iv_next)
    public void next() {
        if (!TextUtils.isEmpty(videoPath)){
            AppTips.showToast("你还没提交改问题");
        } else if (tempQuestion.getLast()==1){
            complateVideo();
        }  else {
            resetView();
            releasePlayer();
            int index = tempQuestion.getIndex();
            index++;
            getVQuestion(index);
        }
    }

    @OnClick(R.id.iv_backward)
    public void backward() {
        // On index 1 this only shows a toast. Otherwise, as in next, a pending recording blocks
        // the move; if there is none, the view is reset and the previous index is fetched, so 5
        // loads 4.
        if (tempQuestion.getIndex() == 1) {
            AppTips.showToast("已经是第一题");
        } else {
            if (!TextUtils.isEmpty(videoPath)){
                AppTips.showToast("你还没提交改问题");
            } else {
                resetView();
                releasePlayer();
                int index = tempQuestion.getIndex();
                index--;
                setRightButton("https://cdn.example//images/kf.png");
                rightTxtTag = 1;
                getVQuestion(index);
            }
        }
    }

    @OnClick(R.id.iv_listmenu)
    public void showListDialog() {
        if (questions != null) {
            QuestionListDialog listDialog = new QuestionListDialog(mActivity, questions);
            listDialog.show();
        }

    }

    @OnClick(R.id.bottom_layout)
    public void bottomClick() {
    }

    /**
     * Deletes the pending recording file, then takes the same reset and permission path as record.
     */
    public void tv_rerecord() {
        File tempFile = new File(videoPath);
        if (tempFile != null) {
            tempFile.delete();
        }
        resetView();
        releasePlayer();
        requestPermissionForStartActivity();
    }

    @OnClick(R.id.iv_play)
    public void playOrPause() {
        // A non-empty videoUrl is checked first here, while surfaceCreated checks videoPath first.
        // If there is no prepared player, a tap does nothing.
        if (!TextUtils.isEmpty(videoUrl)){
            if (player != null && prepared) {
                if (player.isPlaying()) {
                    player.pause();
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    iv_thumb.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                    player.start();
                }
            }
        }else {
            // With no remote video and no recording there is nothing to play, so only a toast is
            // shown.
            if (TextUtils.isEmpty(videoPath)) {
                AppTips.showToast("视频还没有录制");
            } else {
                if (player != null && prepared) {
                    if (player.isPlaying()) {
                        player.pause();
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        iv_thumb.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);
                        player.start();
                    }
                }
            }
        }

    }

    public void complateVideo() {
        finish();
    }

    /**
     * Replaces tempQuestion with the question at index for the logged-in user's codeId; setData
     * then redraws the screen and prepares that question's video.
     */
    public void getVQuestion(final int index) {
        final int codeId = CNApplication.getInstance().getLoginUser().getCodeId();
        showProgressDialog("正在获取数据");
        Api.getQuestion(codeId, index,new NSCallback.NSTokenCallback<Question>(mActivity,Question.class){
            @Override
            public void onSuccess(Question question) {
                hideProgressDialog();
                tempQuestion = question;
                setData(question);
            }
        });
    }

    /**
     * The upload is a chain: fetch a QiNiu token, upload the file under a key built from the
     * current time, then pass the upload response to Api.createVideo for the current question. On
     * success the last question finishes the activity; otherwise videoPath is cleared, submit
     * becomes 2 and NEXT is sent after 500 ms. The stored request lets onBackPressed cancel the
     * final call.
     */
    @OnClick(R.id.tv_submit)
    public void submit() {
        final File file = new File(videoPath);
        if (file != null) {
            showProgressDialog("00% 上传中请稍后…", false);
            submit = 1;
            QiNiu.getToken(new NSCallback<String>(mActivity, String.class) {
                @Override
                public void onSuccess(String token) {
                    final String key = "Interview_" + System.currentTimeMillis() + ".mp4";
                    QiNiu.doUpload(key, token, file, new QiNiu.UpLoadListener() {
                        @Override
                        public void onSuccess(String response) {
                            User user = CNApplication.getInstance().getLoginUser();
                            request = Api.createVideo(user.getCodeId(), tempQuestion.getQid(), response, new NSCallback.NSTokenCallback<String>(mActivity,String.class) {
                                @Override
                                public void onSuccess(String s) {
                                    hideProgressDialog();
                                    if (submit==1) {
                                        if(tempQuestion.getLast()==1){
                                            complateVideo();
                                        } else {
                                            videoPath = "";
                                            AppTips.showToast("上传成功，进入下一问题！");
                                            submit = 2;
                                            mHandler.sendEmptyMessageDelayed(NEXT,500);
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    super.onFail(code, msg);
                                    hideProgressDialog();
                                }
                            });
                        }

                        @Override
                        public void onFail(String error) {
                            AppTips.showToast(error);
                            hideProgressDialog();
                        }

                        @Override
                        public void onProgress(final double percent) {
                            // Progress is posted to mHandler before the dialog is touched. percent
                            // is a fraction: 0.4567 times 100 is formatted by ##0.00 as 45.67, so
                            // the dialog reads 45.67% followed by the upload text.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DecimalFormat fnum = new DecimalFormat("##0.00");
                                    String str = fnum.format(percent * 100);
                                    showProgressDialog(str + "% 上传中请稍后…", false);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the screen to record mode. The pending path is forgotten without deleting its file,
     * submit goes back to 0, and the right button returns to the reference-video action.
     */
    public void resetView() {
        iv_thumb.setImageBitmap(null);
        iv_thumb.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        submit = 0;
        videoPath = "";
        tv_record.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.GONE);

        setRightButton("https://cdn.example//images/kf.png");
        rightTxtTag = 1;
    }

    /**
     * stop() throws on a player that never reached a prepared or started state; such a player is
     * released all the same.
     */
    public void releasePlayer() {
        try {
            if (player != null) {
                player.setDisplay(null);
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            player.release();
            player = null;
        }
    }

    /**
     * Cancels an upload in progress and any pending createVideo call before leaving; resetting
     * submit to 0 also keeps a late createVideo success from navigating.
     */
    @Override
    public void onBackPressed() {
        if (submit==1){
            submit = 0;
            QiNiu.doCancelUpload();
        }
        if (request!=null){
            request.cancelRequest();
        }
        super.onBackPressed();
    }

    /**
     * Unregisters from EventBus, frees the player, and deletes an unsubmitted recording at
     * videoPath, so leaving the screen discards it.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        releasePlayer();
        File tempFile = new File(videoPath);
        if (tempFile!=null){
            tempFile.delete();
        }
        super.onDestroy();
    }
}
