package com.lanviza.audio;

/**
 * Turns a range of PCM bytes into bytes at the output sample rate.
 */
public interface ResampleStrategy {
    byte[] resample(byte[] src, int srcOffset, int srcLen);
}
