/*
 * Records video from the camera. The SurfaceView it adds shows a live preview as soon as its
 * surface exists, and record hands that camera to a MediaRecorder writing to a fresh file. Camera,
 * recorder and the isRecording flag are shared by surfaceCreated, record, stop and a timer that
 * ticks once a second on the main thread and ends the recording at RECORD_MAX_TIME. stop always
 * frees both recorder and camera, so the next record reopens the camera, and destroying the
 * surface also ends any recording. Failures are logged, not thrown.
 */
package com.zalmelio.ctchaonao.view;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.lib.utils.AppLog;

import java.io.File;
import java.util.List;

/**
 * 视频录制：摄像头预览，MediaRecorder 录制 mp4 到缓存目录
 */
public class MovieRecorderView extends LinearLayout implements SurfaceHolder.Callback, MediaRecorder.OnErrorListener {

    private static final String TAG = "MovieRecorderView";

    /**
     * Longest recording in seconds; at this point the recorder stops by itself.
     */
    private static final int RECORD_MAX_TIME = 120;

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    /**
     * Set by initCamera and read by initRecord to choose the orientation hint.
     */
    private boolean mFrontCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * Replaced on every record call and kept after stop, so the caller can still read it. It is
     * set even when starting fails, in which case the file may not exist.
     */
    private File mVecordFile;
    /**
     * True only between a successful initRecord and the next stopRecord. It decides whether
     * MediaRecorder.stop is called and how surfaceDestroyed cleans up.
     */
    private boolean isRecording;

    private OnRecordFinishListener mOnRecordFinishListener;
    /**
     * Seconds elapsed in the current recording; record resets it to 0 and mTimerTask advances it.
     */
    private int mTimeCount;
    /**
     * Bound to the main looper, so the timer and the listener calls run on the main thread
     * whichever thread calls record.
     */
    private final Handler mTimerHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs every second while recording.
     */
    private final Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            // The count goes up before it is reported, so onProgress gets 1 after the first second
            // and RECORD_MAX_TIME on the last tick.
            mTimeCount++;
            if (mOnRecordFinishListener != null) {
                mOnRecordFinishListener.onProgress(mTimeCount);
            }
            if (mTimeCount >= RECORD_MAX_TIME) {
                // At 120 seconds the task stops the recording itself. stop's removeCallbacks finds
                // nothing pending, because this run did not repost.
                stop();
                if (mOnRecordFinishListener != null) {
                    mOnRecordFinishListener.onRecordFinish();
                }
            } else {
                // Reposting itself is what keeps the timer going. Each delay is measured from the
                // end of a run, so the count only approximates real seconds.
                mTimerHandler.postDelayed(this, 1000);
            }
        }
    };

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera opens as soon as a surface exists, so the preview is running before record is
        // called.
        initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // While recording, stop ends the recorder before freeing the camera it holds. Otherwise
        // only the camera needs freeing.
        if (isRecording) {
            stop();
        } else {
            freeCameraResource();
        }
    }

    /**
     * Opens the front camera (the one facing the user), or camera 0 when there is none, and starts
     * its preview. Without a usable camera it only logs.
     */
    private void initCamera() {
        // Releasing first means a repeated surfaceCreated, or a call from record, does not keep an
        // earlier camera open.
        freeCameraResource();
        int cameraId = 0;
        mFrontCamera = false;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The first front-facing camera wins. With a back camera 0 and a front camera 1 the
            // loop picks 1; with only a back camera cameraId stays 0.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    mFrontCamera = true;
                    break;
                }
            }
            // Camera.open throws when the camera is in use or cannot be reached, and the catch
            // leaves mCamera null.
            mCamera = Camera.open(cameraId);
        } catch (Exception e) {
            AppLog.e(TAG, "open camera failed: " + e.getMessage());
            mCamera = null;
        }
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters params = mCamera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            // Continuous video focus is set only when supported, since setParameters throws on an
            // unsupported mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                mCamera.setParameters(params);
            }
            // Turns only the preview a quarter turn for a portrait screen. The recorded file gets
            // its rotation from setOrientationHint instead.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            AppLog.e(TAG, "camera preview failed: " + e.getMessage());
            // A camera that opened but cannot preview is released here, which leaves mCamera null.
            freeCameraResource();
        }
    }

    private void freeCameraResource() {
        if (mCamera != null) {
            try {
                // Taken back from MediaRecorder, in case it recorded.
                mCamera.lock();
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                AppLog.e(TAG, "release camera failed: " + e.getMessage());
            }
            // Cleared even when release threw, so the next initCamera opens the camera afresh.
            mCamera = null;
        }
    }

    private void createRecordFile() {
        // getExternalCacheDir returns null when external storage is unavailable, and the app's
        // internal cache is used instead.
        File dir = getContext().getExternalCacheDir();
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        dir = new File(dir, "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Naming by the current millisecond gives each record call its own file.
        mVecordFile = new File(dir, "Video_" + System.currentTimeMillis() + ".mp4");
    }

    private void initRecord() throws Exception {
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.reset();
        if (mCamera != null) {
            // MediaRecorder takes the camera over from the preview.
            mCamera.unlock();
            // unlock must come before setCamera. freeCameraResource later calls lock to take the
            // camera back.
            mMediaRecorder.setCamera(mCamera);
        }
        // The setter calls that follow must keep their order: sources before output format, format
        // before size, bit rate and encoders, and the output file before prepare and start.
        // MediaRecorder throws IllegalStateException otherwise.
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setVideoSize(640, 480);
        // 1024 * 1024 = 1,048,576 bits per second, so a full 120-second recording holds about 15.7
        // MB of video.
        mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        // Portrait: the front camera's picture is turned the other way.
        mMediaRecorder.setOrientationHint(mFrontCamera ? 270 : 90);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
        mMediaRecorder.prepare();
        mMediaRecorder.start();
    }

    /**
     * Starts recording into a new file. onProgress gets the elapsed seconds every second; after
     * RECORD_MAX_TIME seconds the recording stops and onRecordFinish is called.
     */
    public void record(OnRecordFinishListener onRecordFinishListener) {
        // The listener is replaced on each call and stays set after stop.
        mOnRecordFinishListener = onRecordFinishListener;
        createRecordFile();
        // The camera is reopened when an earlier stop freed it. If opening fails, mCamera stays
        // null and the recorder is set up without setCamera.
        if (mCamera == null) {
            initCamera();
        }
        try {
            initRecord();
        } catch (Exception e) {
            AppLog.e(TAG, "start record failed: " + e.getMessage());
            // On failure only the recorder is released. isRecording stays false and no listener
            // method is called, so callers learn of the failure only through isRecording.
            releaseRecord();
            return;
        }
        isRecording = true;
        mTimeCount = 0;
        // The first tick comes one second after recording starts.
        mTimerHandler.postDelayed(mTimerTask, 1000);
    }

    /**
     * Stops the recording and frees the recorder and the camera. Calling it again does nothing.
     */
    public void stop() {
        // Order matters: the recorder is stopped and released while it still holds the camera, and
        // only then is the camera locked back and released.
        stopRecord();
        releaseRecord();
        freeCameraResource();
    }

    private void stopRecord() {
        // Removing the task first keeps a pending tick from firing after the recording has ended.
        mTimerHandler.removeCallbacks(mTimerTask);
        if (mMediaRecorder != null && isRecording) {
            // The error listener is cleared so that an error raised while stopping cannot re-enter
            // stop through onError.
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded yet
                AppLog.e(TAG, "stop record failed: " + e.getMessage());
            }
        }
        // Reset unconditionally, which makes a second stopRecord skip MediaRecorder.stop.
        isRecording = false;
    }

    private void releaseRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.release();
            } catch (Exception e) {
                AppLog.e(TAG, "release recorder failed: " + e.getMessage());
            }
            // Nulling the field makes a second releaseRecord do nothing.
            mMediaRecorder = null;
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        AppLog.e(TAG, "record error: " + what + ", " + extra);
        // onRecordFinish is not called here, so after an error the caller sees only isRecording
        // turn false.
        stop();
    }

    public boolean isRecording() {
        return isRecording;
    }

    public File getmVecordFile() {
        return mVecordFile;
    }

    /**
     * onProgress runs once a second with the elapsed seconds. onRecordFinish runs only when
     * RECORD_MAX_TIME ends a recording, not after a manual stop.
     */
    public interface OnRecordFinishListener {
        void onRecordFinish();

        void onProgress(int time);
    }
}
