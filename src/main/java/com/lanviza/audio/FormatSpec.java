package com.lanviza.audio;

/**
 * Describes an audio stream for choosing a resampler; rates are in Hz.
 */
public class FormatSpec {

    public int inputSampleRate;
    public int outputSampleRate;
    public int channels;
    public int bitsPerSample;
}
