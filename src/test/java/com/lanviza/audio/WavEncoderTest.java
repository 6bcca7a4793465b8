package com.lanviza.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;

/**
 * The WAV file the encoder writes, and how it brings the rate down to 11025 Hz or less.
 */
public class WavEncoderTest {

    private static final byte[] PCM = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    @Test
    public void headerDescribesTheBufferedSamples() throws Exception {
        WavEncoder encoder = new WavEncoder(44100, 16, 1, 2, 1f);
        encoder.writeShorts(new short[] {0x0101, 0x0202, 0x0303, 0x0404, 0x0505, 0x0606, 0x0707, 0x0808}, 0, 8);

        byte[] wav = encoder.toWavBytes();
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(48, wav.length);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
        assertEquals(1, header.getShort(22));
        assertEquals(11025, header.getInt(24));
        assertEquals(11025 * 2, header.getInt(28));
        assertEquals(2, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(wav, 36, 4, "US-ASCII"));
        assertEquals(4, header.getInt(40));
        // one 16-bit sample of every four is kept
        assertArrayEquals(new byte[] {1, 1, 5, 5}, Arrays.copyOfRange(wav, 44, 48));
    }

    @Test
    public void ratesAboveElevenKilohertzAreDecimated() throws Exception {
        assertEquals("44100 Hz, 16 bit", "[1, 2, 9, 10]", resampled(44100, 16, 1));
        assertEquals("44100 Hz, 8 bit", "[1, 5, 9, 13]", resampled(44100, 8, 1));
        assertEquals("22050 Hz, 16 bit", "[1, 2, 5, 6, 9, 10, 13, 14]", resampled(22050, 16, 1));
        assertEquals("22050 Hz, 8 bit", "[1, 3, 5, 7, 9, 11, 13, 15]", resampled(22050, 8, 1));
        assertEquals("11025 Hz", Arrays.toString(PCM), resampled(11025, 16, 1));
        // stereo is kept as it is, whatever the rate
        assertEquals("stereo", Arrays.toString(PCM), resampled(44100, 16, 2));
    }

    @Test
    public void aChunkOfTwoSamplesKeepsTheFirst() throws Exception {
        WavEncoder encoder = new WavEncoder(44100, 16, 1, 2, 1f);
        encoder.write(PCM, 0, 4);
        byte[] wav = encoder.toWavBytes();
        assertArrayEquals(new byte[] {1, 2}, Arrays.copyOfRange(wav, 44, wav.length));
    }

    private static String resampled(int rate, int bits, int channels) throws Exception {
        WavEncoder encoder = new WavEncoder(rate, bits, channels, 2, 1f);
        encoder.write(PCM, 0, PCM.length);
        byte[] wav = encoder.toWavBytes();
        return Arrays.toString(Arrays.copyOfRange(wav, 44, wav.length));
    }
}
