package com.hpplay.sdk.source.mirror;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.hpplay.sdk.source.log.Logger;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Lelink H.264 encoder (the SDK is not served): a MediaCodec "video/avc" encoder fed by a Surface,
 * drained synchronously by the distributor's loop (so the callback given to prepare() is not registered).
 * readFrame() returns -10000 for an empty buffer and -10001 for codec config (both skipped by the caller).
 */
public class MediaEncoder {

    private static final String TAG = "MediaEncoder";
    public Surface inputSurface;
    public MediaCodec codec;
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public long timeoutUs = 10000;
    public ByteBuffer[] outputBuffers;

    public boolean prepare(int width, int height, int bitRate, int fps, MediaCodec.Callback callback) {
        release();
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            codec.start();
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e);
            release();
            return false;
        }
    }

    /** SPS and PPS of the new output format. */
    public void parseFormat(ByteBuffer[] out, MediaFormat format) {
        out[0] = format.getByteBuffer("csd-0");
        out[1] = format.getByteBuffer("csd-1");
    }

    /** out[0] = 8-byte presentation time, out[1] = the frame; returns the buffer index. */
    public int readFrame(ByteBuffer[] out, ByteBuffer buffer, int index, MediaCodec.BufferInfo info) {
        if (buffer == null || info.size == 0) {
            return -10000;
        }
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            codec.releaseOutputBuffer(index, false);
            return -10001;
        }
        buffer.position(info.offset);
        buffer.limit(info.offset + info.size);
        out[0] = (ByteBuffer) ByteBuffer.allocate(8).putLong(info.presentationTimeUs).flip();
        out[1] = buffer;
        out[2] = null;
        return index;
    }

    public void releaseOutputBuffer(MediaCodec mediaCodec, int index) {
        mediaCodec.releaseOutputBuffer(index, false);
    }

    public void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            codec.release();
            codec = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }
}
