package device;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the phone's camera (the preview part of android.hardware.Camera; a device the host does
 * not have). Its preview is a 640x480 NV21 frame of what the lens is aimed at ({@link #aimAt(Bitmap)}):
 * the picture centred on a white background (scaled down if it is larger than the frame). Each
 * {@link #setOneShotPreviewCallback} gets the next frame, delivered on the looper of the thread that
 * opened the camera, as a real camera does.
 */
public class Camera {

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, Camera camera);
    }

    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    private static Bitmap picture;

    private final Handler events;
    private boolean previewing;
    private boolean torch;
    private PreviewCallback oneShot;

    private Camera(Looper looper) {
        events = new Handler(looper);
    }

    /** Points the camera at a picture (null: at nothing, the frames are blank). */
    public static synchronized void aimAt(Bitmap bitmap) {
        picture = bitmap;
    }

    public static Camera open() {
        return new Camera(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no surface");
        }
    }

    public Point getPreviewSize() {
        return new Point(PREVIEW_WIDTH, PREVIEW_HEIGHT);
    }

    public void startPreview() {
        previewing = true;
        deliver();
    }

    public void stopPreview() {
        previewing = false;
        oneShot = null;
    }

    public void setOneShotPreviewCallback(PreviewCallback callback) {
        oneShot = callback;
        deliver();
    }

    public void setTorch(boolean on) {
        torch = on;
    }

    public void release() {
        stopPreview();
        torch = false;
    }

    private void deliver() {
        if (!previewing || oneShot == null) {
            return;
        }
        events.post(new Runnable() {
            @Override
            public void run() {
                PreviewCallback cb = oneShot;
                if (previewing && cb != null) {
                    oneShot = null;
                    cb.onPreviewFrame(frame(), Camera.this);
                }
            }
        });
    }

    /** The current frame in NV21: the luminance plane, then neutral chroma. */
    private static byte[] frame() {
        int w = PREVIEW_WIDTH;
        int h = PREVIEW_HEIGHT;
        byte[] data = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(data, 0, w * h, (byte) 255);
        java.util.Arrays.fill(data, w * h, data.length, (byte) 128);
        Bitmap p;
        synchronized (Camera.class) {
            p = picture;
        }
        if (p == null) {
            return data;
        }
        float scale = Math.min(1f, Math.min((float) w / p.getWidth(), (float) h / p.getHeight()));
        int pw = (int) (p.getWidth() * scale);
        int ph = (int) (p.getHeight() * scale);
        int[] pixels = new int[p.getWidth() * p.getHeight()];
        p.getPixels(pixels, 0, p.getWidth(), 0, 0, p.getWidth(), p.getHeight());
        int left = (w - pw) / 2;
        int top = (h - ph) / 2;
        for (int y = 0; y < ph; y++) {
            for (int x = 0; x < pw; x++) {
                int c = pixels[(int) (y / scale) * p.getWidth() + (int) (x / scale)];
                int lum = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
                data[(top + y) * w + left + x] = (byte) lum;
            }
        }
        return data;
    }
}
