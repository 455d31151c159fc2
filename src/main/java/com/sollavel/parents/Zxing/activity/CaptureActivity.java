/*
 * Runs the QR scan screen: it opens the camera on a preview surface, decodes codes through
 * CaptureActivityHandler, and posts each decoded text to a sign-in service. The camera opens
 * either in onResume, if the surface already exists, or in surfaceCreated once it appears, and
 * onPause stops the handler and closes the driver again. After a decode, handleDecode beeps and
 * vibrates, then sends the text along with the stored user id, key and device id. A server code of
 * "401" opens AnswerActivity with the returned TAQR_ID and FILE_TYPE; any other code shows ERRMSG.
 */
package com.sollavel.parents.Zxing.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sollavel.parents.R;
import com.sollavel.parents.Zxing.camera.CameraManager;
import com.sollavel.parents.Zxing.decoding.CaptureActivityHandler;
import com.sollavel.parents.Zxing.decoding.InactivityyTimer;
import com.sollavel.parents.Zxing.view.ViewfinderView;
import com.sollavel.parents.activity.answer.AnswerActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.NetworkUtils;
import com.sollavel.parents.utils.SPUtils;

import java.io.IOException;
import java.util.Vector;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private static final float BEEP_VOLUME = 0.1f;
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    private static final int RC_SETTINGS_SCREEN = 100;
    private static final long VIBRATE_DURATION = 200;
    private static final String goSettingsRationale = "需要相机的权限，但此权限已被禁止，你可以到设置中更改";
    private static final String rationale = "需要相机相关的权限";
    private String characterSet;
    private Vector<BarcodeFormat> decodeFormats;
    private CaptureActivityHandler handler;
    /**
     * Tracks whether the preview surface is alive, so onResume knows whether it can open the
     * camera right away or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityyTimer inactivityTimer;
    private LinearLayout ll_fanhui;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private ViewfinderView viewfinderView;
    private final String[] needPermissions = {Manifest.permission.CAMERA};
    /**
     * Counts torch taps. An odd count turns the light on and an even count turns it off.
     */
    int ifOpenLight = 0;
    SPUtils spUtils = MyApplication.getSPUtils();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);
        initView();
        // CameraManager has to be initialised here, before onResume and initCamera call
        // CameraManager.get().
        CameraManager.init(getApplication());
        this.viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        this.hasSurface = false;
        this.inactivityTimer = new InactivityyTimer(this);
        this.ll_fanhui = (LinearLayout) findViewById(R.id.ll_fanhui);
        this.ll_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptureActivity.this.finish();
            }
        });
    }

    @TargetApi(23)
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(this).setMessage("申请相机权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(CaptureActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                    }
                }).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            }
        }
    }

    private void initView() {
        requestPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // When the surface survived the pause, no new surfaceCreated callback will come, so the
        // camera is opened here instead.
        if (this.hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // These are reset on every resume and passed as null to the handler created in initCamera.
        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off for
        // this session.
        if (((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }
        initBeepSound();
        this.vibrate = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is stopped and cleared before the driver closes, so initCamera builds a new
        // one on the next resume.
        if (this.handler != null) {
            this.handler.quitSynchronously();
            this.handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        this.inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Called with the decoded result. finish() runs right after the request starts, and the
     * request callback calls finish() as well.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        this.inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        SendEwm(result.getText());
        finish();
    }

    public void IfOpenLight(View view) {
        this.ifOpenLight++;
        // For example, the first tap makes the count 1 and opens the light; the second tap makes
        // it 2 and closes it.
        switch (this.ifOpenLight % 2) {
            case 1:
                CameraManager.get().openLight();
                return;
            case 0:
                CameraManager.get().closeLight();
                return;
            default:
                return;
        }
    }

    /**
     * If opening the driver fails, the method returns quietly and creates no handler, so no
     * decoding runs. An existing handler is kept rather than replaced.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            return;
        }
        if (this.handler == null) {
            this.handler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guards against opening the camera twice for the same surface.
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is built once and reused. If preparing it throws IOException it stays null,
        // and playBeepSoundAndVibrate then skips the sound.
        if (this.playBeep && this.mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(this.beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                this.mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                this.mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                this.mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        if (this.vibrate) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Rewinds the beep when it ends, so the next start() plays it again from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Needs a non-null handler: one must have been created and not yet cleared by onPause. If
     * initCamera failed, this call throws.
     */
    void restartCamera() {
        this.viewfinderView.setVisibility(View.VISIBLE);
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        initCamera(surfaceHolder);
        this.handler.restartPreviewAndDecode();
    }

    public void SendEwm(String Ewm) {
        // The Android ID is sent in the DEVICE_MAC field.
        String m_szAndroidID = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        // When there is no network, the request is skipped and only a toast is shown.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showShortToast(this, "请检查网络状态");
            return;
        }
        try {
            String pi_id = this.spUtils.getString("pi_id", "");
            String key = this.spUtils.getString("key", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("USERID", pi_id);
            jsonObject.put("KEY", key);
            jsonObject.put("RFID_ENCRYPT", Ewm);
            jsonObject.put("DEVICE_MAC", m_szAndroidID);
            BaseService baseService = new BaseService();
            baseService.getServerData("https://www.school-portal.example/app_parent_signin/signin.do", jsonObject, new BaseBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String res) {
                    // A response missing ERRCODE, ERRMSG or, for code "401", TAQR_ID or FILE_TYPE
                    // throws JSONException. The trace is printed and finish() is not reached on
                    // that path.
                    try {
                        JSONObject object = new JSONObject(res);
                        String er = object.getString("ERRCODE");
                        String em = object.getString("ERRMSG");
                        if ("401".equals(er)) {
                            String query = object.getString("TAQR_ID");
                            String answerType = object.getString("FILE_TYPE");
                            Intent intent = new Intent(CaptureActivity.this, AnswerActivity.class);
                            intent.putExtra("TAQR_ID", query);
                            intent.putExtra("FILE_TYPE", answerType);
                            CaptureActivity.this.startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(CaptureActivity.this, em);
                        }
                        CaptureActivity.this.finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    // Any transport or server failure shows a retry toast and closes the screen.
                    ToastUtils.showShortToast(CaptureActivity.this, "服务器异常，请重试");
                    CaptureActivity.this.finish();
                }
            });
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }
}
