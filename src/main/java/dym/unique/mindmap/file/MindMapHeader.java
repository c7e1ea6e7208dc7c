/*
 * Records and stores a header with two parts: the byte length of a basic data block, and one pair
 * of lengths for each image. The second constructor fills it from byte arrays and files.
 * HeaderCodec writes basicDataLength, then the number of pairs, then the two values of each pair.
 * Every value is a fixed 31-byte field. read parses fields in that same order and returns null as
 * soon as the stream ends before a field is complete.
 */
package dym.unique.mindmap.file;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class MindMapHeader {

    /**
     * A single shared codec, built through the marker constructor with null.
     */
    public static final HeaderCodec CODEC = new HeaderCodec(null);
    private int basicDataLength;
    /**
     * Each pair holds the length of an in-memory byte array first and a file length second. It
     * starts empty, and read fills it through getImageSizes.
     */
    private final ArrayList<Pair<Integer, Integer>> imageSizes;

    public MindMapHeader() {
        this.imageSizes = new ArrayList();
    }

    public MindMapHeader(byte[] basicData, List<? extends Pair<byte[], ? extends File>> imagesData) {
        Intrinsics.checkParameterIsNotNull(basicData, "basicData");
        Intrinsics.checkParameterIsNotNull(imagesData, "imagesData");
        this.imageSizes = new ArrayList();
        this.basicDataLength = basicData.length;
        for (Pair<byte[], ? extends File> image : imagesData) {
            // The cast to int keeps only the low 32 bits of File.length(), so file lengths of 2^31
            // bytes or more do not round-trip.
            this.imageSizes.add(new Pair(Integer.valueOf(image.getFirst().length), Integer.valueOf((int) image.getSecond().length())));
        }
    }


    public final int getBasicDataLength() {
        return this.basicDataLength;
    }

    public final void setBasicDataLength(int value) {
        this.basicDataLength = value;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes this header; read relies
     * on that to append pairs.
     */
    public final ArrayList<Pair<Integer, Integer>> getImageSizes() {
        return this.imageSizes;
    }

    public static final class HeaderCodec {
        private HeaderCodec() {
        }

        public /* synthetic */ HeaderCodec(DefaultConstructorMarker marker) {
            this();
        }

        // Each value is stored as 31 decimal digits, one digit per byte, most significant first.
        private final int decodeInt(byte[] data) {
            // The result adds up data[index] times a power of ten, starting from the last byte.
            // For example, a field ending 0,4,2 gives 2*1 + 4*10 = 42. Any field from encodeInt
            // has zero leading bytes, so `current` wrapping past ten digits only ever multiplies
            // zeros.
            int result = 0;
            int index = data.length - 1;
            int current = 1;
            while (index >= 0) {
                result += data[index] * current;
                current *= 10;
                index--;
            }
            return result;
        }

        private final byte[] encodeInt(int data) {
            // Digits are filled from the right using remainder then division. For example, 42
            // leaves bytes 4,2 at the end and zeros elsewhere. For -42, Java's remainder gives
            // bytes -4,-2, and decodeInt sums them back to -42.
            int number = data;
            byte[] result = new byte[31];
            for (int i = result.length - 1; i >= 0; i--) {
                result[i] = (byte) (number % 10);
                number /= 10;
            }
            return result;
        }

        /**
         * Reads until len bytes are in or the stream ends, and returns how many were read: one
         * read() may return fewer bytes than asked for.
         */
        public final int readFully(InputStream ins, byte[] buffer, int off, int len) throws IOException {
            int total = 0;
            while (total < len) {
                int read = ins.read(buffer, off + total, len - total);
                if (read < 0) {
                    break;
                }
                total += read;
            }
            return total;
        }

        public final MindMapHeader read(InputStream ins) throws IOException {
            Intrinsics.checkParameterIsNotNull(ins, "stream");
            MindMapHeader headerData = new MindMapHeader();
            // One buffer is reused for every field; each field is decoded before the next
            // readFully overwrites it.
            byte[] field = new byte[31];
            if (readFully(ins, field, 0, field.length) < field.length) {
                return null;
            }
            headerData.setBasicDataLength(decodeInt(field));
            if (readFully(ins, field, 0, field.length) < field.length) {
                return null;
            }
            // count is not bounded. If it is zero or negative, the loop never runs and the image
            // list stays empty.
            int count = decodeInt(field);
            for (int i = 0; i < count; i++) {
                if (readFully(ins, field, 0, field.length) < field.length) {
                    return null;
                }
                int length = decodeInt(field);
                if (readFully(ins, field, 0, field.length) < field.length) {
                    return null;
                }
                headerData.getImageSizes().add(new Pair(Integer.valueOf(length), Integer.valueOf(decodeInt(field))));
            }
            return headerData;
        }

        public final void write(OutputStream outs, MindMapHeader headerData) throws IOException {
            Intrinsics.checkParameterIsNotNull(outs, "stream");
            Intrinsics.checkParameterIsNotNull(headerData, "headerData");
            // The write order must match the order read expects: basic length, pair count, then
            // first and second of each pair.
            outs.write(encodeInt(headerData.getBasicDataLength()));
            outs.write(encodeInt(headerData.getImageSizes().size()));
            for (Pair<Integer, Integer> size : headerData.getImageSizes()) {
                outs.write(MindMapHeader.CODEC.encodeInt(size.getFirst()));
                outs.write(MindMapHeader.CODEC.encodeInt(size.getSecond()));
            }
        }
    }
}
