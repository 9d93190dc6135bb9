package com.google.common.io;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Ascii;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
@J2ktIncompatible
public abstract class ByteSource {

    /**
     * The constructor sets b to 0 and c to bytes.length, so the whole array is covered. The array
     * is stored, not copied, so later writes to it show through.
     */
    public static class ByteArrayByteSource extends ByteSource {
        public final byte[] a;
        public final int b;
        public final int c;

        public ByteArrayByteSource(byte[] bytes) {
            super();
            this.a = bytes;
            this.b = 0;
            this.c = bytes.length;
        }

        @Override
        public String toString() {
            BaseEncoding encoding = BaseEncoding.a_5;
            int length = this.c;
            byte[] bytes = this.a;
            return "ByteSource.wrap(" + Ascii.c(encoding.a(this.b, bytes, length)) + ")";
        }
    }

    public class AsCharSource extends CharSource {

        @Override
        public final String toString() {
            throw null;
        }
    }

    public static final class ConcatenatedByteSource extends ByteSource {

        @Override
        public final String toString() {
            return "ByteSource.concat(null)";
        }
    }

    /**
     * Empty-array source with a fixed toString, so it prints as empty() rather than as encoded
     * bytes.
     */
    public static final class EmptyByteSource extends ByteArrayByteSource {
        static {
            // Builds one instance when the class is initialized; the result is not stored.
            new EmptyByteSource();
        }

        public EmptyByteSource() {
            super(new byte[0]);
        }

        @Override
        public final String toString() {
            return "ByteSource.empty()";
        }
    }

    public final class SlicedByteSource extends ByteSource {

        @Override
        public final String toString() {
            throw null;
        }
    }
}
