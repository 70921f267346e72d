/*
 * Plays back a recorded video from the file or remote address passed in the "path" extra.
 * onViewCreated registers the activity as the surface callback and shows a cover frame.
 * surfaceCreated then builds the MediaPlayer and prepares it asynchronously, and taps on the
 * surface or the play icon toggle it once prepared is true. Completion shows the play icon again,
 * and onDestroy stops and releases the player.
 */
package com.zalmelio.ctchaonao.activity;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * 模拟面谈演示回放界面
 */
public class ReplayActivity extends CommonActivity implements SurfaceHolder.Callback {

    @Bind(R.id.surface)
    SurfaceView surface;
    @Bind(R.id.iv_thumb)
    ImageView iv_thumb;
    @Bind(R.id.iv_play)
    ImageView ivPlay;

    SurfaceHolder surfaceHolder;
    MediaPlayer player;
    boolean prepared;//player 准备好后才能播放

    String path = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_replay;
    }

    @Override
    protected void onViewCreated() {
        path = getIntent().getStringExtra("path");

        setTitle("模拟面谈演示");

        initSurface();

        // A path containing "http" is treated as remote, and Picasso loads its thumbnail with a
        // query suffix appended. Any other path is read locally with MediaMetadataRetriever,
        // taking the frame closest to 10 microseconds into the video.
        if(!TextUtils.isEmpty(path)){
            if(path.contains("http")){
                Picasso.with(mActivity).load(path+"?vframe/jpg/offset/1/w/320").into(iv_thumb);
            }else {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(path);
                Bitmap bitmap = mmr.getFrameAtTime(10,
                    MediaMetadataRetriever.OPTION_CLOSEST);
                // release is declared to throw IOException. The bitmap has already been taken at
                // this point, so a failure is only logged and the frame is still shown.
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                iv_thumb.setImageBitmap(bitmap);
            }
        }
    }

    void initSurface(){
        //SurfaceHolder是一个接口可以对SurfaceView进行操作比如设置类型等
        surfaceHolder = surface.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * The player is created only once the surface exists, because setDisplay needs a live holder;
     * a surface made again gets a new player and the old one is released. It prepares in the
     * background, and until it is prepared a tap does not start it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.release();
        }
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
        // If setDataSource or prepareAsync throws, the error is only logged and prepared never
        // becomes true, so later taps leave the video idle.
        try {
            // 设置数据源
            player.setDataSource(path);
            // 准备播放
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When playback ends the play icon reappears so the user can start again. The thumbnail
        // stays hidden from the first start.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @OnClick(R.id.surface)
    public void pause(){
        // A tap on the video runs the same toggle as the play icon, so it also starts playback
        // when the player is stopped and prepared.
        playOrPause();
    }

    @OnClick(R.id.iv_play)
    public void playOrPause(){
        // A playing player is paused and the icon is shown. Otherwise start runs only after
        // onPrepared has set prepared, and both overlays are hidden so the surface is visible.
        // Starting after completion plays again from the beginning.
        if(player.isPlaying()){
            player.pause();
            ivPlay.setVisibility(View.VISIBLE);
        }else if (prepared) {
            player.start();
            iv_thumb.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped only if it is playing, then released before super so its resources
        // go with the activity.
        if(player.isPlaying())
            player.stop();
        player.release();
        super.onDestroy();
    }
}
