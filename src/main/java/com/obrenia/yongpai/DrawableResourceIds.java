/*
 * Declares the integer ids of the drawable resources as public static final int fields of one
 * final class, so other code can refer to a drawable by a fixed number. The class has no methods
 * and no instance state, and callers read the fields directly. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it. Most values rise by one in
 * the alphabetical order of the field names, starting at 0x7f020000. Eleven names instead take a
 * separate block of values above that run, so the order of declaration is not the order of value.
 */
package com.obrenia.yongpai;

/**
 * 资源文件Drawable的Id声明
 *
 */
public final class DrawableResourceIds {
    /**
     * Every value in this class shares the high half 0x7f02, and only the low 16 bits tell entries
     * apart. This first entry has low part 0x0000. In the main run, each later name takes the next
     * value, so abc_btn_borderless_material is 0x7f020000 + 1 = 0x7f020001. In decimal this first
     * id is 2130837504. All values here stay positive as Java ints because their top byte 0x7f is
     * below 0x80.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
    public static final int abc_btn_borderless_material = 0x7f020001;
    public static final int abc_btn_check_material = 0x7f020002;
    /**
     * Numeric suffixes such as _000 and _015 are part of the name, not offsets into a range.
     * Adding the suffix to an id does not reach the matching entry: 0x7f020003 + 15 gives
     * 0x7f020012, which is abc_edit_text_material. The _015 entry is just the next value,
     * 0x7f020004.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
    public static final int abc_btn_default_mtrl_shape = 0x7f020005;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
    /**
     * These two names differ by 11 in their suffix, 00001 versus 00012, but their ids differ by
     * one: 0x7f02000b and 0x7f02000c. Only alphabetical position sets the gap between values,
     * never the digits inside a name.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
    public static final int abc_cab_background_internal_bg = 0x7f02000d;
    public static final int abc_cab_background_top_material = 0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
    public static final int abc_dialog_material_background_dark = 0x7f020010;
    public static final int abc_dialog_material_background_light = 0x7f020011;
    public static final int abc_edit_text_material = 0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
    public static final int abc_item_background_holo_dark = 0x7f02001f;
    public static final int abc_item_background_holo_light = 0x7f020020;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
    public static final int abc_list_focused_holo = 0x7f020022;
    public static final int abc_list_longpressed_holo = 0x7f020023;
    public static final int abc_list_pressed_holo_dark = 0x7f020024;
    public static final int abc_list_pressed_holo_light = 0x7f020025;
    /**
     * Long names such as these two differ only in their final word. They still take consecutive
     * values, 0x7f020026 and 0x7f020027, so a one-letter slip between _dark and _light compiles
     * silently and just picks the neighbouring id.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
    public static final int abc_list_selector_holo_dark = 0x7f02002a;
    public static final int abc_list_selector_holo_light = 0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
    public static final int abc_ratingbar_full_material = 0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
    public static final int abc_spinner_textfield_background_material = 0x7f020030;
    public static final int abc_switch_thumb_material = 0x7f020031;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
    public static final int abc_tab_indicator_material = 0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
    /**
     * The abc_ prefix group ends here. It covers the 59 consecutive values from 0x7f020000 to
     * 0x7f02003a, which is 0x3a + 1 = 59, and matches the 59 abc_ names declared above. A range
     * test from 0x7f020000 to 0x7f02003a inclusive therefore selects exactly the abc_ group as it
     * stands.
     */
    public static final int abc_textfield_search_material = 0x7f02003a;
    /**
     * The main run continues without a gap after the abc_ group. arrow_down is 0x7f02003b, which
     * is 2130837504 + 59 = 2130837563 in decimal, and the five arrow_ names after it take
     * 0x7f02003c to 0x7f020040.
     */
    public static final int arrow_down = 0x7f02003b;
    public static final int arrow_home_n = 0x7f02003c;
    public static final int arrow_home_p = 0x7f02003d;
    public static final int arrow_open = 0x7f02003e;
    public static final int arrow_right = 0x7f02003f;
    public static final int arrow_up = 0x7f020040;
    public static final int back_white_n = 0x7f020041;
    public static final int back_white_p = 0x7f020042;
    public static final int baocun = 0x7f020043;
    public static final int baocunxg = 0x7f020044;
    /**
     * Pairs such as baoliao and baoliao_2x, baoming and baoming_2x, dingbao and dingbao_2x, and
     * pinglun and pinglun_2x currently sit one apart, for example 0x7f020045 and 0x7f020046. Code
     * that derives the second id by adding one depends on nothing else sorting between the two
     * names. Naming both constants directly does not.
     */
    public static final int baoliao = 0x7f020045;
    public static final int baoliao_2x = 0x7f020046;
    public static final int baoliao_delet = 0x7f020047;
    public static final int baoming = 0x7f020048;
    public static final int baoming_2x = 0x7f020049;
    public static final int bedan = 0x7f02004a;
    public static final int bedliang = 0x7f02004b;
    public static final int bg_child_comment_layout = 0x7f02004c;
    public static final int bg_custom_dialog = 0x7f02004d;
    public static final int bg_fansd_selector = 0x7f02004e;
    public static final int bg_font_setting = 0x7f02004f;
    public static final int bg_header_userinfo = 0x7f020050;
    public static final int bg_login_first = 0x7f020051;
    public static final int bg_login_header = 0x7f020052;
    public static final int bg_nan_nomal = 0x7f020053;
    public static final int bg_nan_selected = 0x7f020054;
    public static final int bg_nan_selector = 0x7f020055;
    public static final int bg_nv_nomal = 0x7f020056;
    public static final int bg_nv_selected = 0x7f020057;
    public static final int bg_nv_selector = 0x7f020058;
    public static final int bg_splash = 0x7f020059;
    public static final int bg_topic_news_style = 0x7f02005a;
    public static final int bg_video_writecomment = 0x7f02005b;
    public static final int bg_wave = 0x7f02005c;
    public static final int bg_write_comment = 0x7f02005d;
    public static final int bianjianniu = 0x7f02005e;
    public static final int bianjianniuxg = 0x7f02005f;
    public static final int bl_weibaoliao = 0x7f020060;
    /**
     * black sorts between bl_weibaoliao (0x7f020060) and bm_check (0x7f020061), yet those two
     * neighbours are consecutive. Its value, 0x7f02024a, comes right after zx_code_line
     * (0x7f020249), the last value of the main run. Any code that assumes ids grow with name
     * order, or that walks a slice of consecutive ids, will not meet this entry where its name
     * suggests.
     */
    public static final int black = 0x7f02024a;
    public static final int bm_check = 0x7f020061;
    public static final int bm_time = 0x7f020062;
    public static final int bm_user = 0x7f020063;
    public static final int border_allconor_glod = 0x7f020064;
    public static final int border_bed = 0x7f020065;
    public static final int border_et = 0x7f020066;
    public static final int border_graybg = 0x7f020067;
    public static final int border_input = 0x7f020068;
    public static final int border_noconor = 0x7f020069;
    public static final int border_red = 0x7f02006a;
    public static final int border_redbg = 0x7f02006b;
    public static final int border_redbg_2 = 0x7f02006c;
    public static final int border_redbg_4 = 0x7f02006d;
    public static final int border_redbg_5 = 0x7f02006e;
    public static final int border_safe = 0x7f02006f;
    public static final int border_safe_w = 0x7f020070;
    public static final int border_shenm = 0x7f020071;
    public static final int border_validate = 0x7f020072;
    public static final int bt_read_comment = 0x7f020073;
    public static final int btn_get_identify_grey_style = 0x7f020074;
    public static final int btn_ignore_guide = 0x7f020075;
    public static final int btn_job_expandable_item_query_btn = 0x7f020076;
    public static final int btn_job_query = 0x7f020077;
    public static final int btn_job_select_gangwei = 0x7f020078;
    public static final int btn_shape_write_comment = 0x7f020079;
    public static final int button_red_selector = 0x7f02007a;
    public static final int button_white_selector = 0x7f02007b;
    public static final int caidananniu = 0x7f02007c;
    public static final int caidananniuxg = 0x7f02007d;
    /**
     * cc_item_bg and cc_item_bg_click also take values in the high block, 0x7f02024b and
     * 0x7f02024c. They are one apart from each other. Their alphabetical neighbours caidananniuxg
     * (0x7f02007d) and channel_glide (0x7f02007e) are consecutive without them.
     */
    public static final int cc_item_bg = 0x7f02024b;
    public static final int cc_item_bg_click = 0x7f02024c;
    public static final int channel_glide = 0x7f02007e;
    public static final int channel_glide_day_bg = 0x7f02007f;
    public static final int channel_glide_press = 0x7f020080;
    public static final int channel_leftblock = 0x7f020081;
    public static final int channel_new = 0x7f020082;
    public static final int channel_rightblock = 0x7f020083;
    public static final int channel_tip_border = 0x7f020084;
    public static final int check = 0x7f020085;
    public static final int cjwticon = 0x7f020086;
    public static final int close_normal = 0x7f020087;
    public static final int close_pressed = 0x7f020088;
    public static final int common_full_open_on_phone = 0x7f020089;
    public static final int common_ic_googleplayservices = 0x7f02008a;
    public static final int commondialog_bg = 0x7f02008b;
    public static final int commondialog_cancel = 0x7f02008c;
    public static final int commondialog_cancel_bg = 0x7f02008d;
    public static final int commondialog_cancel_bg_press = 0x7f02008e;
    public static final int commondialog_ok = 0x7f02008f;
    public static final int commondialog_ok_bg = 0x7f020090;
    public static final int commondialog_ok_bg_press = 0x7f020091;
    public static final int custom_dialog_bg = 0x7f020092;
    public static final int cy_zhuyi = 0x7f020093;
    public static final int dangyuan = 0x7f020094;
    /**
     * The five daodu_ entries run from 0x7f020095 to 0x7f020099 with no other name between them.
     * So daodu_00 + k equals daodu_0k for k from 0 to 4; for example, 0x7f020095 + 4 = 0x7f020099
     * = daodu_04. That arithmetic holds only for these values as declared, and k = 5 reaches date
     * (0x7f02009a), not a sixth daodu_ entry.
     */
    public static final int daodu_00 = 0x7f020095;
    public static final int daodu_01 = 0x7f020096;
    public static final int daodu_02 = 0x7f020097;
    public static final int daodu_03 = 0x7f020098;
    public static final int daodu_04 = 0x7f020099;
    public static final int date = 0x7f02009a;
    public static final int db_add = 0x7f02009b;
    public static final int db_arrow = 0x7f02009c;
    public static final int db_biaoqian = 0x7f02009d;
    public static final int db_check = 0x7f02009e;
    public static final int db_check_grey = 0x7f02009f;
    public static final int db_dnsb = 0x7f0200a0;
    public static final int db_dnsb_list = 0x7f0200a1;
    public static final int db_location = 0x7f0200a2;
    public static final int db_nbrb = 0x7f0200a3;
    public static final int db_nbrb_list = 0x7f0200a4;
    public static final int db_nbwb = 0x7f0200a5;
    public static final int db_nbwb_list = 0x7f0200a6;
    public static final int db_phone = 0x7f0200a7;
    public static final int db_phone_grey = 0x7f0200a8;
    public static final int db_tongyong = 0x7f0200a9;
    public static final int db_tongyong_list = 0x7f0200aa;
    public static final int db_user = 0x7f0200ab;
    public static final int db_user_grey = 0x7f0200ac;
    public static final int db_weixin = 0x7f0200ad;
    public static final int db_xqb = 0x7f0200ae;
    public static final int db_xqb_list = 0x7f0200af;
    public static final int db_zhifubao = 0x7f0200b0;
    /**
     * Unrelated names are just as close as related ones: default_news_img_1 is 0x7f0200b1 and
     * default_ptr_flip is 0x7f0200b2. Nearness of two ids says nothing about whether the drawables
     * belong together.
     */
    public static final int default_news_img_1 = 0x7f0200b1;
    public static final int default_ptr_flip = 0x7f0200b2;
    public static final int default_ptr_rotate = 0x7f0200b3;
    public static final int detail_back_n = 0x7f0200b4;
    public static final int detail_back_p = 0x7f0200b5;
    public static final int detail_icon_schedule_ball = 0x7f0200b6;
    public static final int dianzan_n = 0x7f0200b7;
    public static final int dianzan_p = 0x7f0200b8;
    public static final int dingbao = 0x7f0200b9;
    public static final int dingbao_2x = 0x7f0200ba;
    public static final int diqu = 0x7f0200bb;
    public static final int discuss = 0x7f0200bc;
    public static final int divider = 0x7f0200bd;
    public static final int divider_input = 0x7f0200be;
    public static final int divider_x = 0x7f0200bf;
    public static final int divider_y_white = 0x7f0200c0;
    public static final int dnshangbao = 0x7f0200c1;
    public static final int downloadprogressbar = 0x7f0200c2;
    public static final int dubao = 0x7f0200c3;
    public static final int dubao_2x = 0x7f0200c4;
    public static final int edian_n = 0x7f0200c5;
    public static final int edian_p = 0x7f0200c6;
    public static final int edot_gray = 0x7f0200c7;
    public static final int edot_red = 0x7f0200c8;
    public static final int fanhui = 0x7f0200c9;
    public static final int fanhui_b_n = 0x7f0200ca;
    public static final int fanhui_b_p = 0x7f0200cb;
    public static final int fanhuixg = 0x7f0200cc;
    public static final int fankui = 0x7f0200cd;
    public static final int feed_back_input_email_style = 0x7f0200ce;
    public static final int feed_back_input_phone_style = 0x7f0200cf;
    public static final int feed_back_input_style = 0x7f0200d0;
    public static final int fenxiang_n = 0x7f0200d1;
    public static final int fenxiang_p = 0x7f0200d2;
    public static final int fontset_n = 0x7f0200d3;
    public static final int fontset_p = 0x7f0200d4;
    public static final int fontsize_n = 0x7f0200d5;
    public static final int fontsize_p = 0x7f0200d6;
    public static final int forget_password_n = 0x7f0200d7;
    public static final int forget_password_p = 0x7f0200d8;
    public static final int fullplayer_button_video_light = 0x7f0200d9;
    public static final int fullplayer_video_point = 0x7f0200da;
    public static final int fwtkicon = 0x7f0200db;
    public static final int fx_lianjie_n = 0x7f0200dc;
    public static final int fx_qq_n = 0x7f0200dd;
    public static final int fx_qqkj_n = 0x7f0200de;
    public static final int fx_weibo_n = 0x7f0200df;
    public static final int fx_weixin_n = 0x7f0200e0;
    public static final int fx_weixinquan_n = 0x7f0200e1;
    public static final int gbxx_bfbtn = 0x7f0200e2;
    public static final int gbxx_bofang = 0x7f0200e3;
    public static final int gbxx_bxkl = 0x7f0200e4;
    public static final int gbxx_discuss = 0x7f0200e5;
    public static final int gbxx_fzwt = 0x7f0200e6;
    public static final int gbxx_jnxl = 0x7f0200e7;
    public static final int gbxx_jqqd = 0x7f0200e8;
    public static final int gbxx_liyou = 0x7f0200e9;
    public static final int gbxx_pai_01 = 0x7f0200ea;
    public static final int gbxx_pai_02 = 0x7f0200eb;
    public static final int gbxx_quanping = 0x7f0200ec;
    public static final int gbxx_shuming = 0x7f0200ed;
    public static final int gbxx_sjdjt = 0x7f0200ee;
    public static final int gbxx_wd = 0x7f0200ef;
    public static final int gbxx_whsy = 0x7f0200f0;
    public static final int gbxx_wj = 0x7f0200f1;
    public static final int gbxx_wk = 0x7f0200f2;
    public static final int gbxx_wokan = 0x7f0200f3;
    public static final int gbxx_ws = 0x7f0200f4;
    public static final int gbxx_wytj = 0x7f0200f5;
    public static final int gbxx_wytz = 0x7f0200f6;
    public static final int gbxx_xxjl = 0x7f0200f7;
    public static final int gbxx_xxtz = 0x7f0200f8;
    public static final int gbxx_ywzs = 0x7f0200f9;
    public static final int gbxx_zan = 0x7f0200fa;
    public static final int gbxx_zanting = 0x7f0200fb;
    public static final int gbxx_zcfg = 0x7f0200fc;
    public static final int gbxx_zzll = 0x7f0200fd;
    public static final int gerenzhongxin = 0x7f0200fe;
    public static final int gerenzhongxinan = 0x7f0200ff;
    public static final int guanyu = 0x7f020100;
    /**
     * guide001 to guide004 take 0x7f020101 to 0x7f020104, and guidebutton follows at 0x7f020105.
     * An inclusive range test with upper bound 0x7f020104 keeps the four numbered entries and
     * excludes guidebutton. Raising the bound by one would take it in.
     */
    public static final int guide001 = 0x7f020101;
    public static final int guide002 = 0x7f020102;
    public static final int guide003 = 0x7f020103;
    public static final int guide004 = 0x7f020104;
    public static final int guidebutton = 0x7f020105;
    public static final int gy_qccode = 0x7f020106;
    public static final int gywmicon = 0x7f020107;
    public static final int hot = 0x7f020108;
    public static final int hot_pinglun = 0x7f020109;
    /**
     * Because each field is a constant variable, its value is copied into the bytecode of every
     * class that reads it. A class compiled against ic_launcher = 0x7f02010a keeps using
     * 0x7f02010a until it is recompiled, even if this declaration changes.
     */
    public static final int ic_launcher = 0x7f02010a;
    public static final int icon80 = 0x7f02010b;
    public static final int icon_splash = 0x7f02010c;
    /**
     * All ids are plain int, so the compiler accepts any int where one of these is expected,
     * including an id from another table or a computed number. Only the name used at the call site
     * ties a value to this class.
     */
    public static final int image_normal = 0x7f02010d;
    public static final int indicator_arrow = 0x7f02010e;
    public static final int indicator_bg_bottom = 0x7f02010f;
    public static final int indicator_bg_top = 0x7f020110;
    /**
     * item_bg_default (0x7f02024d) and item_bg_selected (0x7f02024e) sit in the high block.
     * item_bg_selector, declared right after them, is 0x7f020111 in the main run. The three
     * item_bg_ names therefore do not form one contiguous range, and a search by prefix must not
     * stop at the first gap.
     */
    public static final int item_bg_default = 0x7f02024d;
    public static final int item_bg_selected = 0x7f02024e;
    public static final int item_bg_selector = 0x7f020111;
    public static final int item_comment_bg_selector = 0x7f020112;
    public static final int item_fsdbg_selector = 0x7f020113;
    public static final int item_job_bg_selector = 0x7f020114;
    public static final int item_job_group = 0x7f020115;
    public static final int item_recomment_bg_selector = 0x7f020116;
    public static final int item_usercent_bg_selector = 0x7f020117;
    public static final int jcgxicon = 0x7f020118;
    public static final int jf_ask = 0x7f020119;
    public static final int jf_choujiang = 0x7f02011a;
    public static final int jf_choujiangbtn = 0x7f02011b;
    public static final int jf_guize = 0x7f02011c;
    public static final int jf_hongbao = 0x7f02011d;
    public static final int jf_hongbao_bg = 0x7f02011e;
    public static final int jf_jilu = 0x7f02011f;
    public static final int jf_more = 0x7f020120;
    public static final int jf_openstorage = 0x7f020121;
    public static final int jf_storage = 0x7f020122;
    public static final int jiantou = 0x7f020123;
    public static final int jiazai_icon = 0x7f020124;
    public static final int jiefang = 0x7f020125;
    public static final int jifen_n = 0x7f020126;
    public static final int jifen_p = 0x7f020127;
    public static final int jiuye_butie = 0x7f020128;
    public static final int launcher = 0x7f020129;
    public static final int lead_normal = 0x7f02012a;
    public static final int lead_pressed = 0x7f02012b;
    public static final int lead_selector = 0x7f02012c;
    public static final int learn = 0x7f02012d;
    public static final int life_bg_textview = 0x7f02012e;
    public static final int life_gray = 0x7f02012f;
    public static final int life_n = 0x7f020130;
    public static final int life_p = 0x7f020131;
    public static final int life_red = 0x7f020132;
    public static final int list_arrow_down = 0x7f020133;
    public static final int list_arrow_up = 0x7f020134;
    public static final int list_normal = 0x7f020135;
    public static final int lmicon = 0x7f020136;
    public static final int login_btn_style = 0x7f020137;
    public static final int login_first_icon = 0x7f020138;
    public static final int login_icon = 0x7f020139;
    public static final int login_prbtn_style = 0x7f02013a;
    public static final int man_n = 0x7f02013b;
    public static final int man_p = 0x7f02013c;
    public static final int me_n = 0x7f02013d;
    public static final int me_p = 0x7f02013e;
    /**
     * The four menu_ names take 0x7f02024f to 0x7f020252 in the high block, though they are
     * declared between me_p (0x7f02013e) and mima (0x7f02013f). Those two remain consecutive with
     * each other. As a result, a range from me_p to mima holds no menu_ entry.
     */
    public static final int menu_bg_selected = 0x7f02024f;
    public static final int menu_bg_transparent = 0x7f020250;
    public static final int menu_item1_bg = 0x7f020251;
    public static final int menu_item2_bg = 0x7f020252;
    public static final int mima = 0x7f02013f;
    public static final int msp_demo_title = 0x7f020140;
    public static final int msp_demo_title_bg = 0x7f020141;
    public static final int msp_icon = 0x7f020142;
    public static final int myset_lead_icon_new = 0x7f020143;
    public static final int myset_split_line = 0x7f020144;
    public static final int nbribao = 0x7f020145;
    public static final int nbwanbao = 0x7f020146;
    public static final int new_n = 0x7f020147;
    public static final int new_p = 0x7f020148;
    public static final int new_pinglun = 0x7f020149;
    public static final int news_gray = 0x7f02014a;
    public static final int news_red = 0x7f02014b;
    public static final int newspaper_group_selector = 0x7f02014c;
    public static final int newspaper_list_selector = 0x7f02014d;
    public static final int orderpaper_check_person_bg = 0x7f02014e;
    public static final int orderpaper_check_person_grey_bg = 0x7f02014f;
    public static final int orderpaper_check_text_bg = 0x7f020150;
    public static final int orderpaper_check_text_grey_bg = 0x7f020151;
    public static final int orderpaper_img_bg = 0x7f020152;
    public static final int orderpaper_img_grey_bg = 0x7f020153;
    public static final int orderpaper_order_paylist_pay_bg = 0x7f020154;
    public static final int orderpaper_order_text_bg = 0x7f020155;
    public static final int orderpaper_person_text_bg = 0x7f020156;
    public static final int orderpaper_tabswitch_left_focus = 0x7f020157;
    public static final int orderpaper_tabswitch_left_normal = 0x7f020158;
    public static final int orderpaper_tabswitch_right_focus = 0x7f020159;
    public static final int orderpaper_tabswitch_right_normal = 0x7f02015a;
    public static final int orderpaper_textpaper_bg = 0x7f02015b;
    public static final int page_indicator_focused = 0x7f02015c;
    public static final int page_indicator_unfocused = 0x7f02015d;
    public static final int pai_refresh = 0x7f02015e;
    public static final int pinglun = 0x7f02015f;
    public static final int pinglun_2x = 0x7f020160;
    /**
     * point_1 and point_2 are 0x7f020161 and 0x7f020162. As with the other numbered names, the
     * digit in the name does not enter the value: point_1 + 1 reaches point_2 only because the two
     * are adjacent in name order.
     */
    public static final int point_1 = 0x7f020161;
    public static final int point_2 = 0x7f020162;
    public static final int profile_image_cd3333 = 0x7f020163;
    public static final int progress_holo_light = 0x7f020164;
    public static final int prompt_dialog_bg = 0x7f020165;
    public static final int prompt_dialog_btn_center_normal = 0x7f020166;
    public static final int prompt_dialog_btn_center_pressed = 0x7f020167;
    public static final int prompt_dialog_btn_center_selector = 0x7f020168;
    public static final int push = 0x7f020169;
    public static final int qccode = 0x7f02016a;
    public static final int qq_normal = 0x7f02016b;
    public static final int qq_pressed = 0x7f02016c;
    public static final int qq_selector = 0x7f02016d;
    public static final int radio_buttong_bg = 0x7f02016e;
    public static final int refresh = 0x7f02016f;
    public static final int register_btn_style = 0x7f020170;
    public static final int register_prbtn_style = 0x7f020171;
    public static final int renmin = 0x7f020172;
    public static final int reportstuff_bg_button = 0x7f020173;
    public static final int reportstuff_bg_button_focused = 0x7f020174;
    public static final int reportstuff_bg_button_normal = 0x7f020175;
    public static final int reportstuff_bg_edittext = 0x7f020176;
    public static final int reportstuff_bg_edittext_focused = 0x7f020177;
    public static final int reportstuff_bg_edittext_normal = 0x7f020178;
    public static final int reportstuff_grid_bg = 0x7f020179;
    public static final int reportstuff_pick_image_bottom_bg = 0x7f02017a;
    public static final int reportstuff_pick_image_cancel_bg = 0x7f02017b;
    public static final int reportstuff_pick_image_top_bg = 0x7f02017c;
    public static final int ribao_biaoyu = 0x7f02017d;
    public static final int saomiao = 0x7f02017e;
    public static final int score_gray = 0x7f02017f;
    public static final int score_red = 0x7f020180;
    public static final int seekbar_thumb = 0x7f020181;
    public static final int sh_bus = 0x7f020182;
    public static final int sh_buybook = 0x7f020183;
    public static final int sh_cheguan = 0x7f020184;
    public static final int sh_close = 0x7f020185;
    public static final int sh_close_grey = 0x7f020186;
    public static final int sh_feiji = 0x7f020187;
    public static final int sh_gongjijin = 0x7f020188;
    public static final int sh_guahhao = 0x7f020189;
    public static final int sh_m6 = 0x7f02018a;
    public static final int sh_nbmap = 0x7f02018b;
    public static final int sh_saoma = 0x7f02018c;
    public static final int sh_shebao = 0x7f02018d;
    public static final int sh_taxi = 0x7f02018e;
    public static final int sh_tingdian = 0x7f02018f;
    public static final int sh_train = 0x7f020190;
    public static final int sh_typhoon = 0x7f020191;
    public static final int sh_weather = 0x7f020192;
    public static final int sh_work = 0x7f020193;
    public static final int sh_xinyong = 0x7f020194;
    public static final int share_logo = 0x7f020195;
    public static final int shebao_cailiao_background = 0x7f020196;
    public static final int shebao_checkbox_style = 0x7f020197;
    public static final int shezhi = 0x7f020198;
    public static final int shezhian = 0x7f020199;
    public static final int shoucang = 0x7f02019a;
    public static final int shoucang_n = 0x7f02019b;
    public static final int shoucang_p = 0x7f02019c;
    public static final int shoudong = 0x7f02019d;
    public static final int shouyeicon = 0x7f02019e;
    public static final int shouyeiconan = 0x7f02019f;
    public static final int shuju = 0x7f0201a0;
    public static final int shujuan = 0x7f0201a1;
    /**
     * The six split_line_ names take 0x7f0201a2 to 0x7f0201a7 in plain alphabetical order of their
     * full names. The trailing text of each name has no arithmetic link to its id. Values are
     * assigned by sort position alone, as in the rest of the main run.
     */
    public static final int split_line_b5b5b5 = 0x7f0201a2;
    public static final int split_line_c7c7c7 = 0x7f0201a3;
    public static final int split_line_d6d6d6 = 0x7f0201a4;
    public static final int split_line_e1e1e1 = 0x7f0201a5;
    public static final int split_line_e7e7e7 = 0x7f0201a6;
    public static final int split_line_f6f6f6 = 0x7f0201a7;
    public static final int subscribe_item_bg = 0x7f0201a8;
    public static final int subscribe_item_text_color = 0x7f0201a9;
    public static final int success = 0x7f0201aa;
    public static final int suodingguan = 0x7f0201ab;
    public static final int suodingkai = 0x7f0201ac;
    public static final int suodingli = 0x7f0201ad;
    public static final int suodingzai = 0x7f0201ae;
    public static final int sz_new = 0x7f0201af;
    /**
     * Being constant variables, these ids may serve as case labels in a switch statement. javac
     * rejects a switch whose case labels share a value, so listing several tab_ selectors as
     * cases, 0x7f0201b0 to 0x7f0201b8, stays valid only while their values differ, as they do
     * here.
     */
    public static final int tab_edot_selector = 0x7f0201b0;
    public static final int tab_life_selector = 0x7f0201b1;
    public static final int tab_news_selector = 0x7f0201b2;
    public static final int tab_persion_selector = 0x7f0201b3;
    public static final int tab_score_selector = 0x7f0201b4;
    public static final int tab_shezhi_selector = 0x7f0201b5;
    public static final int tab_shouye_selector = 0x7f0201b6;
    public static final int tab_shujv_selector = 0x7f0201b7;
    public static final int tab_user_selector = 0x7f0201b8;
    public static final int tianjiaanniu = 0x7f0201b9;
    public static final int tianjiaanniuxg = 0x7f0201ba;
    public static final int title_baocun_selector = 0x7f0201bb;
    public static final int title_bianji_selector = 0x7f0201bc;
    public static final int title_fanhui_reverse_selector = 0x7f0201bd;
    public static final int title_fanhui_selector = 0x7f0201be;
    public static final int title_menu_selector = 0x7f0201bf;
    public static final int title_tianjiaanniu_selector = 0x7f0201c0;
    public static final int topic = 0x7f0201c1;
    public static final int tp_blank = 0x7f0201c2;
    public static final int tp_check = 0x7f0201c3;
    /**
     * transparent (0x7f020253) and transparent_black_dark_20 (0x7f020254) close the high block.
     * 0x7f020254 is the largest value in the class, 2130837504 + 596 = 2130838100 in decimal. The
     * values shown span 0x7f020000 through 0x7f020254.
     */
    public static final int transparent = 0x7f020253;
    public static final int transparent_black_dark_20 = 0x7f020254;
    public static final int tuiguang = 0x7f0201c4;
    public static final int tuiguang_new = 0x7f0201c5;
    public static final int tuijianma = 0x7f0201c6;
    public static final int tuijianma_2x = 0x7f0201c7;
    /**
     * The umeng_socialize_ group starts here at 0x7f0201c8, right after tuijianma_2x (0x7f0201c7).
     * Its members follow one another in name order, including the _normal and _selected variants
     * that share a stem.
     */
    public static final int umeng_socialize_action_back = 0x7f0201c8;
    public static final int umeng_socialize_action_back_normal = 0x7f0201c9;
    public static final int umeng_socialize_action_back_selected = 0x7f0201ca;
    public static final int umeng_socialize_at_button = 0x7f0201cb;
    public static final int umeng_socialize_at_normal = 0x7f0201cc;
    public static final int umeng_socialize_at_selected = 0x7f0201cd;
    public static final int umeng_socialize_bind_bg = 0x7f0201ce;
    public static final int umeng_socialize_button_blue = 0x7f0201cf;
    public static final int umeng_socialize_button_grey = 0x7f0201d0;
    public static final int umeng_socialize_button_grey_blue = 0x7f0201d1;
    public static final int umeng_socialize_button_login = 0x7f0201d2;
    public static final int umeng_socialize_button_login_normal = 0x7f0201d3;
    public static final int umeng_socialize_button_login_pressed = 0x7f0201d4;
    public static final int umeng_socialize_button_red = 0x7f0201d5;
    public static final int umeng_socialize_button_red_blue = 0x7f0201d6;
    public static final int umeng_socialize_button_white = 0x7f0201d7;
    public static final int umeng_socialize_button_white_blue = 0x7f0201d8;
    public static final int umeng_socialize_checked = 0x7f0201d9;
    public static final int umeng_socialize_default_avatar = 0x7f0201da;
    public static final int umeng_socialize_douban_off = 0x7f0201db;
    public static final int umeng_socialize_douban_on = 0x7f0201dc;
    public static final int umeng_socialize_facebook = 0x7f0201dd;
    public static final int umeng_socialize_fetch_image = 0x7f0201de;
    public static final int umeng_socialize_follow_check = 0x7f0201df;
    public static final int umeng_socialize_follow_off = 0x7f0201e0;
    public static final int umeng_socialize_follow_on = 0x7f0201e1;
    public static final int umeng_socialize_google = 0x7f0201e2;
    public static final int umeng_socialize_light_bar_bg = 0x7f0201e3;
    public static final int umeng_socialize_light_bar_bg_pad = 0x7f0201e4;
    public static final int umeng_socialize_location_ic = 0x7f0201e5;
    public static final int umeng_socialize_location_off = 0x7f0201e6;
    public static final int umeng_socialize_location_on = 0x7f0201e7;
    public static final int umeng_socialize_nav_bar_bg = 0x7f0201e8;
    public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0201e9;
    public static final int umeng_socialize_oauth_check = 0x7f0201ea;
    public static final int umeng_socialize_oauth_check_off = 0x7f0201eb;
    public static final int umeng_socialize_oauth_check_on = 0x7f0201ec;
    public static final int umeng_socialize_qq_off = 0x7f0201ed;
    public static final int umeng_socialize_qq_on = 0x7f0201ee;
    public static final int umeng_socialize_qzone_off = 0x7f0201ef;
    public static final int umeng_socialize_qzone_on = 0x7f0201f0;
    public static final int umeng_socialize_refersh = 0x7f0201f1;
    public static final int umeng_socialize_renren_off = 0x7f0201f2;
    public static final int umeng_socialize_renren_on = 0x7f0201f3;
    public static final int umeng_socialize_search_icon = 0x7f0201f4;
    public static final int umeng_socialize_shape_solid_black = 0x7f0201f5;
    public static final int umeng_socialize_shape_solid_grey = 0x7f0201f6;
    public static final int umeng_socialize_share_music = 0x7f0201f7;
    public static final int umeng_socialize_share_pic = 0x7f0201f8;
    public static final int umeng_socialize_share_to_button = 0x7f0201f9;
    public static final int umeng_socialize_share_transparent_corner = 0x7f0201fa;
    public static final int umeng_socialize_share_video = 0x7f0201fb;
    public static final int umeng_socialize_shareboard_item_background = 0x7f0201fc;
    public static final int umeng_socialize_sidebar_normal = 0x7f0201fd;
    public static final int umeng_socialize_sidebar_selected = 0x7f0201fe;
    public static final int umeng_socialize_sidebar_selector = 0x7f0201ff;
    public static final int umeng_socialize_sina_off = 0x7f020200;
    public static final int umeng_socialize_sina_on = 0x7f020201;
    public static final int umeng_socialize_title_back_bt = 0x7f020202;
    public static final int umeng_socialize_title_back_bt_normal = 0x7f020203;
    public static final int umeng_socialize_title_back_bt_selected = 0x7f020204;
    public static final int umeng_socialize_title_right_bt = 0x7f020205;
    public static final int umeng_socialize_title_right_bt_normal = 0x7f020206;
    public static final int umeng_socialize_title_right_bt_selected = 0x7f020207;
    /**
     * Within the group, left and right variants of a name alternate by sort order rather than
     * pairing by stem. title_tab_button_left is 0x7f020208 and title_tab_button_right is
     * 0x7f020209, while the four title_tab_ normal/pressed entries follow at 0x7f02020a to
     * 0x7f02020d.
     */
    public static final int umeng_socialize_title_tab_button_left = 0x7f020208;
    public static final int umeng_socialize_title_tab_button_right = 0x7f020209;
    public static final int umeng_socialize_title_tab_left_normal = 0x7f02020a;
    public static final int umeng_socialize_title_tab_left_pressed = 0x7f02020b;
    public static final int umeng_socialize_title_tab_right_normal = 0x7f02020c;
    public static final int umeng_socialize_title_tab_right_pressed = 0x7f02020d;
    public static final int umeng_socialize_twitter = 0x7f02020e;
    public static final int umeng_socialize_tx_off = 0x7f02020f;
    public static final int umeng_socialize_tx_on = 0x7f020210;
    public static final int umeng_socialize_wechat = 0x7f020211;
    public static final int umeng_socialize_wechat_gray = 0x7f020212;
    public static final int umeng_socialize_window_shadow_pad = 0x7f020213;
    public static final int umeng_socialize_wxcircle = 0x7f020214;
    public static final int umeng_socialize_wxcircle_gray = 0x7f020215;
    /**
     * The umeng_socialize_ group ends here at 0x7f020216. It covers 0x216 − 0x1c8 + 1 = 79
     * consecutive values, matching the 79 names declared from umeng_socialize_action_back to this
     * one. user follows at 0x7f020217.
     */
    public static final int umeng_socialize_x_button = 0x7f020216;
    public static final int user = 0x7f020217;
    public static final int user_gray = 0x7f020218;
    public static final int user_pinglun = 0x7f020219;
    public static final int user_pl = 0x7f02021a;
    public static final int user_red = 0x7f02021b;
    public static final int user_set = 0x7f02021c;
    public static final int volumn_bg = 0x7f02021d;
    public static final int volumn_front = 0x7f02021e;
    public static final int volumn_primary = 0x7f02021f;
    public static final int weibo_normal = 0x7f020220;
    public static final int weibo_pressed = 0x7f020221;
    public static final int weibo_selector = 0x7f020222;
    public static final int weixin_normal = 0x7f020223;
    public static final int weixin_pressed = 0x7f020224;
    public static final int weixin_selector = 0x7f020225;
    public static final int weixuan = 0x7f020226;
    /**
     * welcome1 to welcome3 take 0x7f020227 to 0x7f020229. welcome_text_bg follows at 0x7f02022a,
     * so welcome1 + 3 lands on that entry, not on a fourth numbered image.
     */
    public static final int welcome1 = 0x7f020227;
    public static final int welcome2 = 0x7f020228;
    public static final int welcome3 = 0x7f020229;
    public static final int welcome_text_bg = 0x7f02022a;
    public static final int wheel_bg = 0x7f02022b;
    public static final int wheel_val = 0x7f02022c;
    public static final int woman_n = 0x7f02022d;
    public static final int woman_p = 0x7f02022e;
    public static final int write = 0x7f02022f;
    public static final int xingbie = 0x7f020230;
    public static final int xingming = 0x7f020231;
    public static final int xuanzhong = 0x7f020232;
    public static final int xuanzhong_selector = 0x7f020233;
    public static final int xw_hot = 0x7f020234;
    public static final int xw_top = 0x7f020235;
    public static final int xw_topic = 0x7f020236;
    public static final int xw_tuiguang = 0x7f020237;
    public static final int xw_tuijian = 0x7f020238;
    public static final int xw_vote = 0x7f020239;
    public static final int xw_yuanc = 0x7f02023a;
    public static final int yd_bottom = 0x7f02023b;
    public static final int yd_content = 0x7f02023c;
    public static final int yd_ribao = 0x7f02023d;
    public static final int yd_yongpai = 0x7f02023e;
    /**
     * yindao_01 to yindao_04 take 0x7f02023f to 0x7f020242. yindao_01 + (n − 1) gives yindao_0n
     * for n from 1 to 4; n = 5 would reach yongpai_biaoyu at 0x7f020243.
     */
    public static final int yindao_01 = 0x7f02023f;
    public static final int yindao_02 = 0x7f020240;
    public static final int yindao_03 = 0x7f020241;
    public static final int yindao_04 = 0x7f020242;
    public static final int yongpai_biaoyu = 0x7f020243;
    public static final int yongpai_logo = 0x7f020244;
    public static final int zhanghao = 0x7f020245;
    public static final int zhanghaoanquan = 0x7f020246;
    public static final int zhejiang = 0x7f020247;
    public static final int zx_code_kuang = 0x7f020248;
    /**
     * zx_code_line, at 0x7f020249, is the last value of the alphabetical run, 585 steps after
     * 0x7f020000. The eleven high-block names from black to transparent_black_dark_20 continue
     * upward from 0x7f02024a to 0x7f020254. A loop over the main run alone would therefore stop
     * here and miss all eleven.
     */
    public static final int zx_code_line = 0x7f020249;
}
