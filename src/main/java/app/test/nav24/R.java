package app.test.nav24;

public final class R {
  private R() {}

  public static final class color {
    public static int app_colour = 2131034141;

    public static int app_colour_2 = 2131034142;

    public static int black = 2131034147;

    public static int gray = 2131034219;

    public static int green = 2131034220;

    public static int ic_launcher_background = 2131034224;

    public static int nav_item_color = 2131035051;

    public static int red = 2131035062;

    public static int tran_2 = 2131035079;

    public static int transparent = 2131035080;

    public static int white = 2131035081;

    private color() {}
  }

  public static final class dimen {
    public static int fab_margin = 2131099794;

    private dimen() {}
  }

  public static final class drawable {
    public static int baseline_arrow_back_24 = 2131165306;

    public static int baseline_bookmark_border_24 = 2131165307;

    public static int baseline_chat_24 = 2131165308;

    public static int baseline_check_circle_24 = 2131165309;

    public static int baseline_chevron_right_24 = 2131165310;

    public static int baseline_content_copy_24 = 2131165311;

    public static int baseline_content_paste_24 = 2131165312;

    public static int baseline_discount_24 = 2131165313;

    public static int baseline_error_24 = 2131165314;

    public static int baseline_home_24 = 2131165315;

    public static int baseline_link_24 = 2131165316;

    public static int baseline_local_grocery_store_24 = 2131165317;

    public static int baseline_menu_24 = 2131165318;

    public static int baseline_notifications_none_24 = 2131165319;

    public static int baseline_person_24 = 2131165320;

    public static int baseline_running_with_errors_24 = 2131165321;

    public static int baseline_share_24 = 2131165322;

    public static int baseline_slow_motion_video_24 = 2131165323;

    public static int baseline_today_24 = 2131165324;

    public static int bg_edittext = 2131165325;

    public static int bg_icon_blue = 2131165326;

    public static int bg_icon_blue_2 = 2131165327;

    public static int bg_refer_code = 2131165328;

    public static int bg_tag_gray = 2131165329;

    public static int bg_tag_green = 2131165330;

    public static int bronze = 2131165331;

    public static int chat_app = 2131165340;

    public static int chat_background = 2131165341;

    public static int chat_logo = 2131165342;

    public static int circle_bg = 2131165343;

    public static int circle_green = 2131165344;

    public static int circular_blue_bg = 2131165345;

    public static int coin = 2131165346;

    public static int coupon = 2131165366;

    public static int diamond = 2131165378;

    public static int drawer_header_gradient = 2131165379;

    public static int exchange = 2131165380;

    public static int gold = 2131165381;

    public static int gradient_info_card = 2131165384;

    public static int green_circile = 2131165385;

    public static int history = 2131165386;

    public static int ic_launcher_background = 2131165399;

    public static int ic_launcher_foreground = 2131165400;

    public static int img = 2131165410;

    public static int img_1 = 2131165411;

    public static int img_2 = 2131165412;

    public static int img_3 = 2131165413;

    public static int img_4 = 2131165414;

    public static int img_5 = 2131165415;

    public static int img_6 = 2131165416;

    public static int invite = 2131165417;

    public static int message = 2131165440;

    public static int nav_24 = 2131165478;

    public static int nav_item_color = 2131165479;

    public static int nav_selected_item_bg = 2131165480;

    public static int no_reed = 2131165482;

    public static int outline_animated_images_24 = 2131165496;

    public static int outline_api_24 = 2131165497;

    public static int platinum = 2131165498;

    public static int reed = 2131165499;

    public static int round_conners_app_colour = 2131165500;

    public static int round_conners_app_colour2 = 2131165501;

    public static int round_conners_app_colour3 = 2131165502;

    public static int round_conners_app_colour4 = 2131165503;

    public static int rs = 2131165504;

    public static int silver = 2131165505;

    public static int silver_plus = 2131165506;

    public static int telegram = 2131165507;

    public static int vip = 2131165511;

    public static int whatsapp = 2131165512;

    private drawable() {}
  }

  public static final class id {
    public static int FirstFragment = 2131230725;

    public static int SecondFragment = 2131230733;

    public static int Whatsapp = 2131230736;

    public static int action_FirstFragment_to_SecondFragment = 2131230775;

    public static int action_SecondFragment_to_FirstFragment = 2131230776;

    public static int actvCountryCode = 2131230796;

    public static int app_bar = 2131230811;

    public static int applyBtn = 2131230812;

    public static int applyReferBox = 2131230813;

    public static int attachBtn = 2131230817;

    public static int backButton = 2131230826;

    public static int balance = 2131230828;

    public static int balance_update_btn = 2131230829;

    public static int benfits = 2131230835;

    public static int btnApplyRefer = 2131230843;

    public static int btnCopyCode = 2131230844;

    public static int btnFinalSubmit = 2131230845;

    public static int btnGallery = 2131230846;

    public static int btnOrderNow = 2131230847;

    public static int btnPay = 2131230848;

    public static int btnPdf = 2131230849;

    public static int btnPlaceOrder = 2131230850;

    public static int btnRefill = 2131230851;

    public static int btnShareCode = 2131230852;

    public static int btnUpdate = 2131230853;

    public static int btnVideo = 2131230854;

    public static int btn_watch_now = 2131230855;

    public static int btn_watch_video = 2131230856;

    public static int cancelPreview = 2131230860;

    public static int cancel_order_btn = 2131230862;

    public static int card_main = 2131230863;

    public static int chatRecyclerView = 2131230873;

    public static int chipAll = 2131230876;

    public static int chipHigh = 2131230877;

    public static int chipLow = 2131230878;

    public static int close = 2131230885;

    public static int constraintLayout = 2131230891;

    public static int copy_btn = 2131230898;

    public static int couponContainer = 2131230901;

    public static int couponEditText = 2131230902;

    public static int coupon_code = 2131230903;

    public static int custom_navigation_view = 2131230908;

    public static int detailsLoader = 2131230924;

    public static int dialog_message = 2131230926;

    public static int dialog_title = 2131230927;

    public static int dl = 2131230935;

    public static int drawer_logo = 2131230944;

    public static int etApplyReferCode = 2131230961;

    public static int etEmail = 2131230962;

    public static int etMobile = 2131230963;

    public static int etQuantity = 2131230964;

    public static int etSubmitUrl = 2131230965;

    public static int etUrl = 2131230966;

    public static int etUserId = 2131230967;

    public static int example_url_and_rule = 2131230968;

    public static int fileNameText = 2131230974;

    public static int filterGroup = 2131230979;

    public static int filterScroll = 2131230980;

    public static int fragment_container = 2131230991;

    public static int group_activity = 2131231001;

    public static int group_activity2 = 2131231002;

    public static int group_payments = 2131231004;

    public static int group_refer = 2131231005;

    public static int home = 2131231012;

    public static int icon1 = 2131231018;

    public static int icon2 = 2131231019;

    public static int icon3 = 2131231020;

    public static int icon4 = 2131231021;

    public static int imageView = 2131231029;

    public static int image_slider = 2131231030;

    public static int imgLogo = 2131231032;

    public static int imgMedia = 2131231033;

    public static int imgStatus = 2131231034;

    public static int imgTutorial = 2131231035;

    public static int inputLayout = 2131231040;

    public static int label_image = 2131231047;

    public static int label_logo = 2131231048;

    public static int layoutReferEarn = 2131231051;

    public static int linearLayout4 = 2131231059;

    public static int main = 2131231066;

    public static int maintense_rule = 2131231067;

    public static int menu_coupons = 2131231093;

    public static int menu_order_history = 2131231094;

    public static int menu_refer = 2131231095;

    public static int menu_transaction_history = 2131231096;

    public static int message = 2131231097;

    public static int messageEdit = 2131231098;

    public static int nav_graph = 2131231132;

    public static int nav_host_fragment_content_orderhistory = 2131231134;

    public static int no_data_found = 2131231150;

    public static int notifaction_ly = 2131231154;

    public static int notification = 2131231155;

    public static int ok = 2131231160;

    public static int order_history = 2131231182;

    public static int play_icon = 2131231199;

    public static int previewContainer = 2131231203;

    public static int previewIcon = 2131231204;

    public static int profile = 2131231205;

    public static int profileLoader = 2131231206;

    public static int progressBar = 2131231207;

    public static int progressbar = 2131231210;

    public static int rafer = 2131231212;

    public static int referTabLayout = 2131231215;

    public static int refill = 2131231216;

    public static int rvLevels = 2131231227;

    public static int rvMyReferrals = 2131231228;

    public static int rvOrders = 2131231229;

    public static int rvPlatforms = 2131231230;

    public static int rvServices = 2131231231;

    public static int rvTransactions = 2131231232;

    public static int rvTutorial = 2131231233;

    public static int selling_type = 2131231257;

    public static int sendBtn = 2131231258;

    public static int statsContainer = 2131231295;

    public static int store = 2131231297;

    public static int swipeRefreshLayout = 2131231302;

    public static int telegram = 2131231317;

    public static int textView = 2131231325;

    public static int text_notification_count = 2131231330;

    public static int tiQuantity = 2131231338;

    public static int tilUrl = 2131231339;

    public static int toolbar = 2131231346;

    public static int toolbarTitle = 2131231347;

    public static int totorial = 2131231351;

    public static int transaction = 2131231353;

    public static int tutorial = 2131231365;

    public static int tvAmount = 2131231366;

    public static int tvBalance = 2131231367;

    public static int tvCode = 2131231368;

    public static int tvCurrentLevel = 2131231369;

    public static int tvCurrentLevel1 = 2131231370;

    public static int tvCycle = 2131231371;

    public static int tvDate = 2131231372;

    public static int tvDetailMinMax = 2131231373;

    public static int tvDetailMinMax2 = 2131231374;

    public static int tvDetailName = 2131231375;

    public static int tvDetailPrice = 2131231376;

    public static int tvDistributeDate = 2131231377;

    public static int tvExpiryText = 2131231378;

    public static int tvLevelName = 2131231379;

    public static int tvLimit = 2131231380;

    public static int tvMessage = 2131231381;

    public static int tvMinMax = 2131231382;

    public static int tvMyReferCode = 2131231383;

    public static int tvNoData = 2131231384;

    public static int tvOrderId = 2131231385;

    public static int tvPrice = 2131231386;

    public static int tvReferralBalance = 2131231387;

    public static int tvReferralStatus = 2131231388;

    public static int tvReferralUserId = 2131231389;

    public static int tvRewardDate = 2131231390;

    public static int tvRules = 2131231391;

    public static int tvServiceId = 2131231392;

    public static int tvServiceName = 2131231393;

    public static int tvStatus = 2131231394;

    public static int tvTag = 2131231395;

    public static int tvTitle = 2131231396;

    public static int tvTodayDate = 2131231397;

    public static int tvTotalPrice = 2131231398;

    public static int tvTotalUsers = 2131231399;

    public static int tvType = 2131231400;

    public static int tvUpdateCycle = 2131231401;

    public static int tvUrl = 2131231402;

    public static int tv_brand_name = 2131231403;

    public static int tv_tagline = 2131231404;

    public static int tv_trending = 2131231405;

    public static int txtMessage = 2131231406;

    public static int txtName = 2131231407;

    public static int txtTime = 2131231408;

    public static int txtTitle = 2131231409;

    public static int uid = 2131231410;

    public static int uid_ly = 2131231411;

    public static int user_image = 2131231417;

    public static int webview = 2131231430;

    public static int your_benifts = 2131231441;

    public static int your_rules = 2131231442;

    private id() {}
  }

  public static final class layout {
    public static int activity_coupon_code = 2131427356;

    public static int activity_main = 2131427357;

    public static int activity_message = 2131427358;

    public static int activity_order_history = 2131427359;

    public static int activity_rafer_earn = 2131427360;

    public static int activity_service = 2131427361;

    public static int activity_service_details = 2131427362;

    public static int activity_splash = 2131427363;

    public static int activity_transationhistory = 2131427364;

    public static int activity_web_view = 2131427365;

    public static int bottom_sheet_attachment = 2131427367;

    public static int content_orderhistory = 2131427368;

    public static int dialog_error_custom = 2131427385;

    public static int fragment_home = 2131427386;

    public static int fragment_profile = 2131427387;

    public static int fragment_store = 2131427388;

    public static int fragment_totorial = 2131427389;

    public static int item_level = 2131427393;

    public static int item_message_receive = 2131427394;

    public static int item_message_send = 2131427395;

    public static int item_order = 2131427396;

    public static int item_payment = 2131427397;

    public static int item_platform = 2131427398;

    public static int item_referral_user = 2131427399;

    public static int item_service = 2131427400;

    public static int item_transaction = 2131427401;

    public static int item_tutorial = 2131427402;

    public static int layout_url_submit = 2131427403;

    public static int nav_header_layout = 2131427457;

    private layout() {}
  }

  public static final class menu {
    public static int home_menu = 2131558400;

    public static int nav_left = 2131558401;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;

    private mipmap() {}
  }

  public static final class navigation {
    public static int nav_graph = 2131689472;

    private navigation() {}
  }

  public static final class string {
    public static int app_name = 2131886108;

    public static int first_fragment_label = 2131886151;

    public static int gcm_defaultSenderId = 2131886152;

    public static int google_api_key = 2131886153;

    public static int google_app_id = 2131886154;

    public static int google_crash_reporting_api_key = 2131886155;

    public static int google_storage_bucket = 2131886156;

    public static int hello_blank_fragment = 2131886157;

    public static int lorem_ipsum = 2131886162;

    public static int next = 2131886272;

    public static int previous = 2131886278;

    public static int project_id = 2131886279;

    public static int second_fragment_label = 2131886284;

    public static int tag_line = 2131886288;

    private string() {}
  }

  public static final class style {
    public static int App_CustomIndicator = 2131951627;

    public static int Base_Theme_Nav24 = 2131951736;

    public static int CircleImageStyle = 2131951911;

    public static int CustomMenuCardStyle = 2131951912;

    public static int MenuArrowStyle = 2131951933;

    public static int MenuIconStyle = 2131951934;

    public static int MenuRowLayout = 2131951935;

    public static int MenuSubtitleStyle = 2131951936;

    public static int MenuTextStyle = 2131951937;

    public static int MenuTitleStyle = 2131951938;

    public static int RoundedCornersImage = 2131951959;

    public static int ShapeAppearanceOverlay_App_CornerSize50Percent = 2131952049;

    public static int Theme_Nav24 = 2131952324;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132082688;

    public static int data_extraction_rules = 2132082689;

    public static int network_security_config = 2132082694;

    public static int provider_paths = 2132082695;

    private xml() {}
  }
}
