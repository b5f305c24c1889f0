/*
 * Holds 23 int constants, one per named dimension entry, with no methods or state. The values run
 * one apart from 0x7f070191 to 0x7f0701a7 in the string order of the names, so every value is
 * distinct. Like any compile-time constant, each value is copied into the classes that read it.
 */
package app.ui.res;

public final class DimenResources {

    public static final int mq_audio_edge = 0x7f070191;

    public static final int mq_audio_textSize = 0x7f070192;

    public static final int mq_chat_box_height = 0x7f070193;

    public static final int mq_custom_keyboard_height = 0x7f070194;

    public static final int mq_size_level1 = 0x7f070195;

    /**
     * String sorting places mq_size_level10 between level1 and level2, so its value 0x7f070196 is
     * not the largest of the size levels; level9 holds 0x7f07019e.
     */
    public static final int mq_size_level10 = 0x7f070196;

    public static final int mq_size_level2 = 0x7f070197;

    public static final int mq_size_level3 = 0x7f070198;

    public static final int mq_size_level4 = 0x7f070199;

    public static final int mq_size_level5 = 0x7f07019a;

    public static final int mq_size_level6 = 0x7f07019b;

    public static final int mq_size_level7 = 0x7f07019c;

    public static final int mq_size_level8 = 0x7f07019d;

    public static final int mq_size_level9 = 0x7f07019e;

    public static final int mq_textSize_level1 = 0x7f07019f;

    public static final int mq_textSize_level2 = 0x7f0701a0;

    public static final int mq_textSize_level3 = 0x7f0701a1;

    public static final int mq_textSize_level4 = 0x7f0701a2;

    public static final int mq_textSize_rich_text = 0x7f0701a3;

    public static final int mq_title_height = 0x7f0701a4;

    public static final int mq_title_left_right_textSize = 0x7f0701a5;

    public static final int mq_titlebar_textSize = 0x7f0701a6;

    public static final int mq_top_tip_height = 0x7f0701a7;
}
