/*
 * Scans an MP3 file once, frame by frame, and records each audio frame's byte offset, length and
 * loudest global_gain in three parallel growable arrays. create checks the extension, then
 * readFile skips any ID3v2 tag, slides forward one byte at a time over bytes that are not a frame
 * header, and uses the static header helpers to size, filter and measure each frame. Xing and Info
 * frames are left out of the arrays. After loading, the getters expose the gains, the frame count
 * and the timing. saveRange copies frames back out of the source file by their recorded offsets,
 * so that file must still exist unchanged.
 */
package com.jaltenix.cut;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * The frames of an MP3 file (MPEG 1, 2 or 2.5, Layer III): where each frame lies in the file and a
 * gain for each frame that the waveform is drawn from. A range of frames can be written to a new
 * file, which is an MP3 stream of its own.
 */
public class SoundFile {
    /**
     * Layer III kbps by bitrate index. Only indexes 1 to 14 are looked up, because frameLength
     * rejects 0 and 15 first.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * MPEG 1 rates by the 2-bit rate index. Index 3 is reserved and rejected, and sampleRate
     * divides these values for MPEG 2 and 2.5.
     */
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000};

    private final File inputFile;
    private int numFrames;
    /**
     * Parallel arrays that are valid only in [0, numFrames); addFrame grows all three together.
     */
    private int[] frameOffsets = new int[1024];
    private int[] frameLens = new int[1024];
    private int[] frameGains = new int[1024];
    /**
     * Both come from the first audio frame only, and both stay 0 when no frame is found.
     */
    private int sampleRate;
    private int samplesPerFrame;

    private SoundFile(File inputFile) {
        this.inputFile = inputFile;
    }

    /**
     * Reads the frames of the file at path. Returns null when the file's extension is not one this
     * class reads. When the listener returns false the reading stops, and the frames read so far
     * are returned.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        // Only the last dot-separated part counts, and case is ignored: "Song.MP3" passes, while
        // "mp3" with no dot gives one part and is refused.
        String[] components = file.getName().toLowerCase().split("\\.");
        if (components.length < 2 || !"mp3".equals(components[components.length - 1])) {
            return null;
        }
        SoundFile soundFile = new SoundFile(file);
        // A cancelled read returns what it has, even with no frames; only a complete read that
        // finds none throws.
        if (soundFile.readFile(listener) && soundFile.numFrames == 0) {
            throw new IOException("No MP3 frames in " + path);
        }
        return soundFile;
    }

    /**
     * Returns false when the listener cancelled the reading.
     */
    private boolean readFile(ProgressListener listener) throws IOException {
        long fileSize = inputFile.length();
        InputStream in = new BufferedInputStream(new FileInputStream(inputFile), 8192);
        try {
            byte[] frame = new byte[2048];
            // pos is the file offset of frame[0], and have counts the bytes of the current
            // candidate already held in frame.
            int pos = 0;
            // A file shorter than 10 bytes yields no frames, so create throws.
            if (readFully(in, frame, 0, 10) < 10) {
                return true;
            }
            int have = 10;
            if (frame[0] == 'I' && frame[1] == 'D' && frame[2] == '3') {
                // ID3v2 tag: its size is a 28-bit "syncsafe" number after the 10-byte header.
                int tagSize = ((frame[6] & 0x7f) << 21) | ((frame[7] & 0x7f) << 14)
                        | ((frame[8] & 0x7f) << 7) | (frame[9] & 0x7f);
                // Footer-present flag: a 10-byte footer follows the tag body.
                if ((frame[5] & 0x10) != 0) {
                    tagSize += 10;
                }
                skipFully(in, tagSize);
                // The 10 header bytes have already been read, so the first byte after the tag lies
                // at 10 + tagSize.
                pos = 10 + tagSize;
                have = 0;
            }
            while (true) {
                if (have < 4) {
                    // Tops the buffer up to the four header bytes; getting fewer at end of stream
                    // ends the scan.
                    have += readFully(in, frame, have, 4 - have);
                    if (have < 4) {
                        break;
                    }
                }
                int frameLen = frameLength(frame);
                if (frameLen == 0) {
                    // Not a frame header here: look for one a byte further on.
                    System.arraycopy(frame, 1, frame, 0, have - 1);
                    have--;
                    pos++;
                    continue;
                }
                // Every valid frame is at least 72 bytes (8 kbps at 8000 Hz), which is more than
                // the 10 bytes that may already be held, so the count is positive. A truncated
                // last frame is dropped.
                if (readFully(in, frame, have, frameLen - have) < frameLen - have) {
                    break;
                }
                if (!isInfoFrame(frame)) {
                    addFrame(pos, frameLen, frameGain(frame));
                    if (sampleRate == 0) {
                        sampleRate = sampleRate(frame);
                        samplesPerFrame = isVersion1(frame) ? 1152 : 576;
                    }
                }
                pos += frameLen;
                have = 0;
                // Progress is the fraction of bytes passed: 1000 of 4000 bytes gives 0.25.
                if (listener != null && !listener.onProgress((double) pos / fileSize)) {
                    return false;
                }
            }
            return true;
        } finally {
            in.close();
        }
    }

    private void addFrame(int offset, int len, int gain) {
        // Capacity starts at 1024 and doubles, to 2048, then 4096 frames, and so on.
        if (numFrames == frameOffsets.length) {
            int[] offsets = new int[numFrames * 2];
            int[] lens = new int[numFrames * 2];
            int[] gains = new int[numFrames * 2];
            System.arraycopy(frameOffsets, 0, offsets, 0, numFrames);
            System.arraycopy(frameLens, 0, lens, 0, numFrames);
            System.arraycopy(frameGains, 0, gains, 0, numFrames);
            frameOffsets = offsets;
            frameLens = lens;
            frameGains = gains;
        }
        frameOffsets[numFrames] = offset;
        frameLens[numFrames] = len;
        frameGains[numFrames] = gain;
        numFrames++;
    }

    private static boolean isVersion1(byte[] h) {
        // Version bits 11 mean MPEG 1; 10 is MPEG 2 and 00 is MPEG 2.5.
        return ((h[1] >> 3) & 3) == 3;
    }

    private static int sampleRate(byte[] h) {
        int version = (h[1] >> 3) & 3;
        // Example: rate index 0 in an MPEG 2.5 frame gives 44100 / 4 = 11025 Hz.
        int rate = SAMPLE_RATES_V1[(h[2] >> 2) & 3];
        // MPEG 2 halves the MPEG 1 rates, MPEG 2.5 quarters them.
        return version == 3 ? rate : version == 2 ? rate / 2 : rate / 4;
    }

    /**
     * The length in bytes of the Layer III frame whose header starts the array, or 0 when the
     * bytes are not such a header.
     */
    private static int frameLength(byte[] h) {
        // The 11-bit sync pattern of ones must span the first two bytes.
        if ((h[0] & 0xff) != 0xff || (h[1] & 0xe0) != 0xe0) {
            return 0;
        }
        int version = (h[1] >> 3) & 3;
        int layer = (h[1] >> 1) & 3;
        int bitrateIndex = (h[2] >> 4) & 0xf;
        int rateIndex = (h[2] >> 2) & 3;
        // Version 01 and rate index 3 are reserved, layer bits 01 mean Layer III, and bitrate 0
        // (free format) has no computable length.
        if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        int padding = (h[2] >> 1) & 1;
        if (version == 3) {
            // Example: 128 kbps at 44100 Hz gives 144000 * 128 / 44100 = 417 bytes, or 418 with
            // padding. The largest case, 320 kbps at 32000 Hz, gives 1441 bytes, which fits the
            // 2048-byte buffer.
            return 144000 * BITRATES_V1[bitrateIndex] / sampleRate(h) + padding;
        }
        // MPEG 2 and 2.5 frames hold half as many samples, hence 72000. For example, 64 kbps at
        // 22050 Hz gives 208 bytes.
        return 72000 * BITRATES_V2[bitrateIndex] / sampleRate(h) + padding;
    }

    private static int sideInfoStart(byte[] h) {
        // Two CRC bytes follow the header when the protection bit is 0.
        return (h[1] & 1) == 0 ? 6 : 4;
    }

    private static boolean isMono(byte[] h) {
        // Channel mode 11 means a single channel.
        return ((h[3] >> 6) & 3) == 3;
    }

    /**
     * A Xing or Info frame at the start holds the encoder's notes, not sound.
     */
    private static boolean isInfoFrame(byte[] h) {
        // Side-information size in bytes depends on version and channel count, and the tag sits
        // right after it. For example, it is at 4 + 32 = 36 for MPEG 1 stereo without CRC.
        int sideInfoSize = isVersion1(h) ? (isMono(h) ? 17 : 32) : (isMono(h) ? 9 : 17);
        int at = sideInfoStart(h) + sideInfoSize;
        String tag = new String(h, at, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        return "Xing".equals(tag) || "Info".equals(tag);
    }

    /**
     * The largest global_gain of the frame's granules and channels, from its side information;
     * a granule that holds no coded data counts as 0.
     */
    private static int frameGain(byte[] h) {
        boolean version1 = isVersion1(h);
        int channels = isMono(h) ? 1 : 2;
        // Bit positions are counted from the first header byte.
        int bit = sideInfoStart(h) * 8;
        int granules;
        int granuleBits;
        if (version1) {
            // Skips main_data_begin (9 bits), the private bits (5 for mono, 3 for stereo) and 4
            // scfsi bits per channel.
            bit += 9 + (channels == 1 ? 5 : 3) + 4 * channels;
            granules = 2;
            // Each granule-channel block is 59 bits in MPEG 1 and 63 in MPEG 2. part2_3_length is
            // its first 12 bits, and global_gain starts 21 bits in.
            granuleBits = 59;
        } else {
            bit += 8 + (channels == 1 ? 1 : 2);
            granules = 1;
            granuleBits = 63;
        }
        int gain = 0;
        // The blocks lie back to back, so one running bit position walks through all of them.
        // Example for MPEG 1 stereo without CRC: the first block starts at 32 + 9 + 3 + 8 = 52,
        // and its gain at 73.
        for (int i = 0; i < granules * channels; i++) {
            int part23Length = readBits(h, bit, 12);
            int globalGain = readBits(h, bit + 21, 8);
            if (part23Length > 0 && globalGain > gain) {
                gain = globalGain;
            }
            bit += granuleBits;
        }
        return gain;
    }

    private static int readBits(byte[] data, int bit, int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bit++) {
            // Reads the most significant bit first. For example, bit 73 is in byte 9 at shift 7 -
            // 1 = 6.
            value = (value << 1) | ((data[bit >> 3] >> (7 - (bit & 7))) & 1);
        }
        return value;
    }

    private static int readFully(InputStream in, byte[] buffer, int offset, int count) throws IOException {
        int total = 0;
        // Loops because read may return fewer bytes than asked for; the result is less than count
        // only at end of stream.
        while (total < count) {
            int n = in.read(buffer, offset + total, count - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            // skip may return 0 before the end, so reading one byte tells a real end of stream
            // apart.
            if (n <= 0) {
                if (in.read() < 0) {
                    return;
                }
                n = 1;
            }
            count -= n;
        }
    }

    /**
     * Writes numFrames frames from startFrame on to outFile, unchanged, as a new MP3 file.
     */
    public void saveRange(File outFile, int startFrame, int numFrames) throws IOException {
        RandomAccessFile in = new RandomAccessFile(inputFile, "r");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            // 2048 bytes holds the longest possible frame, which is 1441 bytes.
            byte[] buffer = new byte[2048];
            // Requires startFrame + numFrames <= getNumFrames(); the parameter numFrames shadows
            // the field.
            for (int i = startFrame; i < startFrame + numFrames; i++) {
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLens[i]);
                out.write(buffer, 0, frameLens[i]);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    public int getNumFrames() {
        return numFrames;
    }

    /**
     * Returns the internal array itself. Its length can exceed getNumFrames(), and only the first
     * getNumFrames() entries are frames.
     */
    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        // 1152 samples for MPEG 1 and 576 otherwise; at 44100 Hz, 1152 samples make a frame of
        // about 26 ms.
        return samplesPerFrame;
    }
}
