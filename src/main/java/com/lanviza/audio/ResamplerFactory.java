package com.lanviza.audio;

public class ResamplerFactory {

    public static ResampleStrategy create(FormatSpec format) {
        // Exact 4:1 ratio check, e.g. input 44100 with output 11025; only mono 8 or 16 bit gets a
        // decimator.
        if (format.inputSampleRate == (format.outputSampleRate << 2)) {
            if (format.channels == 1 && format.bitsPerSample == 16) {
                return QUARTER_16BIT;
            } else if (format.channels == 1 && format.bitsPerSample == 8) {
                return QUARTER_8BIT;
            }
        }

        if (format.inputSampleRate == (format.outputSampleRate << 1)) {
            if (format.channels == 1 && format.bitsPerSample == 16) {
                return HALF_16BIT;
            } else if (format.channels == 1 && format.bitsPerSample == 8) {
                return HALF_8BIT;
            }
        }

        // Any other ratio, channel count or bit depth is copied unchanged, even if the rates
        // differ.
        return PASSTHROUGH;
    }

    private static final ResampleStrategy PASSTHROUGH = new ResampleStrategy() {
        @Override
        public byte[] resample(byte[] src, int srcOffset, int srcLen) {
            // Always returns a fresh copy of src[srcOffset, srcOffset+srcLen).
            final byte[] res = new byte[srcLen];
            System.arraycopy(src, srcOffset, res, 0, srcLen);
            return res;
        }
    };

    /**
     * Expects 16-bit signed (little endian) samples, one channel
     * (i.e. two bytes per sample).
     * <p>
     * Downscales input by 4x by omitting three samples out of four.
     */
    private static final ResampleStrategy QUARTER_16BIT = new ResampleStrategy() {
        @Override
        public byte[] resample(byte[] src, int srcOffset, int srcLen) {
            byte[] out;
            if (srcLen == 0) {
                out = new byte[0];
            } else {
                // srcLen is comprised of numBytes-per-sample (2) * num samples
                final int samples = ((srcLen + 4) >> 3) << 1;
                out = new byte[samples];
                int pos = 0;
                // Each step keeps one 2-byte sample and skips the next three (6 bytes); stop keeps
                // the paired read inside the range.
                for (int i = srcOffset, stop = srcOffset + srcLen - 2 - 1; i < stop; ) {
                    out[pos++] = src[i++];
                    out[pos++] = src[i++];
                    i += 6;
                }
            }
            return out;
        }
    };

    /**
     * Expects 8-bit signed samples.
     * Downscales input by 4x by omitting three samples out of four.
     */
    private static final ResampleStrategy QUARTER_8BIT = new ResampleStrategy() {
        @Override
        public byte[] resample(byte[] src, int srcOffset, int srcLen) {
            byte[] out;
            if (srcLen == 0) {
                out = new byte[0];
            } else {
                // srcLen is comprised of numBytes-per-sample (1) * num samples
                final int samples = srcLen >> 2;
                out = new byte[samples];
                int pos = 0;
                for (int i = srcOffset, stop = srcOffset + srcLen - 2 - 1; i < stop; ) {
                    out[pos++] = src[i++];
                    i += 3;
                }
            }
            return out;
        }
    };

    /**
     * Expects 16-bit signed (little endian) samples, one channel
     * (i.e. two bytes per sample).
     * <p>
     * Downscales input by 2x by omitting one sample out of two.
     */
    private static final ResampleStrategy HALF_16BIT = new ResampleStrategy() {
        @Override
        public byte[] resample(byte[] src, int srcOffset, int srcLen) {
            byte[] out;
            if (srcLen == 0) {
                out = new byte[0];
            } else {
                // srcLen is comprised of numBytes-per-sample (2) * num samples
                final int samples = (srcLen >> 2) << 1;
                out = new byte[samples];
                int pos = 0;
                // Keeps one 2-byte sample, then skips 2 bytes for the dropped sample.
                for (int i = srcOffset, stop = srcOffset + srcLen - 2 - 1; i < stop; ) {
                    out[pos++] = src[i++];
                    out[pos++] = src[i++];
                    i += 2;
                }
            }
            return out;
        }
    };

    /**
     * Expects 8-bit signed samples.
     * <p>
     * Downscales input by 2x by omitting one sample out of two.
     */
    private static final ResampleStrategy HALF_8BIT = new ResampleStrategy() {
        @Override
        public byte[] resample(byte[] src, int srcOffset, int srcLen) {
            byte[] out;
            if (srcLen == 0) {
                out = new byte[0];
            } else {
                // srcLen is comprised of numBytes-per-sample (1) * num samples
                final int samples = srcLen >> 1;
                out = new byte[samples];
                int pos = 0;
                // An odd last byte has no slot in out (samples rounds down); stop leaves it out.
                for (int i = srcOffset, stop = srcOffset + srcLen - 1; i < stop; ) {
                    out[pos++] = src[i++];
                    i++;
                }
            }
            return out;
        }
    };
}
