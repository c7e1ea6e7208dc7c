package dym.unique.mindmap.file;

import f.e.b.g_2;
import f.e.b.k;
import f.i_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Fixed-size header: the basic data length, then one length pair per image. Every number sits in
 * its own 31-byte field.
 */
public final class MindMapHeader {

    public static final HeaderCodec CODEC = new HeaderCodec(null);
    private int basicDataLength;
    private final ArrayList<i_2<Integer, Integer>> imageSizes;

    public MindMapHeader() {
        this.imageSizes = new ArrayList();
    }

    /**
     * Each pair records the byte array's length and the file's length, in list order. The file
     * length is narrowed to int.
     */
    public MindMapHeader(byte[] basicData, List<? extends i_2<byte[], ? extends File>> imagesData) {
        k.b(basicData, "basicData");
        k.b(imagesData, "imagesData");
        this.imageSizes = new ArrayList();
        this.basicDataLength = basicData.length;
        for (i_2<byte[], ? extends File> image : imagesData) {
            this.imageSizes.add(new i_2(Integer.valueOf(image.c().length), Integer.valueOf((int) image.d().length())));
        }
    }


    public final int getBasicDataLength() {
        return this.basicDataLength;
    }

    public final void setBasicDataLength(int value) {
        this.basicDataLength = value;
    }

    public final ArrayList<i_2<Integer, Integer>> getImageSizes() {
        return this.imageSizes;
    }

    public static final class HeaderCodec {
        private HeaderCodec() {
        }

        public /* synthetic */ HeaderCodec(g_2 marker) {
            this();
        }

        // Each value is stored as 31 decimal digits, one digit per byte, most significant first.
        private final int decodeInt(byte[] data) {
            // Leading zero digits multiply a factor that has already overflowed past ten digits,
            // but they add nothing. Example: bytes ending 0, 1, 2 decode to 12.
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

        /**
         * Example: 305 becomes 28 zero bytes, then 3, 0, 5. A negative value yields negative
         * digits, which decodeInt sums back to the same value.
         */
        private final byte[] encodeInt(int data) {
            int number = data;
            byte[] result = new byte[31];
            for (int i = result.length - 1; i >= 0; i--) {
                result[i] = (byte) (number % 10);
                number /= 10;
            }
            return result;
        }

        /**
         * Fields must be read in the order write emits them. Returns null as soon as any read
         * returns fewer than 31 bytes, discarding what was parsed so far.
         */
        public final MindMapHeader read(InputStream ins) throws IOException {
            k.b(ins, "stream");
            MindMapHeader headerData = new MindMapHeader();
            byte[] tmpByte = new byte[31];
            if (ins.read(tmpByte) < tmpByte.length) {
                return null;
            }
            headerData.setBasicDataLength(decodeInt(tmpByte));
            if (ins.read(tmpByte) < tmpByte.length) {
                return null;
            }
            // The pair count comes straight from the stream and is not bounded here.
            int count = decodeInt(tmpByte);
            for (int i = 0; i < count; i++) {
                if (ins.read(tmpByte) < tmpByte.length) {
                    return null;
                }
                int length = decodeInt(tmpByte);
                if (ins.read(tmpByte) < tmpByte.length) {
                    return null;
                }
                headerData.getImageSizes().add(new i_2(Integer.valueOf(length), Integer.valueOf(decodeInt(tmpByte))));
            }
            return headerData;
        }

        /**
         * Writes 31 * (2 + 2n) bytes for n images, so two images give 186 bytes.
         */
        public final void write(OutputStream outs, MindMapHeader headerData) throws IOException {
            k.b(outs, "stream");
            k.b(headerData, "headerData");
            outs.write(encodeInt(headerData.getBasicDataLength()));
            outs.write(encodeInt(headerData.getImageSizes().size()));
            for (i_2<Integer, Integer> size : headerData.getImageSizes()) {
                outs.write(MindMapHeader.CODEC.encodeInt(((Number) size.c()).intValue()));
                outs.write(MindMapHeader.CODEC.encodeInt(((Number) size.d()).intValue()));
            }
        }
    }
}
