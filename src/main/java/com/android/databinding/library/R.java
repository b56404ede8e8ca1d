package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class attr {

        public static final int font = 0x7f0300eb;

        public static final int fontProviderAuthority = 0x7f0300ed;

        public static final int fontProviderCerts = 0x7f0300ee;

        public static final int fontProviderFetchStrategy = 0x7f0300ef;

        public static final int fontProviderFetchTimeout = 0x7f0300f0;

        public static final int fontProviderPackage = 0x7f0300f1;

        public static final int fontProviderQuery = 0x7f0300f2;

        public static final int fontStyle = 0x7f0300f3;

        public static final int fontWeight = 0x7f0300f5;

        private attr() {
        }

    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 0x7f040000;

        private bool() {
        }

    }

    public static final class color {

        public static final int notification_action_color_filter = 0x7f050077;

        public static final int notification_icon_bg_color = 0x7f050078;

        public static final int ripple_material_light = 0x7f050085;

        public static final int secondary_text_default_material_light = 0x7f050087;

        private color() {
        }

    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 0x7f060055;

        public static final int compat_button_inset_vertical_material = 0x7f060056;

        public static final int compat_button_padding_horizontal_material = 0x7f060057;

        public static final int compat_button_padding_vertical_material = 0x7f060058;

        public static final int compat_control_corner_material = 0x7f060059;

        public static final int notification_action_icon_size = 0x7f0600d8;

        public static final int notification_action_text_size = 0x7f0600d9;

        public static final int notification_big_circle_margin = 0x7f0600da;

        public static final int notification_content_margin_start = 0x7f0600db;

        public static final int notification_large_icon_height = 0x7f0600dc;

        public static final int notification_large_icon_width = 0x7f0600dd;

        public static final int notification_main_column_padding_top = 0x7f0600de;

        public static final int notification_media_narrow_margin = 0x7f0600df;

        public static final int notification_right_icon_size = 0x7f0600e0;

        public static final int notification_right_side_padding_top = 0x7f0600e1;

        public static final int notification_small_icon_background_padding = 0x7f0600e2;

        public static final int notification_small_icon_size_as_large = 0x7f0600e3;

        public static final int notification_subtext_size = 0x7f0600e4;

        public static final int notification_top_pad = 0x7f0600e5;

        public static final int notification_top_pad_large_text = 0x7f0600e6;

        private dimen() {
        }

    }

    public static final class drawable {

        public static final int notification_action_background = 0x7f07015a;

        public static final int notification_bg = 0x7f07015b;

        public static final int notification_bg_low = 0x7f07015c;

        public static final int notification_bg_low_normal = 0x7f07015d;

        public static final int notification_bg_low_pressed = 0x7f07015e;

        public static final int notification_bg_normal = 0x7f07015f;

        public static final int notification_bg_normal_pressed = 0x7f070160;

        public static final int notification_icon_background = 0x7f070161;

        public static final int notification_template_icon_bg = 0x7f070162;

        public static final int notification_template_icon_low_bg = 0x7f070163;

        public static final int notification_tile_bg = 0x7f070164;

        public static final int notify_panel_notification_icon_bg = 0x7f070165;

        private drawable() {
        }

    }

    public static final class id {

        public static final int action_container = 0x7f080020;

        public static final int action_divider = 0x7f080022;

        public static final int action_image = 0x7f080023;

        public static final int action_text = 0x7f08002a;

        public static final int actions = 0x7f08002b;

        public static final int async = 0x7f08003f;

        public static final int blocking = 0x7f080045;

        public static final int chronometer = 0x7f0800cd;

        public static final int dataBinding = 0x7f0800e6;

        public static final int forever = 0x7f08010b;

        public static final int icon = 0x7f080126;

        public static final int icon_group = 0x7f080127;

        public static final int info = 0x7f080135;

        public static final int italic = 0x7f08013a;

        public static final int line1 = 0x7f080156;

        public static final int line3 = 0x7f080157;

        public static final int normal = 0x7f080186;

        public static final int notification_background = 0x7f080187;

        public static final int notification_main_column = 0x7f080188;

        public static final int notification_main_column_container = 0x7f080189;

        public static final int right_icon = 0x7f0801af;

        public static final int right_side = 0x7f0801b0;

        public static final int text = 0x7f080213;

        public static final int text2 = 0x7f080214;

        public static final int time = 0x7f080228;

        public static final int title = 0x7f080229;

        private id() {
        }

    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 0x7f090011;

        private integer() {
        }

    }

    public static final class layout {

        public static final int notification_action = 0x7f0b0068;

        public static final int notification_action_tombstone = 0x7f0b0069;

        public static final int notification_template_custom_big = 0x7f0b0070;

        public static final int notification_template_icon_group = 0x7f0b0071;

        public static final int notification_template_part_chronometer = 0x7f0b0075;

        public static final int notification_template_part_time = 0x7f0b0076;

        private layout() {
        }

    }

    public static final class string {

        public static final int status_bar_notification_info_overflow = 0x7f0e005b;

        private string() {
        }

    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 0x7f0f0153;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0154;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0156;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0159;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f015b;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0205;

        public static final int Widget_Compat_NotificationActionText = 0x7f0f0206;

        private style() {
        }

    }

    public static final class styleable {

        public static final int[] FontFamily = {
                0x7f0300ed, 0x7f0300ee, 0x7f0300ef, 0x7f0300f0,
                0x7f0300f1, 0x7f0300f2
        };

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f0300eb, 0x7f0300f3, 0x7f0300f4,
                0x7f0300f5, 0x7f03022e
        };

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }

    }

}
