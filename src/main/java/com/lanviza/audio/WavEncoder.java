package com.lanviza.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class buffers pushed audio samples (in 8 bit or 16 bit mode).
 * It can then compile these into the .wav format.
 */
public class WavEncoder {

    /**
     * 44-byte RIFF/WAVE template; the size, channel, rate, byte-rate and block-align fields are
     * patched in toWavBytes.
     */
    private static final byte[] WAV_HEADER = new byte[]{82, 73, 70, 70, 48, 48, 48, 48, 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 16, 0, 100, 97, 116, 97, 0, 0, 0, 0};
    /**
     * Checked before each write, so the buffer can exceed this by up to one resampled chunk.
     */
    private static final int MAX_BYTES = 512 * 1024; // Prevent file from growing more than 512KB

    private int sampleRate;
    private int bitsPerSample;
    private int channelCount;
    private int sampleFormat;
    private ResampleStrategy resampler = null;
    private FormatSpec format;
    private int byteCount = 0;
    private float gain;

    /**
     * Chunks are stored after resampling, so their bytes are at the output sample rate.
     */
    private final List chunks = Collections.synchronizedList(new ArrayList());

    public WavEncoder(int sampleRate, int bitsPerSample, int channelCount, int sampleFormat, float gain) {
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.channelCount = channelCount;
        this.sampleFormat = sampleFormat;
        this.gain = gain;

        this.format = new FormatSpec();
        this.format.inputSampleRate = sampleRate;
        this.format.outputSampleRate = sampleRate;
        this.format.bitsPerSample = bitsPerSample;
        this.format.channels = channelCount;

        // by default down-sample sampleRate after sampleRate=22KHz
        if (channelCount == 1 && (bitsPerSample == 8 || bitsPerSample == 16) && sampleRate > 22050) {
            // Above 22050 Hz keep a quarter of the rate (44100 -> 11025); above 11025 Hz keep half
            // (22050 -> 11025).
            this.format.outputSampleRate = sampleRate >> 2;
        } else if (channelCount == 1 && (bitsPerSample == 8 || bitsPerSample == 16) && sampleRate > 11025) {
            this.format.outputSampleRate = sampleRate >> 1;
        }

        // A real decimator is only chosen for mono 8/16 bit, the only formats whose rate is
        // reduced; any other is passed through at its own rate.
        this.resampler = ResamplerFactory.create(format);
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    /**
     * synchronized access to buffered sample bytes
     */
    public void write(byte[] data, int offset, int length) {
        // Once the limit is reached, further data is dropped silently instead of evicting older
        // chunks.
        synchronized (chunks) {
            if (byteCount < MAX_BYTES) {
                final byte[] resampledData = this.resampler.resample(data, offset, length);
                this.chunks.add(resampledData);
                byteCount += resampledData.length;
            }
        }
    }

    /**
     * Saves 16-bit shorts as bytes.
     * Using this implicitly requires the input sample source to be
     * at 16 bitsPerSample.
     */
    public void writeShorts(short[] buffer, int offset, int length) {
        // Packs shorts little-endian, low byte first, to match the 16-bit resamplers.
        byte[] byteBuffer = new byte[length * 2];
        for (int i = 0, j = 0; j < length; i += 2, j++) {
            byteBuffer[i] = (byte) (buffer[offset] & 0xff);
            byteBuffer[i + 1] = (byte) (buffer[offset] >> 8 & 0xff);
            offset++;
        }
        this.write(byteBuffer, 0, length * 2);
    }

    public int getInputSampleRate() {
        return format.inputSampleRate;
    }

    public int getOutputSampleRate() {
        return format.outputSampleRate;
    }

    public int getBitsPerSample() {
        return this.bitsPerSample;
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    public int getSampleFormat() {
        return this.sampleFormat;
    }

    public int getByteCount() {
        return this.byteCount;
    }

    public float getGain() {
        return this.gain;
    }

    /**
     * Resets buffer and clears all samples
     */
    public void reset() {
        // Locks the same monitor as toWavBytes so a clear cannot interleave with an export.
        synchronized (chunks) {
            chunks.clear();
            byteCount = 0;
        }
    }

    /**
     * Bytes divided by bytes per frame and output rate, e.g. 22050 mono 16-bit bytes at 11025 Hz
     * give 1.0 s.
     */
    public float getDurationSeconds() {
        int numBytes = getByteCount();
        if (getChannelCount() == 2)
            numBytes = numBytes >> 1;
        if (getBitsPerSample() == 16)
            numBytes = numBytes >> 1;
        return (float) (numBytes) / getOutputSampleRate();
    }

    /**
     * Wraps the currently buffered samples as a PCM wav file.
     */
    public byte[] toWavBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // append header
        out.write(WAV_HEADER);

        // append all recorded chunks
        synchronized (chunks) {
            Iterator i = chunks.iterator();
            while (i.hasNext()) {
                byte[] bytes = (byte[]) i.next();
                out.write(bytes, 0, bytes.length);
            }
        }

        // data includes the header, so header fields are patched in this array at fixed RIFF
        // offsets.
        byte[] data = out.toByteArray();

        int svrnSamplingRate = format.outputSampleRate;
        int totalAudioLen = data.length - WAV_HEADER.length;
        int byteRate = (format.outputSampleRate * format.bitsPerSample * format.channels) / 8;
        // RIFF chunk size is the whole file minus the 8-byte "RIFF"+size prefix.
        int totalDataLen = totalAudioLen + WAV_HEADER.length - 8;

        data[4] = (byte) (totalDataLen & 0xff);
        data[5] = (byte) (totalDataLen >> 8 & 0xff);
        data[6] = (byte) (totalDataLen >> 16 & 0xff);
        data[7] = (byte) (totalDataLen >> 24 & 0xff);

        data[22] = (byte) (channelCount & 0xff);

        // Sample rate written is the output rate, since chunks were resampled to it.
        data[24] = (byte) (svrnSamplingRate & 0xff);
        data[25] = (byte) (svrnSamplingRate >> 8 & 0xff);
        data[26] = (byte) (svrnSamplingRate >> 16 & 0xff);
        data[27] = (byte) (svrnSamplingRate >> 24 & 0xff);

        data[28] = (byte) (byteRate & 0xff);
        data[29] = (byte) (byteRate >> 8 & 0xff);
        data[30] = (byte) (byteRate >> 16 & 0xff);
        data[31] = (byte) (byteRate >> 24 & 0xff);

        data[32] = (byte) ((format.channels * format.bitsPerSample / 8) & 0xff);
        data[33] = (byte) ((format.channels * format.bitsPerSample / 8) >> 8 & 0xff);

        data[34] = (byte) (bitsPerSample & 0xff);
        data[35] = (byte) (bitsPerSample >> 8 & 0xff);

        // All multi-byte fields are little-endian as RIFF requires.
        data[40] = (byte) (totalAudioLen & 0xff);
        data[41] = (byte) (totalAudioLen >> 8 & 0xff);
        data[42] = (byte) (totalAudioLen >> 16 & 0xff);
        data[43] = (byte) (totalAudioLen >> 24 & 0xff);

        return data;
    }
}
