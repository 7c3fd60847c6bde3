/*
 * Named int constants gathered in one final class. Every field except str_copy_success has a
 * literal initializer, so it is a compile-time constant that javac copies into each class that
 * reads it. str_copy_success is set by the static block when the class initializes and is read
 * from this class at run time. The declarations that follow it are sorted by name in ASCII order,
 * and their values rise in the same order, so no two fields share a value.
 */
package app.res;

/**
 *
 * 常量资源
 *
 */
public final class ResourceIds {

    /**
     * 复制成功
     */
    public static final int str_copy_success;

    /**
     * Because these literal fields are inlined, a changed value reaches other classes only after
     * they are recompiled; these fields can also serve as switch case labels, which
     * str_copy_success cannot.
     */
    public static final int N_A = 2131755022;
    /**
     * The six TrackType_ values run without a break from 2131755023 to 2131755028, directly after
     * N_A at 2131755022.
     */
    public static final int TrackType_audio = 2131755023;
    public static final int TrackType_metadata = 2131755024;
    public static final int TrackType_subtitle = 2131755025;
    public static final int TrackType_timedtext = 2131755026;
    public static final int TrackType_unknown = 2131755027;
    public static final int TrackType_video = 2131755028;
    /**
     * VideoView_ar_ takes the six consecutive values 2131755029 to 2131755034 in name order, so
     * 16_9 and 4_3 come before the aspect entries.
     */
    public static final int VideoView_ar_16_9_fit_parent = 2131755029;
    public static final int VideoView_ar_4_3_fit_parent = 2131755030;
    public static final int VideoView_ar_aspect_fill_parent = 2131755031;
    public static final int VideoView_ar_aspect_fit_parent = 2131755032;
    public static final int VideoView_ar_aspect_wrap_content = 2131755033;
    public static final int VideoView_ar_match_parent = 2131755034;
    /**
     * The error, player and render entries take three values each and run without a break from
     * 2131755035 to 2131755043.
     */
    public static final int VideoView_error_button = 2131755035;
    public static final int VideoView_error_text_invalid_progressive_playback = 2131755036;
    public static final int VideoView_error_text_unknown = 2131755037;
    public static final int VideoView_player_AndroidMediaPlayer = 2131755038;
    public static final int VideoView_player_IjkExoMediaPlayer = 2131755039;
    public static final int VideoView_player_IjkMediaPlayer = 2131755040;
    public static final int VideoView_render_none = 2131755041;
    public static final int VideoView_render_surface_view = 2131755042;
    public static final int VideoView_render_texture_view = 2131755043;
    /**
     * The abc_ block fills 2131755044 to 2131755070, 27 values with no gap;
     * activity_chooser_view_see_all comes before activitychooserview_choose_application because
     * '_' sorts before 'c'.
     */
    public static final int abc_action_bar_home_description = 2131755044;
    public static final int abc_action_bar_up_description = 2131755045;
    public static final int abc_action_menu_overflow_description = 2131755046;
    public static final int abc_action_mode_done = 2131755047;
    public static final int abc_activity_chooser_view_see_all = 2131755048;
    public static final int abc_activitychooserview_choose_application = 2131755049;
    public static final int abc_capital_off = 2131755050;
    public static final int abc_capital_on = 2131755051;
    public static final int abc_menu_alt_shortcut_label = 2131755052;
    public static final int abc_menu_ctrl_shortcut_label = 2131755053;
    public static final int abc_menu_delete_shortcut_label = 2131755054;
    public static final int abc_menu_enter_shortcut_label = 2131755055;
    public static final int abc_menu_function_shortcut_label = 2131755056;
    public static final int abc_menu_meta_shortcut_label = 2131755057;
    public static final int abc_menu_shift_shortcut_label = 2131755058;
    public static final int abc_menu_space_shortcut_label = 2131755059;
    public static final int abc_menu_sym_shortcut_label = 2131755060;
    public static final int abc_prepend_shortcut_label = 2131755061;
    public static final int abc_search_hint = 2131755062;
    public static final int abc_searchview_description_clear = 2131755063;
    public static final int abc_searchview_description_query = 2131755064;
    public static final int abc_searchview_description_search = 2131755065;
    public static final int abc_searchview_description_submit = 2131755066;
    public static final int abc_searchview_description_voice = 2131755067;
    public static final int abc_shareactionprovider_share_with = 2131755068;
    public static final int abc_shareactionprovider_share_with_application = 2131755069;
    public static final int abc_toolbar_collapse_description = 2131755070;
    public static final int adjust_play_progress = 2131755071;
    /**
     * The sequence skips 2131755072 here: adjust_play_progress is 2131755071 and app_name is
     * 2131755073, so a field's value cannot be worked out by adding one to its neighbour's.
     */
    public static final int app_name = 2131755073;
    public static final int appbar_scrolling_view_behavior = 2131755074;
    public static final int audio = 2131755075;
    public static final int bottom_sheet_behavior = 2131755076;
    public static final int brightness = 2131755077;
    public static final int brightness_hint = 2131755078;
    /**
     * The four brvah_ values are consecutive, and brvah_loading follows the load_ entries because
     * '_' sorts before 'i'.
     */
    public static final int brvah_load_complete = 2131755079;
    public static final int brvah_load_end = 2131755080;
    public static final int brvah_load_failed = 2131755081;
    public static final int brvah_loading = 2131755082;
    public static final int cancel = 2131755083;
    public static final int character_counter_content_description = 2131755084;
    public static final int character_counter_overflowed_content_description = 2131755085;
    public static final int character_counter_pattern = 2131755086;
    public static final int chip_text = 2131755087;
    public static final int clear_text_end_icon_content_description = 2131755088;
    public static final int close = 2131755089;
    /**
     * Values jump from close at 2131755089 to 2131755096, so the six numbers 2131755090 to
     * 2131755095 are used by no field here.
     */
    public static final int error_icon_content_description = 2131755096;
    public static final int exposed_dropdown_menu_content_description = 2131755097;
    public static final int fab_transformation_scrim_behavior = 2131755098;
    public static final int fab_transformation_sheet_behavior = 2131755099;
    /**
     * fifteen_minutes and forty_five_minutes are three apart, at 2131755100 and 2131755103, and
     * hide_bottom_view_on_scroll_behavior jumps again to 2131755110.
     */
    public static final int fifteen_minutes = 2131755100;
    public static final int forty_five_minutes = 2131755103;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755110;
    public static final int icon_content_description = 2131755111;
    public static final int ijkplayer_dummy = 2131755112;
    public static final int item_view_role_description = 2131755113;
    public static final int loading = 2131755114;
    public static final int lock_screen_btn = 2131755115;
    public static final int loop_all = 2131755116;
    public static final int material_slider_range_end = 2131755117;
    public static final int material_slider_range_start = 2131755118;
    /**
     * The value after material_slider_range_end at 2131755118 is 2131755141, a jump over 22
     * numbers.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755141;
    public static final int mtrl_chip_close_icon_content_description = 2131755142;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755143;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755144;
    /**
     * The 31 mtrl_picker_ fields run without a gap from 2131755145 to 2131755175; the date_header_
     * entries sort before day_of_week because 't' comes before 'y'.
     */
    public static final int mtrl_picker_a11y_next_month = 2131755145;
    public static final int mtrl_picker_a11y_prev_month = 2131755146;
    public static final int mtrl_picker_announce_current_selection = 2131755147;
    public static final int mtrl_picker_cancel = 2131755148;
    public static final int mtrl_picker_confirm = 2131755149;
    public static final int mtrl_picker_date_header_selected = 2131755150;
    public static final int mtrl_picker_date_header_title = 2131755151;
    public static final int mtrl_picker_date_header_unselected = 2131755152;
    public static final int mtrl_picker_day_of_week_column_header = 2131755153;
    public static final int mtrl_picker_invalid_format = 2131755154;
    public static final int mtrl_picker_invalid_format_example = 2131755155;
    public static final int mtrl_picker_invalid_format_use = 2131755156;
    public static final int mtrl_picker_invalid_range = 2131755157;
    public static final int mtrl_picker_navigate_to_year_description = 2131755158;
    public static final int mtrl_picker_out_of_range = 2131755159;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755160;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755161;
    public static final int mtrl_picker_range_header_selected = 2131755162;
    public static final int mtrl_picker_range_header_title = 2131755163;
    public static final int mtrl_picker_range_header_unselected = 2131755164;
    public static final int mtrl_picker_save = 2131755165;
    public static final int mtrl_picker_text_input_date_hint = 2131755166;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755167;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755168;
    public static final int mtrl_picker_text_input_day_abbr = 2131755169;
    public static final int mtrl_picker_text_input_month_abbr = 2131755170;
    public static final int mtrl_picker_text_input_year_abbr = 2131755171;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755172;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755173;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755174;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755175;
    public static final int next = 2131755177;
    public static final int night_mode = 2131755178;
    public static final int normal_mode = 2131755179;
    /**
     * ok jumps to 2131755187 after normal_mode at 2131755179, skipping seven numbers.
     */
    public static final int ok = 2131755187;
    public static final int on = 2131755188;
    public static final int order = 2131755189;
    public static final int parse_file_path_error = 2131755190;
    public static final int password_toggle_content_description = 2131755191;
    public static final int path_password_eye = 2131755192;
    public static final int path_password_eye_mask_strike_through = 2131755193;
    public static final int path_password_eye_mask_visible = 2131755194;
    public static final int path_password_strike_through = 2131755195;
    /**
     * pause, play and play_current step by two, at 2131755196, 2131755198 and 2131755200, so
     * 2131755197 and 2131755199 are used by no field here.
     */
    public static final int pause = 2131755196;
    public static final int play = 2131755198;
    public static final int play_current = 2131755200;
    public static final int play_speed = 2131755201;
    /**
     * The 13 pref_key_ fields take 2131755202 to 2131755214 in order;
     * using_media_codec_auto_rotate comes before using_mediadatasource because '_' sorts before
     * 'd'.
     */
    public static final int pref_key_enable_background_play = 2131755202;
    public static final int pref_key_enable_detached_surface_texture = 2131755203;
    public static final int pref_key_enable_no_view = 2131755204;
    public static final int pref_key_enable_surface_view = 2131755205;
    public static final int pref_key_enable_texture_view = 2131755206;
    public static final int pref_key_last_directory = 2131755207;
    public static final int pref_key_media_codec_handle_resolution_change = 2131755208;
    public static final int pref_key_pixel_format = 2131755209;
    public static final int pref_key_player = 2131755210;
    public static final int pref_key_using_media_codec = 2131755211;
    public static final int pref_key_using_media_codec_auto_rotate = 2131755212;
    public static final int pref_key_using_mediadatasource = 2131755213;
    public static final int pref_key_using_opensl_es = 2131755214;
    public static final int previous = 2131755215;
    public static final int repeat_current = 2131755219;
    public static final int repeat_mode = 2131755220;
    public static final int search_menu_title = 2131755228;
    public static final int share_video = 2131755231;
    public static final int shuffle_all = 2131755232;
    public static final int sixty_minutes = 2131755233;
    public static final int sound_off = 2131755236;
    public static final int sound_on = 2131755237;
    public static final int status_bar_notification_info_overflow = 2131755238;
    public static final int stop_when_play_end = 2131755239;
    /**
     * This is the widest jump: string_not_install_app is 2131755445, after stop_when_play_end at
     * 2131755239, and str_copy_success at 2131755256 falls inside this range, so it matches no
     * other field.
     */
    public static final int string_not_install_app = 2131755445;
    public static final int thirty_minutes = 2131755450;
    public static final int time_off = 2131755451;
    public static final int timer = 2131755452;
    public static final int unlocked_screen_btn = 2131755453;
    /**
     * volume, at 2131755458, is the largest value and sits 15728189 below Integer.MAX_VALUE, so
     * every field fits in a positive int.
     */
    public static final int volume = 2131755458;

    static {
        // Assigned here rather than where it is declared, so the field is a blank final that the
        // compiler does not inline and that cannot be a switch case label; the assignment runs
        // once, when the class initializes.
        str_copy_success = 2131755256;
    }
}
