/*
 * Public constant int arrays, each named for the view or element it belongs to; platformAttrs is
 * the only group marked as system attributes. final fixes only each array reference, so any caller
 * can still overwrite elements, and every other reader sees the change.
 */
package com.zalvafen.video.hsyl;

/**
 * 自定义属性的资源引用类
 * 
 */
public final class StyleableIds {
    /**
     * Nine entries at indices 0 to 8; reading index 9 or above throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] pagerAttrs = { 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
            2130772004, 2130772005, 2130772006 };

    public static final int[] itemAttrs = { 2130772022 };

    public static final int[] tabAttrs = { 2130772021 };

    public static final int[] gridAttrs = { 2130772023 };

    public static final int[] frameAttrs = { 2130772019 };

    public static final int[] listAttrs = { 2130772020 };

    public static final int[] dividerAttrs = { 2130772024 };

    public static final int[] bannerAttrs = { 2130771968, 2130771969, 2130771970 };

    /**
     * Eight entries at indices 0 to 7.
     */
    public static final int[] titleAttrs = { 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976,
            2130771977, 2130771978 };

    /**
     * Fourteen entries at indices 0 to 13.
     */
    public static final int[] menuAttrs = { 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988,
            2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996 };

    /**
     * Eleven entries at indices 0 to 10.
     */
    public static final int[] posterAttrs =
            { 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014,
                    2130772015, 2130772016, 2130772017 };

    /** 系统属性 */
    public static final int[] platformAttrs = { 16842851, 16842852, 16842853, 16842854, 16842855, 16842856, 16842857,
            16842879, 16842948, 16842974, 16843003, 16843004, 16843051, 16843432, 16843433 };

    public static final int[] badgeAttrs = { 2130771997 };

    public static final int[] shadowAttrs = { 2130772018 };

    public static final int[] cornerAttrs = { 2130771979 };

    /**
     * Three entries at indices 0 to 2, the same count as bannerAttrs.
     */
    public static final int[] rippleAttrs = { 2130771980, 2130771981, 2130771982 };
}
