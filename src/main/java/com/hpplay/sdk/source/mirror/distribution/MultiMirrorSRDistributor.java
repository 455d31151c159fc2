/*
 * Mirrors the screen by sending MediaProjection frames, through a VirtualDisplay, into the input
 * surface of a MediaEncoder, then passing the encoded output to the inherited prepareSend and
 * sendBuffers. encoder.prepare receives codecCallback. Encoded output can be collected by the run
 * loop, which polls the codec while mirroring and encoderReady are both true, or by that callback.
 * VirtualDisplay and MediaProjection callbacks run on the main looper and turn the mirroring flag
 * on and off. onEncoderError and stopTask release the display and the projection callback.
 * restartEncoder prepares the encoder again and starts a new capture.
 */
package com.hpplay.sdk.source.mirror.distribution;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;

import com.hpplay.sdk.source.log.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

@SuppressLint("WrongConstant")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MultiMirrorSRDistributor extends BaseMirrorDistributor {

    private static final String logTag = "MultiMirrorSRDistributor";
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private Handler mainHandler;
    /**
     * Passed as the density of the virtual display.
     */
    private int densityDpi = 1;
    private int width, height, bitRate, frameRate;
    private VirtualDisplayCallback screenCastCallback;
    private MediaProjectionCallback projectionCallback;

    /**
     * Three-slot frame array filled by readFrame and two-slot format array filled by parseFormat.
     * The run loop and codecCallback both reuse them.
     */
    private ByteBuffer[] outputBuffers;
    private ByteBuffer[] formatChangedBuffers;
    /**
     * Gate for the polling loop. onResumed sets it, while pause, display stop and projection stop
     * clear it.
     */
    private boolean mirroring;
    /**
     * Set by onPaused and used up by the next onResumed, which then leaves mirroring false.
     * Example: pause makes mirroring false and this flag true. The first resume only clears the
     * flag, and only a second resume sets mirroring true.
     */
    private boolean resumePending;
    private Context context;


    public MultiMirrorSRDistributor(int width, int height, int bitRate, int frameRate, MediaProjection mediaProjection, Context context) {
        super();
        this.context = context;
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.mediaProjection = mediaProjection;
        // Assigns the inherited encoder field, which must exist before initEncoder runs.
        this.encoder = new com.hpplay.sdk.source.mirror.MediaEncoder();
        initEncoder();
        outputBuffers = new ByteBuffer[3];
        formatChangedBuffers = new ByteBuffer[2];
    }

    private void initEncoder() {
        // The result of prepare gates both startScreenCapture and the run loop.
        encoderReady = encoder.prepare(width, height, bitRate, frameRate, codecCallback);
    }

    /**
     * Returns false without creating anything when the encoder is not ready or there is no
     * projection. Exceptions from display creation are logged and also give false.
     */
    private boolean startScreenCapture() {
        if (!encoderReady) {
            Logger.warn(logTag, "startEncoder failed");
            return false;
        }

        if (mediaProjection == null) {
            Logger.warn(logTag, "mMediaProjection is null");
            return false;
        }
        try {
            Logger.info(logTag, "startEncoder create screen record function");
            // The handler uses the main looper, so the display and projection callbacks change
            // mirroring from the main thread while run reads it on this thread.
            mainHandler = new Handler(context.getMainLooper());
            screenCastCallback = new VirtualDisplayCallback(this);
            // The display is width×height and draws into encoder.inputSurface, which makes screen
            // content the encoder's input.
            virtualDisplay = mediaProjection.createVirtualDisplay(logTag + "-display",
                    this.width, this.height, densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    encoder.inputSurface,
                    screenCastCallback,
                    mainHandler);
            projectionCallback = new MediaProjectionCallback();
            mediaProjection.registerCallback(projectionCallback, mainHandler);
            return true;
        } catch (Exception e) {
            Logger.error(logTag, e);
            return false;
        }
    }

    @Override
    public void run() {
        running = true;
        super.run();
        while (!stopped.get()) {
            // Until capture is confirmed and the encoder is ready, the loop sleeps 10 ms and
            // checks again.
            if (!mirroring || !encoderReady) {
                try {
                    Logger.info(logTag, "-------------------> waite ");
                    // An interrupt is only logged, so only the stopped flag ends this loop.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Logger.error(logTag, e);
                }
                continue;
            }
            try {
                int res = encoder.codec.dequeueOutputBuffer(encoder.bufferInfo, encoder.timeoutUs);
                // A format change fills the two format buffers and sends them through the same
                // path as frames.
                if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat mMediaFormat = encoder.codec.getOutputFormat();
                    encoder.parseFormat(formatChangedBuffers, mMediaFormat);
                    try {
                        prepareSend();
                        sendBuffers(formatChangedBuffers);
                    } catch (IOException e) {
                        Logger.error(logTag, e);
                    }
                } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // Refreshes the cached buffer array for the older MediaCodec buffer API.
                    encoder.outputBuffers = encoder.codec.getOutputBuffers();
                } else if (res >= 0) {
                    ByteBuffer outputBuffer = encoder.codec.getOutputBuffer(res);
                    int r = encoder.readFrame(outputBuffers, outputBuffer, res, encoder.bufferInfo);
                    // Frames for which readFrame returns -10000 or -10001 are not sent. For sent
                    // frames, the finally block gives the buffer back to the codec even if sending
                    // throws.
                    if (r != -10001 && r != -10000 && res >= 0) {
                        try {
                            prepareSend();
                            sendBuffers(outputBuffers);
                        } catch (Exception e) {
                            Logger.error(logTag, e);
                        } finally {
                            encoder.releaseOutputBuffer(encoder.codec, res);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(logTag, e);
                Logger.info(logTag, "------------>  decode error");
            }
        }
    }

    @Override
    public void onEncoderError() {
        super.onEncoderError();
        releaseProjectionCallbacks();
    }

    @Override
    public void restartEncoder() {
        Logger.info(logTag, "restartEncoder");
        initEncoder();
        startScreenCapture();

    }

    /**
     * The projection callback's onStop is called directly so mirroring is cleared before it is
     * unregistered. Each step is skipped when its object is already null, so repeated calls are
     * harmless.
     */
    private void releaseProjectionCallbacks() {
        Logger.info(logTag, "releaseMediaProjectionCallbacks");
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (projectionCallback != null) {
            projectionCallback.onStop();
            mediaProjection.unregisterCallback(projectionCallback);
            projectionCallback = null;
        }
    }

    @Override
    public void stopTask() {
        super.stopTask();
        encoderReady = false;
        Logger.info(logTag, "---> stopTask");
        releaseProjectionCallbacks();
    }

    @SuppressLint("NewApi")
    private static class VirtualDisplayCallback extends VirtualDisplay.Callback {
        private static final String logTag = MultiMirrorSRDistributor.logTag;

        private WeakReference<MultiMirrorSRDistributor> reference;

        public VirtualDisplayCallback(MultiMirrorSRDistributor screenCast) {
            reference = new WeakReference<>(screenCast);
        }

        @Override
        public void onResumed() {
            if (reference == null) {
                Logger.info(logTag, "onResumed mReference is null");
                return;
            }
            MultiMirrorSRDistributor srDistributor = reference.get();
            if (srDistributor == null) {
                Logger.info(logTag, "onResumed screenCast is null");
                return;
            }
            if (srDistributor.resumePending) {
                srDistributor.resumePending = false;
                return;
            }
            Logger.info(logTag, "-------------------> mirror start successful");
            srDistributor.mirroring = true;
        }

        @Override
        public void onPaused() {
            if (reference == null) {
                Logger.info(logTag, "onPaused mReference is null");
                return;
            }
            Logger.info(logTag, "VirtualDisplayCallback onPaused");

            MultiMirrorSRDistributor screenCast = reference.get();
            if (screenCast == null) {
                Logger.info(logTag, "onResumed screenCast is null");
                return;
            }
            screenCast.resumePending = true;
            screenCast.mirroring = false;
        }

        @Override
        public void onStopped() {
            if (reference == null) {
                Logger.info(logTag, "onPaused mReference is null");
                return;
            }
            Logger.info(logTag, "VirtualDisplayCallback onPaused");

            MultiMirrorSRDistributor screenCast = reference.get();
            if (screenCast == null) {
                Logger.info(logTag, "onResumed screenCast is null");
                return;
            }
            screenCast.mirroring = false;
            Logger.info(logTag, "VirtualDisplayCallback onStop");
        }
    }

    @SuppressLint("NewApi")
    private class MediaProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            Logger.info(logTag, "MediaProjectionCallback onStop");
            mirroring = false;
        }
    }


    /**
     * Asynchronous counterpart of the run loop's output handling, using the same buffers and send
     * path. Input buffers are only logged.
     */
    private MediaCodec.Callback codecCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            Logger.info(logTag, "------------->onInputBufferAvailable " + index);
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int outputIndex, MediaCodec.BufferInfo info) {
            Logger.info(logTag, "------------->onOutputBufferAvailable " + outputIndex);
            ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
            int r = encoder.readFrame(outputBuffers, outputBuffer, outputIndex, info);
            // Same skip and release rule as the polling loop: skipped frames are not sent, and
            // sent buffers are released in finally.
            if (r != -10001 && r != -10000 && outputIndex >= 0) {
                try {
                    prepareSend();
                    sendBuffers(outputBuffers);
                } catch (Exception e) {
                    Logger.error(logTag, e);
                } finally {
                    encoder.releaseOutputBuffer(codec, outputIndex);
                }
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            Logger.info(logTag, "------------->onError " + e.toString());
            // Codec errors go through onEncoderError, which also tears down the display.
            onEncoderError();
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat outputFormat) {
            Logger.info(logTag, "------------->onOutputFormatChanged  ");
            encoder.parseFormat(formatChangedBuffers, outputFormat);
            try {
                Logger.info(logTag, "----------------------------------->INFO_OUTPUT_FORMAT_CHANGED ");
                prepareSend();
                sendBuffers(formatChangedBuffers);
            } catch (Exception e) {
                Logger.error(logTag, e);
            }
        }
    };

}
