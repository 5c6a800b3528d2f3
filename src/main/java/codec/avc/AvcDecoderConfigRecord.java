/*
 * Parses and re-serialises an AVC decoder configuration record held in a ByteBuffer. The
 * ByteBuffer constructor fills the public fields in stream order, and write emits them in the same
 * order. A parsed record written back therefore keeps its layout, including the reserved padding
 * bits held in their own fields. getSize computes the byte count write will produce from the same
 * lists and conditions, so a caller can size the output buffer first. The extension block (chroma
 * format, bit depths and extension sets) is handled only when hasExts is true and the profile is
 * one of four listed values, and all three methods test that same pair of conditions.
 */
package codec.avc;

import app.util.Mp4Reader;
import mp4.Mp4Writer;
import bits.BitReaderBuffer;
import bits.BitWriterBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * AVCDecoderConfigurationRecord
 */
public class AvcDecoderConfigRecord {
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    /**
     * Read from two bits, so it ranges from 0 to 3, and it is written back exactly as read.
     */
    public int lengthSizeMinusOne;
    public List<byte[]> sequenceParameterSets = new ArrayList<>();
    public List<byte[]> pictureParameterSets = new ArrayList<>();
    /**
     * Defaults to true for a record built with the no-argument constructor; parsing clears it when
     * fewer than four bytes follow the picture parameter sets.
     */
    public boolean hasExts = true;
    /**
     * These defaults apply only to a record built empty; parsing sets all three to -1 when no
     * extension block is read.
     */
    public int chromaFormat = 1;
    public int bitDepthLumaMinus8 = 0;
    public int bitDepthChromaMinus8 = 0;
    public List<byte[]> sequenceParameterSetExts = new ArrayList<>();

    /**
     * Padding bits, kept as read so they are written back unchanged
     */
    public int lengthSizeMinusOnePaddingBits = 63;
    /**
     * Each default sets every bit of its field: 7 is three ones, 63 is six ones and 31 is five
     * ones.
     */
    public int spsCountPaddingBits = 7;
    public int chromaFormatPaddingBits = 63;
    public int bitDepthLumaPaddingBits = 31;
    public int bitDepthChromaPaddingBits = 31;

    /**
     * Creates an empty record that callers fill field by field before calling write.
     */
    public AvcDecoderConfigRecord() {
    }

    /**
     * Reads the record from the buffer's current position, in the same order that write uses. Each
     * list entry is a 16-bit length followed by that many bytes, and ByteBuffer.get throws
     * BufferUnderflowException if fewer bytes remain.
     */
    public AvcDecoderConfigRecord(ByteBuffer in) {
        configurationVersion = Mp4Reader.readUInt8(in);
        avcProfileIndication = Mp4Reader.readUInt8(in);
        profileCompatibility = Mp4Reader.readUInt8(in);
        avcLevelIndication = Mp4Reader.readUInt8(in);

        // The fifth and sixth bytes mix padding with small fields: six padding bits, then the
        // two-bit length size, then three padding bits and a five-bit count of sequence parameter
        // sets (0 to 31).
        BitReaderBuffer brb = new BitReaderBuffer(in);
        lengthSizeMinusOnePaddingBits = brb.readBits(6);
        lengthSizeMinusOne = brb.readBits(2);
        spsCountPaddingBits = brb.readBits(3);
        int numOfSequenceParameterSets = brb.readBits(5);

        for (int i = 0; i < numOfSequenceParameterSets; i++) {
            byte[] sequenceParameterSetNALUnit;
            sequenceParameterSetNALUnit = new byte[Mp4Reader.readUInt16(in)];
            in.get(sequenceParameterSetNALUnit);
            sequenceParameterSets.add(sequenceParameterSetNALUnit);
        }
        // The picture parameter set count is a whole byte, so it ranges from 0 to 255.
        long numOfPictureParameterSets = Mp4Reader.readUInt8(in);
        for (int i = 0; i < numOfPictureParameterSets; i++) {
            byte[] pictureParameterSetNALUnit;
            pictureParameterSetNALUnit = new byte[Mp4Reader.readUInt16(in)];
            in.get(pictureParameterSetNALUnit);
            pictureParameterSets.add(pictureParameterSetNALUnit);
        }
        // Fewer than four remaining bytes cannot hold the three packed extension bytes plus the
        // one-byte extension count, so the block is treated as absent.
        if (in.remaining() < 4) {
            hasExts = false;
        }
        if (hasExts) {
            // Only these four profile values carry the extension block; for any other profile it
            // is not read, even if bytes remain.
            if (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144) {
                BitReaderBuffer brb1 = new BitReaderBuffer(in);
                chromaFormatPaddingBits = brb1.readBits(6);
                chromaFormat = brb1.readBits(2);
                bitDepthLumaPaddingBits = brb1.readBits(5);
                bitDepthLumaMinus8 = brb1.readBits(3);
                bitDepthChromaPaddingBits = brb1.readBits(5);
                bitDepthChromaMinus8 = brb1.readBits(3);
                long numOfSequenceParameterSetExt = Mp4Reader.readUInt8(in);
                for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
                    byte[] sequenceParameterSetExtNALUnit;
                    sequenceParameterSetExtNALUnit = new byte[Mp4Reader.readUInt16(in)];
                    in.get(sequenceParameterSetExtNALUnit);
                    sequenceParameterSetExts.add(sequenceParameterSetExtNALUnit);
                }
                // Returning here stops the -1 assignments below from overwriting the values just
                // read.
                return;
            }
        }
        // -1 marks that no extension block was read, either because too few bytes remained or
        // because the profile is not one of the four.
        chromaFormat = -1;
        bitDepthLumaMinus8 = -1;
        bitDepthChromaMinus8 = -1;
    }

    /**
     * Writes in the constructor's read order; the sequence set count goes into five bits and the
     * picture set count into one byte, both taken from the current list sizes.
     */
    public void write(ByteBuffer out) {
        Mp4Writer.writeUInt8(out, configurationVersion);
        Mp4Writer.writeUInt8(out, avcProfileIndication);
        Mp4Writer.writeUInt8(out, profileCompatibility);
        Mp4Writer.writeUInt8(out, avcLevelIndication);
        BitWriterBuffer bwb = new BitWriterBuffer(out);
        bwb.writeBits(lengthSizeMinusOnePaddingBits, 6);
        bwb.writeBits(lengthSizeMinusOne, 2);
        bwb.writeBits(spsCountPaddingBits, 3);
        bwb.writeBits(sequenceParameterSets.size(), 5);
        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSets) {
            Mp4Writer.writeUInt16(out, sequenceParameterSetNALUnit.length);
            out.put(sequenceParameterSetNALUnit);
        }

        Mp4Writer.writeUInt8(out, pictureParameterSets.size());
        for (byte[] pictureParameterSetNALUnit : pictureParameterSets) {
            Mp4Writer.writeUInt16(out, pictureParameterSetNALUnit.length);
            out.put(pictureParameterSetNALUnit);
        }
        // This is the same condition the reader and getSize use, so a record whose extension
        // values were set to -1 never writes them.
        if (hasExts) {
            if (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144) {
                BitWriterBuffer bwb1 = new BitWriterBuffer(out);
                bwb1.writeBits(chromaFormatPaddingBits, 6);
                bwb1.writeBits(chromaFormat, 2);
                bwb1.writeBits(bitDepthLumaPaddingBits, 5);
                bwb1.writeBits(bitDepthLumaMinus8, 3);
                bwb1.writeBits(bitDepthChromaPaddingBits, 5);
                bwb1.writeBits(bitDepthChromaMinus8, 3);
                Mp4Writer.writeUInt8(out, sequenceParameterSetExts.size());
                for (byte[] sequenceParameterSetExtNALUnit : sequenceParameterSetExts) {
                    Mp4Writer.writeUInt16(out, sequenceParameterSetExtNALUnit.length);
                    out.put(sequenceParameterSetExtNALUnit);
                }
            }
        }
    }

    /**
     * The base of 6 covers the four leading bytes and the two packed bytes, and each set adds 2
     * for its length plus its data. Example: one 20-byte sequence set, one 4-byte picture set and
     * a profile outside the four give 6 + 22 + 1 + 6 = 35.
     */
    public long getSize() {
        long size = 6;

        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSets) {
            size += 2 + sequenceParameterSetNALUnit.length;
        }
        // Adds one byte for the picture parameter set count.
        size += 1;
        for (byte[] pictureParameterSetNALUnit : pictureParameterSets) {
            size += 2 + pictureParameterSetNALUnit.length;
        }
        if (hasExts) {
            if (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144) {
                // Adds three packed bytes plus the one-byte extension count.
                size += 4;
                for (byte[] sequenceParameterSetExtNALUnit : sequenceParameterSetExts) {
                    size += 2 + sequenceParameterSetExtNALUnit.length;
                }
            }

        }
        return size;
    }

    @Override
    public String toString() {
        return "AvcDecoderConfigurationRecord{" +
                "configurationVersion=" + configurationVersion +
                ", avcProfileIndication=" + avcProfileIndication +
                ", profileCompatibility=" + profileCompatibility +
                ", avcLevelIndication=" + avcLevelIndication +
                ", lengthSizeMinusOne=" + lengthSizeMinusOne +
                ", hasExts=" + hasExts +
                ", chromaFormat=" + chromaFormat +
                ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 +
                ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 +
                ", lengthSizeMinusOnePaddingBits=" + lengthSizeMinusOnePaddingBits +
                ", numberOfSequenceParameterSetsPaddingBits=" + spsCountPaddingBits +
                ", chromaFormatPaddingBits=" + chromaFormatPaddingBits +
                ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaPaddingBits +
                ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaPaddingBits +
                '}';
    }
}
