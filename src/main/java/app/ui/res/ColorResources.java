/*
 * Holds 59 public static final int constants, one per named color entry, with no methods or state;
 * other code reads them by name. The values run one apart from 0x7f060146 to 0x7f060180 in the
 * same order as the names sorted as strings, so no two are equal. Each is a compile-time constant,
 * so Java copies its value into every class that reads it, and a changed value reaches those
 * classes only after they are recompiled too.
 */
package app.ui.res;

/**
 * Declared final and with only static members, so it cannot be subclassed, and an instance would
 * add nothing.
 */
public final class ColorResources {

    public static final int mq_activity_bg = 0x7f060146;

    public static final int mq_activity_title_bg = 0x7f060147;

    public static final int mq_activity_title_textColor = 0x7f060148;

    public static final int mq_btn_slit_line_bg = 0x7f060149;

    public static final int mq_card_border = 0x7f06014a;

    public static final int mq_chat_audio_recorder_icon = 0x7f06014b;

    public static final int mq_chat_audio_recorder_tip_textColor = 0x7f06014c;

    public static final int mq_chat_direct_agent_nickname_textColor = 0x7f06014d;

    public static final int mq_chat_et_textColor = 0x7f06014e;

    public static final int mq_chat_event_gray = 0x7f06014f;

    public static final int mq_chat_left_bubble = 0x7f060150;

    /**
     * Sorting by name puts each _final entry directly after its plain one, so mq_chat_left_bubble
     * is 0x7f060150 and mq_chat_left_bubble_final is 0x7f060151; the right-hand bubble pair
     * follows the same one-apart pattern.
     */
    public static final int mq_chat_left_bubble_final = 0x7f060151;

    public static final int mq_chat_left_link_textColor = 0x7f060152;

    public static final int mq_chat_left_textColor = 0x7f060153;

    public static final int mq_chat_right_bubble = 0x7f060154;

    public static final int mq_chat_right_bubble_final = 0x7f060155;

    public static final int mq_chat_right_link_textColor = 0x7f060156;

    public static final int mq_chat_right_textColor = 0x7f060157;

    public static final int mq_chat_robot_evaluate_textColor = 0x7f060158;

    public static final int mq_chat_robot_menu_item_textColor = 0x7f060159;

    public static final int mq_chat_robot_menu_tip_textColor = 0x7f06015a;

    public static final int mq_chat_unread_circle_bg = 0x7f06015b;

    public static final int mq_circle_progress_bg = 0x7f06015c;

    public static final int mq_circle_progress_color = 0x7f06015d;

    public static final int mq_colorPrimary = 0x7f06015e;

    public static final int mq_colorPrimaryDark = 0x7f06015f;

    public static final int mq_error = 0x7f060160;

    public static final int mq_error_light = 0x7f060161;

    public static final int mq_error_primary = 0x7f060162;

    public static final int mq_evaluate_bad = 0x7f060163;

    public static final int mq_evaluate_enabled = 0x7f060164;

    public static final int mq_evaluate_good = 0x7f060165;

    public static final int mq_evaluate_hint = 0x7f060166;

    public static final int mq_evaluate_medium = 0x7f060167;

    public static final int mq_evaluate_not_enabled = 0x7f060168;

    public static final int mq_form_et_bg_focus = 0x7f060169;

    public static final int mq_form_et_bg_normal = 0x7f06016a;

    public static final int mq_form_et_textColor = 0x7f06016b;

    public static final int mq_form_et_textColorHint = 0x7f06016c;

    public static final int mq_form_shadow = 0x7f06016d;

    public static final int mq_form_tip_textColor = 0x7f06016e;

    public static final int mq_gray = 0x7f06016f;

    public static final int mq_indicator_normal = 0x7f060170;

    public static final int mq_indicator_selected = 0x7f060171;

    public static final int mq_item_normal = 0x7f060172;

    public static final int mq_item_pressed = 0x7f060173;

    /**
     * The three loading-progress entries come in the order center, end, start because the values
     * follow name order, not a start-to-end sequence: center is 0x7f060174 and start is
     * 0x7f060176.
     */
    public static final int mq_loading_progress_centerColor = 0x7f060174;

    public static final int mq_loading_progress_endColor = 0x7f060175;

    public static final int mq_loading_progress_startColor = 0x7f060176;

    public static final int mq_photo_activity_bg = 0x7f060177;

    public static final int mq_photo_selected_color = 0x7f060178;

    public static final int mq_photo_send_disabled = 0x7f060179;

    public static final int mq_photo_send_enabled = 0x7f06017a;

    public static final int mq_photo_title_bg = 0x7f06017b;

    public static final int mq_selector_evaluate_button = 0x7f06017c;

    public static final int mq_top_pop_tip_bg = 0x7f06017d;

    public static final int mq_warning_light = 0x7f06017e;

    public static final int mq_warning_primary = 0x7f06017f;

    /**
     * This last entry, 0x7f060180, ends the run that begins at 0x7f060146, a span of 0x3A, so the
     * 59 values leave no gap.
     */
    public static final int mq_white = 0x7f060180;
}
