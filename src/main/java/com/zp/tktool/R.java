package com.zp.tktool;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorPrimary = 0x7f060036;

    public static int colorPrimaryDark = 0x7f060037;

    public static int iconBackground = 0x7f060083;

    public static int privacy_link_color = 0x7f060345;

    public static int privacy_primary = 0x7f060346;

    public static int privacy_text_secondary = 0x7f060347;

    public static int splashscreen_background = 0x7f060351;
  }

  public static final class drawable {
    private drawable() {}

    public static int assets_images_book = 0x7f0800b0;

    public static int assets_images_customer = 0x7f0800b1;

    public static int assets_images_empty = 0x7f0800b2;

    public static int assets_images_feedback = 0x7f0800b3;

    public static int assets_images_rateapp = 0x7f0800b4;

    public static int assets_images_splash = 0x7f0800b5;

    public static int assets_images_tabbar_class = 0x7f0800b6;

    public static int assets_images_tabbar_class_active = 0x7f0800b7;

    public static int assets_images_tabbar_home = 0x7f0800b8;

    public static int assets_images_tabbar_home_active = 0x7f0800b9;

    public static int assets_images_tabbar_news = 0x7f0800ba;

    public static int assets_images_tabbar_news_active = 0x7f0800bb;

    public static int assets_images_tabbar_profile = 0x7f0800bc;

    public static int assets_images_tabbar_profile_active = 0x7f0800bd;

    public static int assets_images_tabbar_videos = 0x7f0800be;

    public static int bg_privacy_accept_btn = 0x7f0800c2;

    public static int bg_privacy_card = 0x7f0800c3;

    public static int ic_launcher_background = 0x7f08014d;

    public static int node_modules_bang88_reactnativeultimatelistview_src_downarrow = 0x7f0802e2;

    public static int node_modules_exporouter_assets_arrow_down = 0x7f0802e3;

    public static int node_modules_exporouter_assets_error = 0x7f0802e4;

    public static int node_modules_exporouter_assets_file = 0x7f0802e5;

    public static int node_modules_exporouter_assets_forward = 0x7f0802e6;

    public static int node_modules_exporouter_assets_pkg = 0x7f0802e7;

    public static int node_modules_exporouter_assets_sitemap = 0x7f0802e8;

    public static int node_modules_exporouter_assets_unmatched = 0x7f0802e9;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f0802ea;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f0802eb;

    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f0802ec;

    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f0802ed;

    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f0802ee;

    public static int rn_edit_text_material = 0x7f080300;

    public static int splash_background = 0x7f080308;

    public static int splashscreen_logo = 0x7f080309;
  }

  public static final class id {
    private id() {}

    public static int privacy_accept_btn = 0x7f0a047f;

    public static int privacy_loading_overlay = 0x7f0a0480;

    public static int privacy_message = 0x7f0a0481;

    public static int privacy_reject_btn = 0x7f0a0482;

    public static int privacy_title = 0x7f0a0483;

    public static int privacy_webview = 0x7f0a0484;

    public static int privacy_webview_back = 0x7f0a0485;

    public static int privacy_webview_title = 0x7f0a0486;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0b0048;
  }

  public static final class layout {
    private layout() {}

    public static int activity_privacy_consent = 0x7f0d001c;

    public static int activity_privacy_webview = 0x7f0d001d;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_foreground = 0x7f100001;

    public static int ic_launcher_round = 0x7f100002;
  }

  public static final class raw {
    private raw() {}

    public static int keep = 0x7f120002;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 0x7f120003;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 0x7f120004;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 0x7f120005;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 0x7f120006;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 0x7f120007;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 0x7f120008;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 0x7f120009;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 0x7f12000a;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 0x7f12000b;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 0x7f12000c;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 0x7f12000d;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 0x7f12000e;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 0x7f12000f;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 0x7f120010;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 0x7f120011;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 0x7f120012;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 0x7f120013;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 0x7f120014;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 0x7f120015;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f13001d;

    public static int expo_splash_screen_resize_mode = 0x7f1300ab;

    public static int expo_splash_screen_status_bar_translucent = 0x7f1300ac;

    public static int expo_system_ui_user_interface_style = 0x7f1300ad;

    public static int privacy_dialog_accept = 0x7f130160;

    public static int privacy_dialog_agreement_link = 0x7f130161;

    public static int privacy_dialog_message_middle = 0x7f130162;

    public static int privacy_dialog_message_prefix = 0x7f130163;

    public static int privacy_dialog_message_suffix = 0x7f130164;

    public static int privacy_dialog_privacy_link = 0x7f130165;

    public static int privacy_dialog_reject = 0x7f130166;

    public static int privacy_dialog_title = 0x7f130167;

    public static int privacy_loading = 0x7f130168;

    public static int privacy_policy_url = 0x7f130169;

    public static int privacy_reject_cancel = 0x7f13016a;

    public static int privacy_reject_exit = 0x7f13016b;

    public static int privacy_reject_message = 0x7f13016c;

    public static int privacy_reject_title = 0x7f13016d;

    public static int privacy_webview_back = 0x7f13016e;

    public static int user_agreement_url = 0x7f130187;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f14000e;

    public static int Theme_App_SplashScreen = 0x7f140257;

    public static int Theme_PrivacyConsent = 0x7f1402db;
  }

  public static final class xml {
    private xml() {}

    public static int gdt_file_path = 0x7f160003;

    public static int pangle_file_paths = 0x7f160008;
  }
}
