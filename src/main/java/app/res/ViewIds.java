/*
 * Maps 414 names to int constants that together cover every value from 2131296256 to 2131296669
 * exactly once, so each number belongs to exactly one name. The constants come in two runs: a
 * first run from ALT to wrap_content, and a second run from action_icon to view_pager. Each run
 * rises on its own, and the second run's values fill exactly the holes the first run leaves. There
 * are no methods and no mutable state; other code only reads these numbers.
 */
package app.res;

/**
 * Every field is a static final int with a literal initializer, which makes it a constant
 * variable. javac copies the number into each class that reads it, so a changed value here takes
 * effect elsewhere only after those classes are recompiled. Because they are constants, the fields
 * also work as switch case labels, and since no two values are equal such a switch never gets a
 * duplicate label. Within each run the numbers rise in the order the names sort by character code:
 * capitals before lower case, and digits and capitals before underscore, as in text2,
 * textSpacerNoButtons, text_amount.
 */
public final class ViewIds {
    /**
     * ALT holds the lowest value, 2131296256. Together with the other five all-capital names it
     * takes the first six values, because capitals sort before any lower-case letter.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    public static final int SHIFT = 2131296260;
    public static final int SYM = 2131296261;
    public static final int action0 = 2131296262;
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_container = 2131296270;
    public static final int action_context_bar = 2131296271;
    public static final int action_delete = 2131296272;
    public static final int action_divider = 2131296273;
    /**
     * action_done is 2131296274 and action_image is 2131296276. The skipped 2131296275 belongs to
     * action_icon in the second run, which sorts between these two names; this is how the two runs
     * interleave.
     */
    public static final int action_done = 2131296274;
    public static final int action_image = 2131296276;
    public static final int action_menu_divider = 2131296277;
    public static final int action_menu_presenter = 2131296278;
    public static final int action_mode_bar = 2131296279;
    public static final int action_mode_bar_stub = 2131296280;
    public static final int action_mode_close_button = 2131296281;
    public static final int action_settings = 2131296282;
    public static final int action_share = 2131296283;
    /**
     * actions is 2131296285, not 2131296284, because action_text in the second run takes
     * 2131296284. "action_text" sorts after "action_share" and before "actions" since underscore
     * comes before 's'.
     */
    public static final int actions = 2131296285;
    public static final int activity_chooser_view_content = 2131296286;
    public static final int add = 2131296287;
    public static final int alertTitle = 2131296288;
    public static final int all = 2131296289;
    public static final int always = 2131296290;
    public static final int app_bar_layout = 2131296291;
    /**
     * async jumps from app_bar_layout's 2131296291 to 2131296294. The two values in between go to
     * assistant_logo and asssistant_header_text in the second run.
     */
    public static final int async = 2131296294;
    public static final int auto = 2131296295;
    public static final int barrier = 2131296296;
    public static final int beginning = 2131296297;
    public static final int blocking = 2131296298;
    public static final int bottom = 2131296299;
    public static final int browser_actions_header_text = 2131296300;
    public static final int browser_actions_menu_item_icon = 2131296301;
    public static final int browser_actions_menu_item_text = 2131296302;
    public static final int browser_actions_menu_items = 2131296303;
    public static final int browser_actions_menu_view = 2131296304;
    /**
     * buttonPanel's 2131296322 follows browser_actions_menu_view's 2131296304. The 17 values in
     * between go to btn_add through btn_zero and then button, all in the second run.
     */
    public static final int buttonPanel = 2131296322;
    public static final int calculator_keyboard_fragment = 2131296324;
    public static final int cancel_action = 2131296325;
    public static final int card_view = 2131296326;
    /**
     * card_view, card_view1 and card_view2 take the three consecutive values 2131296326 to
     * 2131296328, so they are separate ids even though they share a stem.
     */
    public static final int card_view1 = 2131296327;
    public static final int card_view2 = 2131296328;
    public static final int cat = 2131296329;
    public static final int cate_background = 2131296330;
    public static final int center = 2131296333;
    public static final int center_horizontal = 2131296334;
    public static final int center_vertical = 2131296335;
    public static final int chains = 2131296336;
    /**
     * checkbox sits at 2131296341, leaving 2131296337 to 2131296340 for chart, chart_cover,
     * chart_expenses and chart_income in the second run.
     */
    public static final int checkbox = 2131296341;
    public static final int chronometer = 2131296342;
    public static final int clip_horizontal = 2131296343;
    public static final int clip_vertical = 2131296344;
    public static final int collapseActionView = 2131296346;
    /**
     * content is 2131296349 because collapsing_toolbar_layout and container, both of which sort
     * before it, take 2131296347 and 2131296348.
     */
    public static final int content = 2131296349;
    public static final int contentPanel = 2131296350;
    public static final int coordinator = 2131296352;
    public static final int custom = 2131296353;
    public static final int customPanel = 2131296354;
    public static final int decor_content_parent = 2131296355;
    public static final int default_activity_button = 2131296356;
    public static final int description = 2131296357;
    public static final int design_bottom_sheet = 2131296358;
    public static final int design_menu_item_action_area = 2131296359;
    public static final int design_menu_item_action_area_stub = 2131296360;
    public static final int design_menu_item_text = 2131296361;
    public static final int design_navigation_view = 2131296362;
    public static final int dimensions = 2131296363;
    public static final int direct = 2131296364;
    public static final int disableHome = 2131296365;
    /**
     * dividing_line1 through dividing_line7 run from 2131296366 to 2131296372 with no hole, so
     * dividing_lineN equals 2131296365 plus N; for example, N = 4 gives 2131296369.
     */
    public static final int dividing_line1 = 2131296366;
    public static final int dividing_line2 = 2131296367;
    public static final int dividing_line3 = 2131296368;
    public static final int dividing_line4 = 2131296369;
    public static final int dividing_line5 = 2131296370;
    public static final int dividing_line6 = 2131296371;
    public static final int dividing_line7 = 2131296372;
    public static final int drawer_other_group = 2131296374;
    public static final int edit_query = 2131296375;
    public static final int end = 2131296377;
    public static final int end_padder = 2131296378;
    public static final int enterAlways = 2131296379;
    public static final int enterAlwaysCollapsed = 2131296380;
    public static final int exitUntilCollapsed = 2131296381;
    public static final int expand_activities_button = 2131296382;
    public static final int expanded_menu = 2131296383;
    public static final int eye_left = 2131296384;
    public static final int eye_right = 2131296385;
    public static final int eyelid_left = 2131296386;
    public static final int eyelid_right = 2131296387;
    public static final int fab = 2131296388;
    public static final int fill = 2131296389;
    public static final int fill_horizontal = 2131296390;
    public static final int fill_vertical = 2131296391;
    public static final int filled = 2131296392;
    public static final int filter = 2131296393;
    public static final int fixed = 2131296395;
    public static final int forever = 2131296396;
    public static final int fragment_container = 2131296397;
    public static final int fullscreen_content = 2131296398;
    public static final int ghost_view = 2131296400;
    public static final int gone = 2131296402;
    public static final int graduallyTextView = 2131296403;
    public static final int group_divider = 2131296404;
    public static final int groups = 2131296405;
    public static final int home = 2131296407;
    public static final int homeAsUp = 2131296408;
    public static final int horizontal_bar = 2131296409;
    public static final int icon_frame = 2131296412;
    public static final int icon_group = 2131296413;
    public static final int ifRoom = 2131296415;
    public static final int image = 2131296416;
    public static final int info = 2131296419;
    public static final int input = 2131296420;
    public static final int invisible = 2131296421;
    public static final int italic = 2131296422;
    /**
     * item_touch_helper_previous_elevation is 2131296428, six above italic's 2131296422. item_top1
     * to item_top5 in the second run fill 2131296423 to 2131296427.
     */
    public static final int item_touch_helper_previous_elevation = 2131296428;
    public static final int labeled = 2131296429;
    public static final int largeLabel = 2131296430;
    public static final int layout_num = 2131296433;
    public static final int layout_op = 2131296434;
    public static final int layout_record_detail = 2131296436;
    public static final int left = 2131296440;
    public static final int line1 = 2131296441;
    public static final int line3 = 2131296442;
    public static final int listMode = 2131296445;
    public static final int list_item = 2131296446;
    public static final int logo = 2131296447;
    public static final int marker_text_view = 2131296448;
    public static final int masked = 2131296449;
    public static final int media_actions = 2131296450;
    public static final int menu_spinner = 2131296451;
    public static final int message = 2131296452;
    public static final int middle = 2131296453;
    public static final int mini = 2131296454;
    public static final int mouse = 2131296456;
    public static final int mtrl_child_content_container = 2131296457;
    public static final int mtrl_internal_children_alpha_tag = 2131296458;
    public static final int multiply = 2131296459;
    /**
     * nav_home, nav_records, nav_settings and nav_statistics are consecutive. nav_view sorts after
     * them and before navigation_header_container, because underscore precedes 'i', so it takes
     * the gap value 2131296464.
     */
    public static final int nav_home = 2131296460;
    public static final int nav_records = 2131296461;
    public static final int nav_settings = 2131296462;
    public static final int nav_statistics = 2131296463;
    public static final int navigation_header_container = 2131296465;
    public static final int never = 2131296466;
    public static final int no_data_icon = 2131296467;
    public static final int no_data_text = 2131296468;
    public static final int none = 2131296469;
    public static final int normal = 2131296470;
    public static final int notification_background = 2131296471;
    public static final int notification_main_column = 2131296472;
    public static final int notification_main_column_container = 2131296473;
    public static final int outline = 2131296474;
    public static final int packed = 2131296475;
    public static final int parallax = 2131296477;
    public static final int parent = 2131296478;
    public static final int parentPanel = 2131296479;
    public static final int parent_matrix = 2131296480;
    public static final int percent = 2131296481;
    public static final int pin = 2131296482;
    public static final int progress_circular = 2131296483;
    public static final int progress_horizontal = 2131296484;
    public static final int radio = 2131296485;
    /**
     * The 44 range_ names fill 2131296486 to 2131296529 with no hole. A name sorts right after its
     * own prefix, so range_date_picker_month is 2131296498 while range_date_picker_month_end is
     * 2131296501, with the two month_and_day names between them.
     */
    public static final int range_ampm_hitspace = 2131296486;
    public static final int range_ampm_hitspace_end = 2131296487;
    public static final int range_ampm_label = 2131296488;
    public static final int range_ampm_label_end = 2131296489;
    public static final int range_animator = 2131296490;
    public static final int range_animator_end = 2131296491;
    public static final int range_cancel = 2131296492;
    public static final int range_center_view = 2131296493;
    public static final int range_center_view_end = 2131296494;
    public static final int range_date_picker_day = 2131296495;
    public static final int range_date_picker_day_end = 2131296496;
    public static final int range_date_picker_header = 2131296497;
    public static final int range_date_picker_month = 2131296498;
    public static final int range_date_picker_month_and_day = 2131296499;
    public static final int range_date_picker_month_and_day_end = 2131296500;
    public static final int range_date_picker_month_end = 2131296501;
    public static final int range_date_picker_year = 2131296502;
    public static final int range_date_picker_year_end = 2131296503;
    public static final int range_day_picker_selected_date_layout = 2131296504;
    public static final int range_day_picker_selected_date_layout_end = 2131296505;
    public static final int range_done_background = 2131296506;
    public static final int range_end_date_group = 2131296507;
    public static final int range_hour_space = 2131296508;
    public static final int range_hour_space_end = 2131296509;
    public static final int range_hours = 2131296510;
    public static final int range_hours_end = 2131296511;
    public static final int range_minutes = 2131296512;
    public static final int range_minutes_end = 2131296513;
    public static final int range_minutes_space = 2131296514;
    public static final int range_minutes_space_end = 2131296515;
    public static final int range_month_text_view = 2131296516;
    public static final int range_ok = 2131296517;
    public static final int range_separator = 2131296518;
    public static final int range_separator_end = 2131296519;
    public static final int range_tabHost = 2131296520;
    public static final int range_time_display = 2131296521;
    public static final int range_time_display_background = 2131296522;
    public static final int range_time_display_background_end = 2131296523;
    public static final int range_time_display_end = 2131296524;
    public static final int range_time_picker = 2131296525;
    public static final int range_time_picker_dialog = 2131296526;
    public static final int range_time_picker_end = 2131296527;
    public static final int range_time_picker_header = 2131296528;
    public static final int range_time_picker_header_end = 2131296529;
    public static final int recycler_view = 2131296530;
    public static final int remove_item = 2131296531;
    public static final int right = 2131296532;
    public static final int right_icon = 2131296533;
    public static final int right_side = 2131296534;
    public static final int save_image_matrix = 2131296535;
    public static final int save_non_transition_alpha = 2131296536;
    public static final int save_scale_type = 2131296537;
    public static final int screen = 2131296538;
    public static final int scroll = 2131296539;
    public static final int scrollIndicatorDown = 2131296540;
    public static final int scrollIndicatorUp = 2131296541;
    public static final int scrollView = 2131296542;
    public static final int scrollable = 2131296543;
    public static final int search_badge = 2131296544;
    public static final int search_bar = 2131296545;
    public static final int search_button = 2131296546;
    public static final int search_close_btn = 2131296547;
    public static final int search_edit_frame = 2131296548;
    public static final int search_go_btn = 2131296549;
    public static final int search_mag_icon = 2131296550;
    public static final int search_plate = 2131296551;
    public static final int search_src_text = 2131296552;
    public static final int search_voice_btn = 2131296553;
    public static final int seekbar = 2131296554;
    public static final int seekbar_value = 2131296555;
    public static final int select_dialog_listview = 2131296556;
    public static final int selected = 2131296557;
    /**
     * settings (2131296559) is one above set_budget_text's 2131296558, because "set_" sorts before
     * "sett" when underscore precedes 't'.
     */
    public static final int settings = 2131296559;
    public static final int shortcut = 2131296560;
    public static final int showCustom = 2131296561;
    public static final int showHome = 2131296562;
    public static final int showTitle = 2131296563;
    public static final int smallLabel = 2131296564;
    public static final int snackbar_action = 2131296565;
    public static final int snackbar_text = 2131296566;
    public static final int snap = 2131296567;
    public static final int snapMargins = 2131296568;
    public static final int spacer = 2131296569;
    public static final int spinner = 2131296570;
    public static final int split_action_bar = 2131296571;
    public static final int spread = 2131296572;
    public static final int spread_inside = 2131296573;
    public static final int src_atop = 2131296574;
    public static final int src_in = 2131296575;
    public static final int src_over = 2131296576;
    public static final int standard = 2131296577;
    public static final int start = 2131296578;
    public static final int start_date_group = 2131296579;
    public static final int status_bar_latest_event_content = 2131296580;
    public static final int step = 2131296581;
    public static final int stretch = 2131296582;
    public static final int submenuarrow = 2131296583;
    public static final int submit_area = 2131296584;
    public static final int switchWidget = 2131296586;
    public static final int tabMode = 2131296588;
    public static final int tag_transition_group = 2131296589;
    public static final int tag_unhandled_key_event_manager = 2131296590;
    public static final int tag_unhandled_key_listeners = 2131296591;
    public static final int text2 = 2131296593;
    public static final int textSpacerNoButtons = 2131296594;
    public static final int textSpacerNoTitle = 2131296595;
    public static final int textStart = 2131296596;
    /**
     * text_input_password_toggle is 2131296607 while textStart is 2131296596. The ten values in
     * between belong to text_amount through text_income_header in the second run.
     */
    public static final int text_input_password_toggle = 2131296607;
    public static final int text_transactions = 2131296611;
    public static final int text_user_name = 2131296612;
    public static final int textinput_counter = 2131296613;
    public static final int textinput_error = 2131296614;
    public static final int textinput_helper_text = 2131296615;
    public static final int textview11 = 2131296616;
    public static final int textview_amount = 2131296617;
    public static final int textview_avg = 2131296618;
    public static final int textview_avg_per_day = 2131296619;
    public static final int textview_count = 2131296620;
    public static final int textview_expenses = 2131296621;
    /**
     * textview_income at 2131296629 is eight above textview_expenses. The seven values in between
     * go to the six textview_expenses_ names and to textview_expression.
     */
    public static final int textview_income = 2131296629;
    /**
     * textview_max, 2131296636, follows the six textview_income_ values 2131296630 to 2131296635.
     */
    public static final int textview_max = 2131296636;
    public static final int textview_min = 2131296637;
    public static final int this_month_total = 2131296641;
    public static final int time = 2131296642;
    public static final int titleDividerNoCustom = 2131296644;
    public static final int title_expenses = 2131296645;
    public static final int title_income = 2131296646;
    public static final int title_template = 2131296647;
    public static final int toolbar_header = 2131296649;
    public static final int top = 2131296650;
    public static final int topPanel = 2131296651;
    public static final int total_title = 2131296652;
    public static final int touch_outside = 2131296653;
    public static final int transition_current_scene = 2131296654;
    public static final int transition_layout_save = 2131296655;
    public static final int transition_position = 2131296656;
    public static final int transition_scene_layoutid_cache = 2131296657;
    public static final int transition_transform = 2131296658;
    public static final int tvContent = 2131296659;
    public static final int uniform = 2131296660;
    public static final int unlabeled = 2131296661;
    public static final int up = 2131296662;
    public static final int useLogo = 2131296663;
    public static final int view_offset_helper = 2131296664;
    public static final int visible = 2131296666;
    public static final int withText = 2131296667;
    public static final int wrap = 2131296668;
    /**
     * wrap_content holds the highest value, 2131296669. Because the two runs together fill every
     * number from 2131296256 up to here, any new constant that must not equal an existing one has
     * to lie outside that whole range.
     */
    public static final int wrap_content = 2131296669;
    /**
     * The second run starts here. Its values are not placed after the first run's but fit into its
     * gaps, so read alone this run jumps, for example from 2131296275 to 2131296284. None of its
     * values appears in the first run, and each run rises strictly, which keeps all 414 numbers
     * distinct.
     */
    public static final int action_icon = 2131296275;
    public static final int action_text = 2131296284;
    public static final int assistant_logo = 2131296292;
    public static final int asssistant_header_text = 2131296293;
    /**
     * btn_add to btn_zero take 2131296305 to 2131296320 in name order, not digit order. btn_eight,
     * btn_five and btn_four come before btn_one, so a digit button's number cannot be worked out
     * from its digit.
     */
    public static final int btn_add = 2131296305;
    public static final int btn_del = 2131296306;
    public static final int btn_div = 2131296307;
    public static final int btn_dot = 2131296308;
    public static final int btn_eight = 2131296309;
    public static final int btn_five = 2131296310;
    public static final int btn_four = 2131296311;
    public static final int btn_multi = 2131296312;
    public static final int btn_nine = 2131296313;
    public static final int btn_one = 2131296314;
    public static final int btn_seven = 2131296315;
    public static final int btn_six = 2131296316;
    public static final int btn_sub = 2131296317;
    public static final int btn_three = 2131296318;
    public static final int btn_two = 2131296319;
    public static final int btn_zero = 2131296320;
    /**
     * button, at 2131296321, comes after every btn_ name because underscore sorts before 'u'. It
     * comes before buttonPanel in the first run because a prefix sorts first.
     */
    public static final int button = 2131296321;
    public static final int button_add_to_home = 2131296323;
    public static final int cate_icon = 2131296331;
    public static final int cate_name = 2131296332;
    public static final int chart = 2131296337;
    public static final int chart_cover = 2131296338;
    public static final int chart_expenses = 2131296339;
    public static final int chart_income = 2131296340;
    public static final int close = 2131296345;
    public static final int collapsing_toolbar_layout = 2131296347;
    public static final int container = 2131296348;
    public static final int content_layout = 2131296351;
    public static final int drawer_layout = 2131296373;
    public static final int empty_view = 2131296376;
    public static final int finished = 2131296394;
    public static final int get_started_btn = 2131296399;
    public static final int go_to_settings = 2131296401;
    public static final int header_dividing_line = 2131296406;
    public static final int ic_close = 2131296410;
    public static final int icon = 2131296411;
    public static final int icon_more_settings = 2131296414;
    public static final int image_view = 2131296417;
    public static final int imageview_cate_summary = 2131296418;
    /**
     * item_top1 to item_top5 are consecutive, so item_topN equals 2131296422 plus N for N from 1
     * to 5.
     */
    public static final int item_top1 = 2131296423;
    public static final int item_top2 = 2131296424;
    public static final int item_top3 = 2131296425;
    public static final int item_top4 = 2131296426;
    public static final int item_top5 = 2131296427;
    public static final int layout_bottom = 2131296431;
    public static final int layout_content = 2131296432;
    public static final int layout_preview = 2131296435;
    public static final int layout_title = 2131296437;
    public static final int layout_top5_expenses = 2131296438;
    public static final int layout_view_pager_tab = 2131296439;
    public static final int line_chart = 2131296443;
    public static final int list = 2131296444;
    public static final int more = 2131296455;
    /**
     * nav_view is the only second-run value among the nav names, at 2131296464.
     */
    public static final int nav_view = 2131296464;
    public static final int pager = 2131296476;
    public static final int set_budget_text = 2131296558;
    public static final int summary = 2131296585;
    public static final int tabDots = 2131296587;
    /**
     * text, at 2131296592, fills the hole between tag_unhandled_key_listeners and text2 in the
     * first run.
     */
    public static final int text = 2131296592;
    public static final int text_amount = 2131296597;
    public static final int text_balance = 2131296598;
    public static final int text_bottom = 2131296599;
    public static final int text_category = 2131296600;
    public static final int text_date = 2131296601;
    public static final int text_date_header = 2131296602;
    public static final int text_expenses_header = 2131296603;
    public static final int text_header_summary = 2131296604;
    public static final int text_header_title = 2131296605;
    public static final int text_income_header = 2131296606;
    public static final int text_note = 2131296608;
    public static final int text_second_summary = 2131296609;
    public static final int text_second_title = 2131296610;
    /**
     * textview_expenses_amount to textview_expenses_min run from 2131296622 to 2131296627 in
     * sorted suffix order: amount, avg, avg_per_day, count, max, min. The income group uses the
     * same order from 2131296630.
     */
    public static final int textview_expenses_amount = 2131296622;
    public static final int textview_expenses_avg = 2131296623;
    public static final int textview_expenses_avg_per_day = 2131296624;
    public static final int textview_expenses_count = 2131296625;
    public static final int textview_expenses_max = 2131296626;
    public static final int textview_expenses_min = 2131296627;
    /**
     * textview_expression takes 2131296628, right after the expenses group, because "expr" sorts
     * after "expe".
     */
    public static final int textview_expression = 2131296628;
    public static final int textview_income_amount = 2131296630;
    public static final int textview_income_avg = 2131296631;
    public static final int textview_income_avg_per_day = 2131296632;
    public static final int textview_income_count = 2131296633;
    public static final int textview_income_max = 2131296634;
    public static final int textview_income_min = 2131296635;
    public static final int textview_note_summary = 2131296638;
    /**
     * textview_result, 2131296639, lies between textview_note_summary and textview_time_summary,
     * just below this_month_total's 2131296641 in the first run.
     */
    public static final int textview_result = 2131296639;
    public static final int textview_time_summary = 2131296640;
    public static final int title = 2131296643;
    /**
     * toolbar, at 2131296648, sits between title_template and toolbar_header, because a prefix
     * sorts before its longer forms.
     */
    public static final int toolbar = 2131296648;
    /**
     * view_pager, 2131296665, is the last second-run value and fills the hole between
     * view_offset_helper and visible.
     */
    public static final int view_pager = 2131296665;
}
