/*
 * Holds named int constants, each set from a literal, with no methods or state. Each one is a
 * static final int initialized by a literal, so javac copies the value into every class that uses
 * it; a changed value reaches only the callers that are recompiled. As compile-time constants,
 * they can also serve as case labels in a switch.
 */
package app.resource;

/**
 * Entries are loosely grouped by name and are not sorted by value, so look one up by name rather
 * than by position.
 */
public final class DrawableIds {

    /**
     * back_btn and bg_welcome are three apart, at 2131623940 and 2131623943; values are not
     * consecutive across the file.
     */
    public static final int back_btn = 2131623940;
    public static final int bg_welcome = 2131623943;

    /**
     * The disable and enable entries hold adjacent values, 2131623947 and 2131623948.
     */
    public static final int btn_select_disable = 2131623947;

    public static final int btn_select_enable = 2131623948;

    public static final int checked = 2131623953;

    public static final int edit_qaq_icon = 2131623955;

    public static final int fdt_location_icon = 2131623956;

    public static final int fdt_people_icon = 2131623957;

    public static final int from_gift_bg = 2131623958;


    public static final int help_kefu_icon = 2131623970;


    public static final int ic_add_image = 2131623972;



    public static final int ic_empty_data_bg = 2131623988;

    public static final int ic_launcher = 2131624000;

    public static final int ic_launcher_round = 2131624001;

    public static final int ic_mine_icon_video_switch = 2131624009;

    public static final int ic_notify_permissions_vivo_icon = 2131624035;

    public static final int ic_rank_one = 2131624036;

    public static final int icon_pay_top_bg = 2131624066;

    public static final int img_bg_normal = 2131624076;

    public static final int img_defaultavatar = 2131624077;

    public static final int img_defaultimg = 2131624078;

    public static final int jump_icon = 2131624086;

    public static final int jump_right = 2131624087;

    public static final int loading_view = 2131624089;

    /**
     * These two appear in descending order: agora_ic_narrow is 2131623938 and agora_ic_audio_gift
     * is 2131623937. Both are below every value declared above them.
     */
    public static final int agora_ic_narrow = 2131623938;

    public static final int agora_ic_audio_gift = 2131623937;

    /**
     * The two userdetail_tab entries, 2131624236 and 2131624237, sit near the top of the numeric
     * range even though they are declared in the middle.
     */
    public static final int userdetail_tab_left_click = 2131624236;

    public static final int userdetail_tab_righy_click = 2131624237;

    public static final int man_avatar_normal = 2131624104;

    public static final int message_sys_icon = 2131624117;

    public static final int mine_caihong_icon = 2131624119;

    public static final int nav_bg = 2131624157;

    public static final int new_tc_close_btn = 2131624158;

    public static final int normal_gift = 2131624159;

    public static final int person_faq_icon = 2131624160;

    public static final int qianbao_chatu_img = 2131624173;

    public static final int qiandao_libao_icon = 2131624175;

    public static final int silao_level = 2131624180;

    public static final int siliao_back = 2131624181;

    public static final int siliao_left_bg = 2131624182;

    public static final int siliao_ster_icon = 2131624183;

    public static final int siliao_tips_icon = 2131624185;

    public static final int siliao_yun_icon = 2131624187;

    public static final int slide_bg = 2131624188;

    public static final int slide_bg_selected = 2131624189;

    public static final int svip = 2131624199;

    public static final int tc_close_btn = 2131624200;

    public static final int teenage_mode_white_bg = 2131624201;

    public static final int teenager_dialog_bg = 2131624202;

    public static final int teenager_dialog_btn_bg = 2131624203;

    public static final int teenager_dialog_return = 2131624204;

    public static final int teenager_mode_bg = 2131624205;

    public static final int to_gift_bg = 2131624206;

    public static final int today_luck_bg = 2131624207;

    public static final int today_luck_icon = 2131624208;

    public static final int today_luck_return_icon = 2131624209;

    public static final int today_no_luck_icon = 2131624210;

    public static final int un_check = 2131624213;

    /**
     * The achievement entries from here rise from 2131624216 to 2131624230. The sliver_bg and
     * silver_icon pair is declared in reverse numeric order, 2131624228 before 2131624227.
     */
    public static final int userdetail_achievement_diamond_bg = 2131624216;

    public static final int userdetail_achievement_diamond_icon = 2131624217;

    public static final int userdetail_achievement_gold_bg = 2131624218;

    public static final int userdetail_achievement_gold_icon = 2131624219;

    public static final int userdetail_achievement_jump_diamond = 2131624220;

    public static final int userdetail_achievement_jump_icon = 2131624221;

    public static final int userdetail_achievement_jump_platinum = 2131624222;

    public static final int userdetail_achievement_jump_sliver = 2131624223;

    public static final int userdetail_achievement_jump_star = 2131624224;

    public static final int userdetail_achievement_platinum_bg = 2131624225;

    public static final int userdetail_achievement_platinum_icon = 2131624226;

    public static final int userdetail_achievement_sliver_bg = 2131624228;

    public static final int userdetail_achievement_silver_icon = 2131624227;

    public static final int userdetail_achievement_star_bg = 2131624229;

    public static final int userdetail_achievement_star_icon = 2131624230;

    public static final int userdetail_shiping_icon = 2131624234;

    public static final int userdetail_siliao_icon = 2131624235;

    /**
     * The entries from woman_avatar_normal through yuyin_voice_icon hold the four highest values
     * in the file, 2131624238 to 2131624241.
     */
    public static final int woman_avatar_normal = 2131624238;

    public static final int yuyin_big_circle = 2131624239;

    public static final int yuyin_circle = 2131624240;

    public static final int yuyin_voice_icon = 2131624241;

    /**
     * The gift_ single-letter entries are split up. This group runs downward from gift_y at
     * 2131623969 to gift_e at 2131623959. gift_p, gift_q, gift_w and gift_t are declared later,
     * with 2131623963, 2131623964, 2131623968 and 2131623966.
     */
    public static final int gift_y = 2131623969;

    public static final int chat_yebz_img = 2131623952;

    public static final int chat_smrz_icon = 2131623951;

    public static final int chat_kqxxtz_icon = 2131623950;

    public static final int gift_u = 2131623967;

    public static final int gift_r = 2131623965;

    public static final int gift_o = 2131623962;

    public static final int gift_m = 2131623961;

    public static final int gift_i = 2131623960;

    public static final int gift_e = 2131623959;

    /**
     * The two report_example entries are consecutive, 2131624178 and then 2131624179.
     */
    public static final int report_example_one = 2131624178;

    public static final int report_example_two = 2131624179;

    /**
     * icon_video_gift2 (2131624074) is declared before icon_video_gift (2131624073), which is one
     * below it.
     */
    public static final int icon_video_gift2 = 2131624074;

    public static final int icon_video_gift = 2131624073;

    public static final int icon_video_meiyan = 2131624075;

    public static final int icon_gift_coin = 2131624059;

    public static final int big_gift_top = 2131623944;

    public static final int gift_p = 2131623963;
    public static final int gift_q = 2131623964;
    public static final int ic_delete_menu = 2131623987;//删除
    public static final int ic_item_right = 2131623999;//更多箭头
    public static final int gift_w = 2131623968;
    public static final int gift_t = 2131623966;
    /**
     * The last three entries jump between ranges: ic_min_window is 2131624005, then the switch
     * pair is 2131624039 and 2131624040.
     */
    public static final int ic_min_window = 2131624005;
    public static final int ic_switch_normal = 2131624039;
    public static final int ic_switch_selector = 2131624040;
}
