package com.lanberia.horrorringcalling;

public final class R {

    public static final class anim {
    }

    public static final class attr {
    }

    public static final class color {
    }

    public static final class drawable {
    }

    public static final class font {
    }

    public static final class id {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {

        public static final int[] firstAttrIds = new int[]{0x7f030399, 0x7f03039a, 0x7f03039b, 0x7f03039c, 0x7f03039d, 0x7f03039e, 0x7f03039f, 0x7f0303a0, 0x7f0303a1, 0x7f0303a2, 0x7f0303a3, 0x7f0303a4, 0x7f0303a5, 0x7f0303a6, 0x7f0303a7, 0x7f0303a8};
        public static final int[] secondAttrIds = new int[]{0x7f0303e3, 0x7f0303e4};
        public static final int[] thirdAttrIds = new int[]{0x7f030426, 0x7f030427, 0x7f030428, 0x7f030429, 0x7f03042a, 0x7f03042b, 0x7f03042c, 0x7f03042d, 0x7f03042e, 0x7f03042f, 0x7f030430, 0x7f030431, 0x7f030432, 0x7f030433, 0x7f030434, 0x7f030435, 0x7f030436, 0x7f030437, 0x7f030438};

    }

    public static final class xml {
    }
}
