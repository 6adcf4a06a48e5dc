package com.facebook.zoom.test;

public final class R {
    public static final class attr {
        public static final int actualImageScaleType         = 0x7f0100d9;
        public static final int backgroundImage              = 0x7f0100da;
        public static final int fadeDuration                 = 0x7f0100ce;
        public static final int failureImage                 = 0x7f0100d4;
        public static final int failureImageScaleType        = 0x7f0100d5;
        public static final int overlayImage                 = 0x7f0100db;
        public static final int placeholderImage             = 0x7f0100d0;
        public static final int placeholderImageScaleType    = 0x7f0100d1;
        public static final int pressedStateOverlayImage     = 0x7f0100dc;
        public static final int progressBarAutoRotateInterval= 0x7f0100d8;
        public static final int progressBarImage             = 0x7f0100d6;
        public static final int progressBarImageScaleType    = 0x7f0100d7;
        public static final int retryImage                   = 0x7f0100d2;
        public static final int retryImageScaleType          = 0x7f0100d3;
        public static final int roundAsCircle                = 0x7f0100dd;
        public static final int roundBottomLeft              = 0x7f0100e2;
        public static final int roundBottomRight             = 0x7f0100e1;
        public static final int roundTopLeft                 = 0x7f0100df;
        public static final int roundTopRight                = 0x7f0100e0;
        public static final int roundWithOverlayColor        = 0x7f0100e3;
        public static final int roundedCornerRadius          = 0x7f0100de;
        public static final int roundingBorderColor          = 0x7f0100e5;
        public static final int roundingBorderWidth          = 0x7f0100e4;
        public static final int viewAspectRatio              = 0x7f0100cf;
    }

    public static final class styleable {
        public static final int[] GenericDraweeView = {
                0x7f0100ce, // fadeDuration
                0x7f0100cf, // viewAspectRatio
                0x7f0100d0, // placeholderImage
                0x7f0100d1, // placeholderImageScaleType
                0x7f0100d2, // retryImage
                0x7f0100d3, // retryImageScaleType
                0x7f0100d4, // failureImage
                0x7f0100d5, // failureImageScaleType
                0x7f0100d6, // progressBarImage
                0x7f0100d7, // progressBarImageScaleType
                0x7f0100d8, // progressBarAutoRotateInterval
                0x7f0100d9, // actualImageScaleType
                0x7f0100da, // backgroundImage
                0x7f0100db, // overlayImage
                0x7f0100dc, // pressedStateOverlayImage
                0x7f0100dd, // roundAsCircle
                0x7f0100de, // roundedCornerRadius
                0x7f0100df, // roundTopLeft
                0x7f0100e0, // roundTopRight
                0x7f0100e1, // roundBottomRight
                0x7f0100e2, // roundBottomLeft
                0x7f0100e3, // roundWithOverlayColor
                0x7f0100e4, // roundingBorderWidth
                0x7f0100e5, // roundingBorderColor
        };

        public static final int GenericDraweeView_actualImageScaleType        = 11;
        public static final int GenericDraweeView_backgroundImage             = 12;
        public static final int GenericDraweeView_fadeDuration                = 0;
        public static final int GenericDraweeView_failureImage                = 6;
        public static final int GenericDraweeView_failureImageScaleType       = 7;
        public static final int GenericDraweeView_overlayImage                = 13;
        public static final int GenericDraweeView_placeholderImage            = 2;
        public static final int GenericDraweeView_placeholderImageScaleType   = 3;
        public static final int GenericDraweeView_pressedStateOverlayImage    = 14;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
        public static final int GenericDraweeView_progressBarImage            = 8;
        public static final int GenericDraweeView_progressBarImageScaleType   = 9;
        public static final int GenericDraweeView_retryImage                  = 4;
        public static final int GenericDraweeView_retryImageScaleType         = 5;
        public static final int GenericDraweeView_roundAsCircle               = 15;
        public static final int GenericDraweeView_roundBottomLeft             = 20;
        public static final int GenericDraweeView_roundBottomRight            = 19;
        public static final int GenericDraweeView_roundTopLeft                = 17;
        public static final int GenericDraweeView_roundTopRight               = 18;
        public static final int GenericDraweeView_roundWithOverlayColor       = 21;
        public static final int GenericDraweeView_roundedCornerRadius         = 16;
        public static final int GenericDraweeView_roundingBorderColor         = 23;
        public static final int GenericDraweeView_roundingBorderWidth         = 22;
        public static final int GenericDraweeView_viewAspectRatio             = 1;
    }
}
