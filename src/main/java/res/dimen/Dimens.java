/*
 * Defines a table of named int constants with no behaviour beyond holding them. Each of the 344
 * fields maps one name to a positive int; the values are distinct and rise strictly in declaration
 * order, in consecutive runs with a few gaps. Most fields get their value from an initializer and
 * are compile-time constants. The rest are declared without a value and set once in the static
 * block at the end, which slots each of them into a gap between its neighbours' values, so the
 * table reads as one sorted sequence from 2131165190 to 2131165980.
 */
package res.dimen;

/**
 * Being final, the class cannot be subclassed, and it declares only static fields. With no
 * constructor written, Java supplies a public no-argument one, so instances can be made, but they
 * carry no state of their own.
 */
public final class Dimens {
    /**
     * Each field written as name = literal is a Java constant variable. javac copies its value
     * into any class that reads it, so changing a number here takes effect elsewhere only once
     * those classes are recompiled. Such a field may also serve as a switch case label. 2131165190
     * is the smallest value in the table.
     */
    public static final int abc_action_bar_content_inset_material = 2131165190;
    public static final int abc_action_bar_content_inset_with_nav = 2131165191;
    public static final int abc_action_bar_default_height_material = 2131165192;
    public static final int abc_action_bar_default_padding_end_material = 2131165193;
    public static final int abc_action_bar_default_padding_start_material = 2131165194;
    public static final int abc_action_bar_elevation_material = 2131165195;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165197;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165198;
    public static final int abc_action_bar_stacked_max_height = 2131165199;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165200;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165201;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165202;
    public static final int abc_action_button_min_height_material = 2131165203;
    public static final int abc_action_button_min_width_material = 2131165204;
    public static final int abc_action_button_min_width_overflow_material = 2131165205;
    public static final int abc_alert_dialog_button_bar_height = 2131165206;
    public static final int abc_alert_dialog_button_dimen = 2131165207;
    public static final int abc_button_inset_horizontal_material = 2131165208;
    public static final int abc_button_inset_vertical_material = 2131165209;
    public static final int abc_button_padding_horizontal_material = 2131165210;
    public static final int abc_button_padding_vertical_material = 2131165211;
    public static final int abc_cascading_menus_min_smallest_width = 2131165212;
    public static final int abc_config_prefDialogWidth = 2131165213;
    public static final int abc_control_corner_material = 2131165214;
    public static final int abc_control_inset_material = 2131165215;
    public static final int abc_control_padding_material = 2131165216;
    public static final int abc_dialog_corner_radius_material = 2131165217;
    public static final int abc_dialog_fixed_height_major = 2131165218;
    public static final int abc_dialog_fixed_height_minor = 2131165219;
    public static final int abc_dialog_fixed_width_major = 2131165220;
    public static final int abc_dialog_fixed_width_minor = 2131165221;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165222;
    public static final int abc_dialog_list_padding_top_no_title = 2131165223;
    public static final int abc_dialog_min_width_major = 2131165224;
    public static final int abc_dialog_min_width_minor = 2131165225;
    public static final int abc_dialog_padding_material = 2131165226;
    public static final int abc_dialog_padding_top_material = 2131165227;
    public static final int abc_dialog_title_divider_material = 2131165228;
    public static final int abc_disabled_alpha_material_dark = 2131165229;
    public static final int abc_disabled_alpha_material_light = 2131165230;
    public static final int abc_dropdownitem_icon_width = 2131165231;
    public static final int abc_dropdownitem_text_padding_left = 2131165232;
    public static final int abc_dropdownitem_text_padding_right = 2131165233;
    public static final int abc_edit_text_inset_bottom_material = 2131165234;
    public static final int abc_edit_text_inset_horizontal_material = 2131165235;
    public static final int abc_edit_text_inset_top_material = 2131165236;
    public static final int abc_floating_window_z = 2131165237;
    public static final int abc_list_item_height_large_material = 2131165238;
    public static final int abc_list_item_height_material = 2131165239;
    public static final int abc_list_item_height_small_material = 2131165240;
    public static final int abc_list_item_padding_horizontal_material = 2131165241;
    public static final int abc_panel_menu_list_width = 2131165242;
    public static final int abc_progress_bar_height_material = 2131165243;
    public static final int abc_search_view_preferred_height = 2131165244;
    public static final int abc_search_view_preferred_width = 2131165245;
    public static final int abc_seekbar_track_background_height_material = 2131165246;
    public static final int abc_seekbar_track_progress_height_material = 2131165247;
    public static final int abc_select_dialog_padding_start_material = 2131165248;
    public static final int abc_switch_padding = 2131165249;
    public static final int abc_text_size_body_1_material = 2131165250;
    public static final int abc_text_size_body_2_material = 2131165251;
    public static final int abc_text_size_button_material = 2131165252;
    public static final int abc_text_size_caption_material = 2131165253;
    public static final int abc_text_size_display_1_material = 2131165254;
    public static final int abc_text_size_display_2_material = 2131165255;
    public static final int abc_text_size_display_3_material = 2131165256;
    public static final int abc_text_size_display_4_material = 2131165257;
    public static final int abc_text_size_headline_material = 2131165258;
    public static final int abc_text_size_large_material = 2131165259;
    public static final int abc_text_size_medium_material = 2131165260;
    public static final int abc_text_size_menu_header_material = 2131165261;
    public static final int abc_text_size_menu_material = 2131165262;
    public static final int abc_text_size_small_material = 2131165263;
    public static final int abc_text_size_subhead_material = 2131165264;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165265;
    public static final int abc_text_size_title_material = 2131165266;
    public static final int abc_text_size_title_material_toolbar = 2131165267;
    /**
     * The run from the first field down to this one holds 79 consecutive values, 2131165190
     * through 2131165268, with no gap. It ends at 2131165269 on the next line.
     */
    public static final int action_bar_size = 2131165268;
    public static final int appcompat_dialog_background_inset = 2131165269;
    /**
     * Numbering skips here. No field holds 2131165270 or 2131165271, so 2131165269 is followed by
     * 2131165272. Code that looks up a constant by value or steps through the range must not
     * assume the values are contiguous.
     */
    public static final int cardview_compat_inset_shadow = 2131165272;
    public static final int cardview_default_elevation = 2131165273;
    public static final int cardview_default_radius = 2131165274;
    public static final int compat_button_inset_horizontal_material = 2131165275;
    public static final int compat_button_inset_vertical_material = 2131165276;
    public static final int compat_button_padding_horizontal_material = 2131165277;
    public static final int compat_button_padding_vertical_material = 2131165278;
    public static final int compat_control_corner_material = 2131165279;
    public static final int compat_notification_large_icon_max_height = 2131165280;
    public static final int compat_notification_large_icon_max_width = 2131165281;
    /**
     * 2131165282 is skipped between the previous field (2131165281) and this one (2131165283).
     */
    public static final int default_dimension = 2131165283;
    /**
     * This is the first blank final: it has no initializer, and the static block below sets it to
     * 2131165284, which fills the slot between 2131165283 above and 2131165285 below. A blank
     * final is not a constant variable. Other classes therefore read its value from the field at
     * run time, which triggers initialization of this class on first access, and it cannot appear
     * as a switch case label. Moving a value between the two forms changes which of these rules
     * applies.
     */
    public static final int design_appbar_elevation;
    public static final int design_bottom_navigation_active_item_max_width = 2131165285;
    public static final int design_bottom_navigation_active_item_min_width = 2131165286;
    public static final int design_bottom_navigation_active_text_size = 2131165287;
    public static final int design_bottom_navigation_elevation = 2131165288;
    public static final int design_bottom_navigation_height = 2131165289;
    public static final int design_bottom_navigation_icon_size = 2131165290;
    public static final int design_bottom_navigation_item_max_width = 2131165291;
    public static final int design_bottom_navigation_item_min_width = 2131165292;
    public static final int design_bottom_navigation_margin = 2131165293;
    public static final int design_bottom_navigation_shadow_height = 2131165294;
    public static final int design_bottom_navigation_text_size = 2131165295;
    public static final int design_bottom_sheet_elevation = 2131165296;
    public static final int design_bottom_sheet_modal_elevation = 2131165297;
    /**
     * Blank final set in the static block to 2131165298, the one value missing between 2131165297
     * and 2131165299. Every blank final in the class follows this pattern: its assigned value is
     * exactly the hole left by its inline neighbours.
     */
    public static final int design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = 2131165299;
    public static final int design_fab_elevation = 2131165300;
    public static final int design_fab_image_size = 2131165301;
    /**
     * This field and the next are adjacent blank finals. The static block gives them 2131165302
     * and 2131165303, in that order, closing the gap between 2131165301 and 2131165304. Swapping
     * the two assignments would break the rising order of values.
     */
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_hovered_focused = 2131165304;
    public static final int design_fab_translation_z_pressed = 2131165305;
    public static final int design_navigation_elevation = 2131165306;
    public static final int design_navigation_icon_padding = 2131165307;
    /**
     * Blank final assigned 2131165308, between 2131165307 and 2131165309.
     */
    public static final int design_navigation_icon_size;
    public static final int design_navigation_item_horizontal_padding = 2131165309;
    public static final int design_navigation_item_icon_padding = 2131165310;
    public static final int design_navigation_max_width = 2131165311;
    public static final int design_navigation_padding_bottom = 2131165312;
    /**
     * Blank final assigned 2131165313, between 2131165312 and 2131165314.
     */
    public static final int design_navigation_separator_vertical_padding;
    public static final int design_snackbar_action_inline_max_width = 2131165314;
    public static final int design_snackbar_action_text_color_alpha = 2131165315;
    public static final int design_snackbar_background_corner_radius = 2131165316;
    public static final int design_snackbar_elevation = 2131165317;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165318;
    public static final int design_snackbar_max_width = 2131165319;
    public static final int design_snackbar_min_width = 2131165320;
    public static final int design_snackbar_padding_horizontal = 2131165321;
    /**
     * Two adjacent blank finals. The static block gives them 2131165322 and 2131165323, between
     * the inline 2131165321 above and 2131165324 below.
     */
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = 2131165324;
    public static final int design_tab_max_width = 2131165325;
    /**
     * Blank final assigned 2131165326, between 2131165325 and 2131165327.
     */
    public static final int design_tab_scrollable_min_width;
    public static final int design_tab_text_size = 2131165327;
    /**
     * This field and the next are blank finals assigned 2131165328 and 2131165329. Together with
     * the two inline fields that follow, they complete the run that ends at 2131165331.
     */
    public static final int design_tab_text_size_2line;
    public static final int design_textinput_caption_translate_y;
    /**
     * The following field, at 2131165331, closes the lower block of values. The next inline value
     * is 2131165723, a jump of 392, so 2131165332 through 2131165722 belong to no field here.
     */
    public static final int disabled_alpha_material_dark = 2131165330;
    public static final int disabled_alpha_material_light = 2131165331;
    /**
     * Numbering resumes at 2131165723 and stays consecutive through 2131165735 at the end of the
     * group with the item_touch_helper prefix.
     */
    public static final int fastscroll_default_thickness = 2131165723;
    public static final int fastscroll_margin = 2131165724;
    public static final int fastscroll_minimum_range = 2131165725;
    public static final int highlight_alpha_material_colored = 2131165726;
    public static final int highlight_alpha_material_dark = 2131165727;
    public static final int highlight_alpha_material_light = 2131165728;
    public static final int hint_alpha_material_dark = 2131165729;
    public static final int hint_alpha_material_light = 2131165730;
    public static final int hint_pressed_alpha_material_dark = 2131165731;
    public static final int hint_pressed_alpha_material_light = 2131165732;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165733;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165734;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165735;
    /**
     * 2131165736 is skipped, so this field starts at 2131165737 and the run goes on through
     * 2131165741.
     */
    public static final int material_emphasis_disabled = 2131165737;
    public static final int material_emphasis_high_type = 2131165738;
    public static final int material_emphasis_medium = 2131165739;
    public static final int material_text_view_test_line_height = 2131165740;
    public static final int material_text_view_test_line_height_override = 2131165741;
    /**
     * Another jump: after 2131165741 the next value is 2131165760, so the 18 values 2131165742
     * through 2131165759 are held by no field. From here to 2131165937 the table is gap-free once
     * the blank finals are counted in.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165760;
    public static final int mtrl_alert_dialog_background_inset_end = 2131165761;
    public static final int mtrl_alert_dialog_background_inset_start = 2131165762;
    public static final int mtrl_alert_dialog_background_inset_top = 2131165763;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131165764;
    /**
     * Four consecutive blank finals begin here. The static block assigns them 2131165765,
     * 2131165766, 2131165767 and 2131165768, between the inline 2131165764 above and 2131165769
     * below.
     */
    public static final int mtrl_badge_horizontal_edge_offset;
    public static final int mtrl_badge_long_text_horizontal_padding;
    public static final int mtrl_badge_radius;
    public static final int mtrl_badge_text_horizontal_edge_offset;
    public static final int mtrl_badge_text_size = 2131165769;
    /**
     * Blank final assigned 2131165770. The inline fields on either side hold 2131165769 and
     * 2131165771.
     */
    public static final int mtrl_badge_with_text_radius;
    /**
     * The inline run from here continues unbroken from 2131165771 to 2131165800, after which two
     * blank finals take the next two values.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165771;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165772;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165773;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165774;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165775;
    public static final int mtrl_bottomappbar_height = 2131165776;
    public static final int mtrl_btn_corner_radius = 2131165777;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165778;
    public static final int mtrl_btn_disabled_elevation = 2131165779;
    public static final int mtrl_btn_disabled_z = 2131165780;
    public static final int mtrl_btn_elevation = 2131165781;
    public static final int mtrl_btn_focused_z = 2131165782;
    public static final int mtrl_btn_hovered_z = 2131165783;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165784;
    public static final int mtrl_btn_icon_padding = 2131165785;
    public static final int mtrl_btn_inset = 2131165786;
    public static final int mtrl_btn_letter_spacing = 2131165787;
    public static final int mtrl_btn_padding_bottom = 2131165788;
    public static final int mtrl_btn_padding_left = 2131165789;
    public static final int mtrl_btn_padding_right = 2131165790;
    public static final int mtrl_btn_padding_top = 2131165791;
    public static final int mtrl_btn_pressed_z = 2131165792;
    public static final int mtrl_btn_stroke_size = 2131165793;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165794;
    public static final int mtrl_btn_text_btn_padding_left = 2131165795;
    public static final int mtrl_btn_text_btn_padding_right = 2131165796;
    public static final int mtrl_btn_text_size = 2131165797;
    public static final int mtrl_btn_z = 2131165798;
    public static final int mtrl_calendar_action_height = 2131165799;
    public static final int mtrl_calendar_action_padding = 2131165800;
    /**
     * This field and the next are blank finals set to 2131165801 and 2131165802, sitting between
     * the inline 2131165800 and 2131165803.
     */
    public static final int mtrl_calendar_bottom_padding;
    public static final int mtrl_calendar_content_padding;
    public static final int mtrl_calendar_day_corner = 2131165803;
    /**
     * Blank final assigned 2131165804, between 2131165803 and 2131165805.
     */
    public static final int mtrl_calendar_day_height;
    public static final int mtrl_calendar_day_horizontal_padding = 2131165805;
    public static final int mtrl_calendar_day_today_stroke = 2131165806;
    public static final int mtrl_calendar_day_vertical_padding = 2131165807;
    /**
     * Three blank finals in a row. The static block gives them 2131165808, 2131165809 and
     * 2131165810, filling the space between 2131165807 and 2131165811.
     */
    public static final int mtrl_calendar_day_width;
    public static final int mtrl_calendar_days_of_week_height;
    public static final int mtrl_calendar_dialog_background_inset;
    public static final int mtrl_calendar_header_content_padding = 2131165811;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165812;
    public static final int mtrl_calendar_header_divider_thickness = 2131165813;
    public static final int mtrl_calendar_header_height = 2131165814;
    public static final int mtrl_calendar_header_height_fullscreen = 2131165815;
    public static final int mtrl_calendar_header_selection_line_height = 2131165816;
    public static final int mtrl_calendar_header_text_padding = 2131165817;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165818;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165819;
    public static final int mtrl_calendar_landscape_header_width = 2131165820;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165821;
    /**
     * Five consecutive blank finals, the longest such stretch in the class. They are assigned
     * 2131165822 to 2131165826 in declaration order, between the inline 2131165821 and 2131165827.
     */
    public static final int mtrl_calendar_month_horizontal_padding;
    public static final int mtrl_calendar_month_vertical_padding;
    public static final int mtrl_calendar_navigation_bottom_padding;
    public static final int mtrl_calendar_navigation_height;
    public static final int mtrl_calendar_navigation_top_padding;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165827;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165828;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165829;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165830;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165831;
    public static final int mtrl_calendar_text_input_padding_top = 2131165832;
    public static final int mtrl_calendar_title_baseline_to_top = 2131165833;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165834;
    public static final int mtrl_calendar_year_corner = 2131165835;
    public static final int mtrl_calendar_year_height = 2131165836;
    public static final int mtrl_calendar_year_horizontal_padding = 2131165837;
    public static final int mtrl_calendar_year_vertical_padding = 2131165838;
    public static final int mtrl_calendar_year_width = 2131165839;
    public static final int mtrl_card_checked_icon_margin = 2131165840;
    public static final int mtrl_card_checked_icon_size = 2131165841;
    public static final int mtrl_card_corner_radius = 2131165842;
    public static final int mtrl_card_dragged_z = 2131165843;
    public static final int mtrl_card_elevation = 2131165844;
    public static final int mtrl_card_spacing = 2131165845;
    public static final int mtrl_chip_pressed_translation_z = 2131165846;
    public static final int mtrl_chip_text_size = 2131165847;
    /**
     * This field and the next are blank finals assigned 2131165848 and 2131165849, between
     * 2131165847 and 2131165850.
     */
    public static final int mtrl_edittext_rectangle_top_offset;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165850;
    /**
     * Blank final assigned 2131165851, between 2131165850 and 2131165852.
     */
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    public static final int mtrl_extended_fab_bottom_padding = 2131165852;
    public static final int mtrl_extended_fab_corner_radius = 2131165853;
    public static final int mtrl_extended_fab_disabled_elevation = 2131165854;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131165855;
    public static final int mtrl_extended_fab_elevation = 2131165856;
    public static final int mtrl_extended_fab_end_padding = 2131165857;
    public static final int mtrl_extended_fab_end_padding_icon = 2131165858;
    public static final int mtrl_extended_fab_icon_size = 2131165859;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131165860;
    public static final int mtrl_extended_fab_min_height = 2131165861;
    public static final int mtrl_extended_fab_min_width = 2131165862;
    public static final int mtrl_extended_fab_start_padding = 2131165863;
    public static final int mtrl_extended_fab_start_padding_icon = 2131165864;
    public static final int mtrl_extended_fab_top_padding = 2131165865;
    public static final int mtrl_extended_fab_translation_z_base = 2131165866;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165867;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131165868;
    public static final int mtrl_fab_elevation = 2131165869;
    public static final int mtrl_fab_min_touch_target = 2131165870;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165871;
    public static final int mtrl_fab_translation_z_pressed = 2131165872;
    public static final int mtrl_high_ripple_default_alpha = 2131165873;
    public static final int mtrl_high_ripple_focused_alpha = 2131165874;
    public static final int mtrl_high_ripple_hovered_alpha = 2131165875;
    public static final int mtrl_high_ripple_pressed_alpha = 2131165876;
    public static final int mtrl_large_touch_target = 2131165877;
    public static final int mtrl_low_ripple_default_alpha = 2131165878;
    public static final int mtrl_low_ripple_focused_alpha = 2131165879;
    public static final int mtrl_low_ripple_hovered_alpha = 2131165880;
    public static final int mtrl_low_ripple_pressed_alpha = 2131165881;
    /**
     * Blank final assigned 2131165882, between the inline 2131165881 above and 2131165883 below.
     */
    public static final int mtrl_min_touch_target_size;
    public static final int mtrl_navigation_elevation = 2131165883;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165884;
    public static final int mtrl_navigation_item_icon_padding = 2131165885;
    public static final int mtrl_navigation_item_icon_size = 2131165886;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165887;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165888;
    public static final int mtrl_shape_corner_size_large_component = 2131165889;
    public static final int mtrl_shape_corner_size_medium_component = 2131165890;
    /**
     * Blank final assigned 2131165891, between 2131165890 and 2131165892.
     */
    public static final int mtrl_shape_corner_size_small_component;
    public static final int mtrl_slider_halo_radius = 2131165892;
    public static final int mtrl_slider_label_padding = 2131165893;
    public static final int mtrl_slider_label_radius = 2131165894;
    public static final int mtrl_slider_label_square_side = 2131165895;
    public static final int mtrl_slider_thumb_elevation = 2131165896;
    public static final int mtrl_slider_thumb_radius = 2131165897;
    public static final int mtrl_slider_track_height = 2131165898;
    public static final int mtrl_slider_track_side_padding = 2131165899;
    public static final int mtrl_slider_track_top = 2131165900;
    public static final int mtrl_slider_widget_height = 2131165901;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131165902;
    /**
     * Blank final assigned 2131165903, between 2131165902 and 2131165904.
     */
    public static final int mtrl_snackbar_background_corner_radius;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165904;
    public static final int mtrl_snackbar_margin = 2131165905;
    /**
     * Blank final assigned 2131165906, between 2131165905 and 2131165907.
     */
    public static final int mtrl_switch_thumb_elevation;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165907;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165908;
    /**
     * The last group of blank finals: four fields assigned 2131165909 through 2131165912, between
     * the inline 2131165908 and 2131165913. Every field after this point is an inline constant.
     */
    public static final int mtrl_textinput_box_label_cutout_padding;
    public static final int mtrl_textinput_box_stroke_width_default;
    public static final int mtrl_textinput_box_stroke_width_focused;
    public static final int mtrl_textinput_counter_margin_start;
    public static final int mtrl_textinput_end_icon_margin_start = 2131165913;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165914;
    public static final int mtrl_textinput_start_icon_margin_end = 2131165915;
    public static final int mtrl_toolbar_default_height = 2131165916;
    public static final int mtrl_tooltip_arrowSize = 2131165917;
    public static final int mtrl_tooltip_cornerSize = 2131165918;
    public static final int mtrl_tooltip_minHeight = 2131165919;
    public static final int mtrl_tooltip_minWidth = 2131165920;
    public static final int mtrl_tooltip_padding = 2131165921;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131165922;
    public static final int notification_action_icon_size = 2131165923;
    public static final int notification_action_text_size = 2131165924;
    public static final int notification_big_circle_margin = 2131165925;
    public static final int notification_content_margin_start = 2131165926;
    public static final int notification_large_icon_height = 2131165927;
    public static final int notification_large_icon_width = 2131165928;
    public static final int notification_main_column_padding_top = 2131165929;
    public static final int notification_media_narrow_margin = 2131165930;
    public static final int notification_right_icon_size = 2131165931;
    public static final int notification_right_side_padding_top = 2131165932;
    public static final int notification_small_icon_background_padding = 2131165933;
    public static final int notification_small_icon_size_as_large = 2131165934;
    public static final int notification_subtext_size = 2131165935;
    public static final int notification_top_pad = 2131165936;
    public static final int notification_top_pad_large_text = 2131165937;
    /**
     * Numbering jumps again. After 2131165937 the next value is 2131165972, so the 34 values
     * 2131165938 through 2131165971 belong to no field. The remaining nine fields run
     * consecutively to the end.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131165972;
    public static final int tooltip_corner_radius = 2131165973;
    public static final int tooltip_horizontal_padding = 2131165974;
    public static final int tooltip_margin = 2131165975;
    public static final int tooltip_precise_anchor_extra_offset = 2131165976;
    public static final int tooltip_precise_anchor_threshold = 2131165977;
    public static final int tooltip_vertical_padding = 2131165978;
    public static final int tooltip_y_offset_non_touch = 2131165979;
    /**
     * This is the last and largest value. The whole table spans 2131165980 minus 2131165190, which
     * is 790, and the top value sits 16317667 below Integer.MAX_VALUE. Every value is therefore a
     * positive int, and differences between any two of them cannot overflow.
     */
    public static final int tooltip_y_offset_touch = 2131165980;

    static {
        // The static block runs once, during class initialization. By then every constant-variable
        // field already holds its value, so only the blank finals are set here. Java's
        // definite-assignment rules require each blank final to be assigned exactly once in this
        // block. Deleting an assignment, or adding a second one for the same field, is a compile
        // error. The assignments follow the fields' declaration order, which is also rising value
        // order.
        design_appbar_elevation = 2131165284;
        design_bottom_sheet_peek_height_min = 2131165298;
        design_fab_size_mini = 2131165302;
        design_fab_size_normal = 2131165303;
        design_navigation_icon_size = 2131165308;
        design_navigation_separator_vertical_padding = 2131165313;
        design_snackbar_padding_vertical = 2131165322;
        design_snackbar_padding_vertical_2lines = 2131165323;
        design_tab_scrollable_min_width = 2131165326;
        design_tab_text_size_2line = 2131165328;
        design_textinput_caption_translate_y = 2131165329;
        // The five fields with the mtrl_badge prefix are set here. 2131165769 is skipped because
        // it belongs to the inline field declared between the fourth and fifth of them.
        mtrl_badge_horizontal_edge_offset = 2131165765;
        mtrl_badge_long_text_horizontal_padding = 2131165766;
        mtrl_badge_radius = 2131165767;
        mtrl_badge_text_horizontal_edge_offset = 2131165768;
        mtrl_badge_with_text_radius = 2131165770;
        // The calendar-prefixed blank finals come in four clusters: 2131165801–802, 2131165804,
        // 2131165808–810 and 2131165822–826. Each cluster fills the gap left by the inline fields
        // around it.
        mtrl_calendar_bottom_padding = 2131165801;
        mtrl_calendar_content_padding = 2131165802;
        mtrl_calendar_day_height = 2131165804;
        mtrl_calendar_day_width = 2131165808;
        mtrl_calendar_days_of_week_height = 2131165809;
        mtrl_calendar_dialog_background_inset = 2131165810;
        mtrl_calendar_month_horizontal_padding = 2131165822;
        mtrl_calendar_month_vertical_padding = 2131165823;
        mtrl_calendar_navigation_bottom_padding = 2131165824;
        mtrl_calendar_navigation_height = 2131165825;
        mtrl_calendar_navigation_top_padding = 2131165826;
        // These three assignments, 2131165848, 2131165849 and 2131165851, skip 2131165850, which
        // the inline field declared between them already holds.
        mtrl_edittext_rectangle_top_offset = 2131165848;
        mtrl_exposed_dropdown_menu_popup_elevation = 2131165849;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165851;
        // Assigned 2131165882. This is the only blank final between 2131165852 and 2131165890, a
        // span otherwise filled entirely by inline constants.
        mtrl_min_touch_target_size = 2131165882;
        mtrl_shape_corner_size_small_component = 2131165891;
        mtrl_snackbar_background_corner_radius = 2131165903;
        mtrl_switch_thumb_elevation = 2131165906;
        // The last four assignments give 2131165909 to 2131165912, one after another, to the four
        // text-input blank finals declared together above.
        mtrl_textinput_box_label_cutout_padding = 2131165909;
        mtrl_textinput_box_stroke_width_default = 2131165910;
        mtrl_textinput_box_stroke_width_focused = 2131165911;
        // After this last assignment the class is fully initialized. Every blank final now holds
        // its value, and none of them was ever read while still at its default of zero, since
        // nothing else runs during initialization.
        mtrl_textinput_counter_margin_start = 2131165912;
    }
}
