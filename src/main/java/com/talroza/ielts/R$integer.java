/*
 * Holds int resource identifiers, 0x7f0c0000 through 0x7f0c0008, for integer values that code
 * reads with Resources.getInteger.
 */
package com.talroza.ielts;

public final class R$integer
{
    public static final int anim_speed = 0x7f0c0000;
    public static final int default_animDuration = 0x7f0c0001;
    /**
     * The orientation number itself lives in the resources; this field holds only its id.
     */
    public static final int default_circle_indicator_orientation = 0x7f0c0004;
    public static final int default_gridLinesCount = 0x7f0c0003;
    public static final int default_minAnimDuration = 0x7f0c0002;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0c0005;
    public static final int default_title_indicator_line_position = 0x7f0c0006;
    public static final int default_underline_indicator_fade_delay = 0x7f0c0007;
    public static final int default_underline_indicator_fade_length = 0x7f0c0008;


}
