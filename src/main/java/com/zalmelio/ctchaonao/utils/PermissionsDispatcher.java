/*
 * Gates two features behind runtime permissions, keyed by request code. Code 100 needs camera and
 * external-storage read and opens the image picker, and 101 needs camera and audio recording and
 * starts recording in InterviewActivity. showCameraWithCheck runs the feature at once, shows a
 * rationale dialog, or asks the system. The activity must forward its permission result to
 * onRequestPermissionsResult with the same code, and dialog answers reach
 * ShowCameraPermissionRequest, which asks again or only shows a toast. Because of casts, the
 * target must be an AbstractActivity for 100 and an InterviewActivity for 101.
 */
package com.zalmelio.ctchaonao.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.lib.utils.AppTips;
import com.zalmelio.ctchaonao.activity.AbstractActivity;
import com.zalmelio.ctchaonao.activity.InterviewActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class PermissionsDispatcher {
    /**
     * Each code picks both the permission set and the feature to run once granted.
     */
    public static final int REQUEST_SHOWCAMERA_FOR_MEDIA = 100;
    public static final int REQUEST_SHOWCAMERA_FOR_VIDEO = 101;
    private static final String[] PERMISSION_MEDIA = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_VIDEO = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /**
     * Only static members, so no instances are made.
     */
    private PermissionsDispatcher() {
    }

    public static void showCameraWithCheck(Activity target, int requestCode) {

        // The two checks are independent, and any other code does nothing.
        if (REQUEST_SHOWCAMERA_FOR_MEDIA == requestCode) {
            // When all permissions are held, the feature runs without asking.
            if (PermissionUtils.hasSelfPermissions(target, PERMISSION_MEDIA)) {
                LocalWebUtil.getLocalImgPick(((AbstractActivity) target));
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_MEDIA)) {
                // The library reports a rationale is due, so the user is asked in a dialog before
                // the system request.
                showRationaleDialog(target,
                        new ShowCameraPermissionRequest(target, requestCode));
            } else {
                // The request code comes back in the result, which routes it to the matching case
                // below.
                ActivityCompat.requestPermissions(target, PERMISSION_MEDIA, requestCode);
            }
        }

        if (REQUEST_SHOWCAMERA_FOR_VIDEO == requestCode) {
            if (PermissionUtils.hasSelfPermissions(target, PERMISSION_VIDEO)) {
                ((InterviewActivity) target).startRecordActivity();
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_VIDEO)) {
                showRationaleDialog(target,
                        new ShowCameraPermissionRequest(target, requestCode));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_VIDEO, requestCode);
            }
        }


    }

    public static void onRequestPermissionsResult(Activity target,
                                                  int requestCode, int[] grantResults) {
        switch (requestCode) {

            case REQUEST_SHOWCAMERA_FOR_MEDIA:
                // Below target SDK 23, grantResults isn't relied on. The live permission state
                // decides, and a missing permission ends with a toast.
                if (PermissionUtils.getTargetSdkVersion(target) < 23
                        && !PermissionUtils.hasSelfPermissions(target, PERMISSION_MEDIA)) {
                    // As they're disabled, we'll simply notify the user that the feature is unavailable.
                    AppTips.showToast("相册权限被拒绝,请允许访问本地相册!");
                    return;
                }

                // The feature runs only when the library reports every result granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    LocalWebUtil.getLocalImgPick(((AbstractActivity) target));
                } else {
                    // No rationale after a denial usually means the user chose not to be asked
                    // again, so this toast points to the system settings.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                            PERMISSION_MEDIA)) {
                        AppTips.showToast("相册权限被拒绝,请到安全中心打开权限");
                    } else {
                        AppTips.showToast("相册权限被拒绝,请允许访问本地相册!");
                    }
                }
                break;
            case REQUEST_SHOWCAMERA_FOR_VIDEO:
                // Same handling as the media case, using the audio permission set.
                if (PermissionUtils.getTargetSdkVersion(target) < 23
                        && !PermissionUtils.hasSelfPermissions(target, PERMISSION_VIDEO)) {
                    // As they're disabled, we'll simply notify the user that the feature is unavailable.
                    AppTips.showToast("相机权限被拒绝,请允许访问摄像机!");
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    ((InterviewActivity) target).startRecordActivity();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                            PERMISSION_VIDEO)) {
                        AppTips.showToast("相机权限被拒绝,请到安全中心打开权限");
                    } else {
                        AppTips.showToast("相机权限被拒绝,请允许访问摄像机!");
                    }
                }
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through Allow, which calls proceed, or Deny,
     * which calls cancel.
     */
    private static void showRationaleDialog(Activity target, final PermissionRequest request) {
        new AlertDialog.Builder(target)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog,
                                        int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog,
                                        int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("请求应用权限")
                .show();
    }

    /**
     * Carries the request code from the rationale dialog to the follow-up action and holds the
     * activity weakly. If the activity has been collected, proceed and cancel do nothing.
     */
    private static final class ShowCameraPermissionRequest implements PermissionRequest {

        int requestCode;


        private final WeakReference<Activity> weakTarget;

        private ShowCameraPermissionRequest(Activity target, int requestCode) {
            this.weakTarget = new WeakReference<>(target);
            this.requestCode = requestCode;

        }

        /**
         * Issues the system request for the code's permission set, and the answer returns through
         * onRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            Activity target = weakTarget.get();
            if (target == null) return;

            if (REQUEST_SHOWCAMERA_FOR_MEDIA == requestCode) {
                ActivityCompat.requestPermissions(target, PERMISSION_MEDIA, requestCode);
            }

            if (REQUEST_SHOWCAMERA_FOR_VIDEO == requestCode) {
                ActivityCompat.requestPermissions(target, PERMISSION_VIDEO, requestCode);
            }


        }

        /**
         * A denial from the dialog makes no system request, only a toast for the matching code.
         */
        @Override
        public void cancel() {
            Activity target = weakTarget.get();
            if (target == null) return;
            if (REQUEST_SHOWCAMERA_FOR_MEDIA == requestCode) {
                AppTips.showToast("相册权限被拒绝,请允许访问本地相册!");
            }
            if (REQUEST_SHOWCAMERA_FOR_VIDEO == requestCode) {
                AppTips.showToast("相机权限被拒绝,请允许访问摄像机!");
            }

        }
    }


}
