package com.mellatix.smsprinter;

public final class R {
    private R() {
    }

    public static final class color {
        public static int brand_navy = 0x7f050024;
        public static int brand_navy_light = 0x7f050025;
        public static int brand_mint = 0x7f050022;
        public static int brand_mint_deep = 0x7f050023;
        public static int brand_blue_deep = 0x7f050021;
        public static int brand_sky = 0x7f050026;
        public static int status_ready = 0x7f0503be;
        public static int status_off = 0x7f0503bd;
        public static int status_warning = 0x7f0503bf;
        public static int white = 0x7f0503c8;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f07009b;
        public static int ic_back = 0x7f07008a;
        public static int ic_bluetooth = 0x7f07008b;
        public static int ic_delete = 0x7f070094;
        public static int ic_edit = 0x7f070095;
        public static int ic_filter = 0x7f070098;
        public static int ic_info = 0x7f070099;
        public static int ic_location = 0x7f07009c;
        public static int ic_phone = 0x7f0700a5;
        public static int ic_printer = 0x7f0700a6;
        public static int ic_status_off = 0x7f0700a8;
        public static int ic_status_ready = 0x7f0700a9;
        public static int ic_status_warning = 0x7f0700aa;
        public static int ic_usb = 0x7f0700ab;
        public static int ic_web = 0x7f0700ac;
        public static int ic_add = 0x7f070088;
        public static int bg_filter_row = 0x7f07007a;

        private drawable() {
        }
    }

    public static final class id {
        public static int toolbar = 0x7f08021a;
        public static int scroll = 0x7f0801ac;
        public static int cardStatus = 0x7f08007d;
        public static int imageStatus = 0x7f0800fe;
        public static int textStatusTitle = 0x7f080209;
        public static int textStatus = 0x7f080208;
        public static int textLastEvent = 0x7f080201;
        public static int textKeyword = 0x7f080200;
        public static int layoutKeyword = 0x7f08010e;
        public static int buttonPermissions = 0x7f080073;
        public static int groupTransport = 0x7f0800e9;
        public static int buttonBluetooth = 0x7f08006e;
        public static int buttonUsb = 0x7f080076;
        public static int textPrinter = 0x7f080202;
        public static int buttonSelectPrinter = 0x7f080074;
        public static int buttonTestPrint = 0x7f080075;
        public static int groupWidth = 0x7f0800ea;
        public static int buttonWidth32 = 0x7f080077;
        public static int buttonWidth48 = 0x7f080078;
        public static int switchCut = 0x7f0801e7;
        public static int switchTimestamp = 0x7f0801e8;
        public static int textSenderTitle = 0x7f080204;
        public static int containerSenderFilters = 0x7f080096;
        public static int textSenderEmpty = 0x7f080203;
        public static int buttonAddSenderFilter = 0x7f08006c;
        public static int textContentTitle = 0x7f0801fe;
        public static int containerContentFilters = 0x7f080095;
        public static int textContentEmpty = 0x7f0801fd;
        public static int buttonAddContentFilter = 0x7f08006b;
        public static int cardBackground = 0x7f08007c;
        public static int switchAutoPrint = 0x7f0801e5;
        public static int textBackground = 0x7f0801fb;
        public static int buttonBackground = 0x7f08006d;
        public static int switchChatCapture = 0x7f0801e6;
        public static int textChatAccess = 0x7f0801fc;
        public static int buttonChatAccess = 0x7f08006f;
        public static int rowPhone = 0x7f0801a4;
        public static int rowAddress = 0x7f0801a2;
        public static int rowWebsite = 0x7f0801a5;
        public static int textVersion = 0x7f08020b;
        public static int inputKeyword = 0x7f080105;
        public static int inputHeader = 0x7f080104;
        public static int buttonEdit = 0x7f080071;
        public static int buttonDelete = 0x7f080070;
        public static int appBar = 0x7f080053;
        public static int rowChatAccess = 0x7f0801a3;
        public static int action_about = 0x7f080034;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7f0b001d;
        public static int dialog_filter = 0x7f0b002e;
        public static int item_filter = 0x7f0b0031;
        public static int activity_about = 0x7f0b001c;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 0x7f0d0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f100029;
        public static int channel_ongoing = 0x7f100042;
        public static int channel_result = 0x7f100043;
        public static int status_off = 0x7f100116;
        public static int status_ready = 0x7f100117;
        public static int status_title_off = 0x7f100118;
        public static int status_title_on = 0x7f100119;
        public static int status_no_printer = 0x7f100114;
        public static int status_no_sms_permission = 0x7f100115;
        public static int last_event = 0x7f100078;
        public static int last_event_none = 0x7f100079;
        public static int event_printed = 0x7f100059;
        public static int event_failed = 0x7f100058;
        public static int event_received = 0x7f10005a;
        public static int event_received_chat = 0x7f10005b;
        public static int event_skipped_content = 0x7f10005c;
        public static int event_skipped_sender = 0x7f10005d;
        public static int hint_header = 0x7f100075;
        public static int printer_required = 0x7f100106;
        public static int section_printer = 0x7f100110;
        public static int test_print = 0x7f10011a;
        public static int filter_helper_contains = 0x7f10006c;
        public static int filter_hint_keyword = 0x7f10006d;
        public static int filter_add = 0x7f100061;
        public static int section_format = 0x7f10010f;
        public static int option_cut = 0x7f1000fa;
        public static int option_timestamp = 0x7f1000fb;
        public static int auto_print_title = 0x7f10002b;
        public static int chat_title = 0x7f10004c;
        public static int chat_listener_label = 0x7f10004a;
        public static int chat_access_missing = 0x7f100048;
        public static int chat_access_granted = 0x7f100047;
        public static int chat_action_grant = 0x7f100049;
        public static int chat_summary = 0x7f10004b;
        public static int background_title = 0x7f10002f;
        public static int background_action = 0x7f10002c;
        public static int background_allowed = 0x7f10002d;
        public static int background_blocked = 0x7f10002e;
        public static int permissions_ok = 0x7f100103;
        public static int permissions_missing = 0x7f100102;
        public static int grant_permissions = 0x7f100073;
        public static int paper_width_label = 0x7f1000fc;
        public static int width_58 = 0x7f10011f;
        public static int width_80 = 0x7f100120;
        public static int printer_selected = 0x7f100107;
        public static int printer_label = 0x7f100104;
        public static int printer_none = 0x7f100105;
        public static int transport_usb = 0x7f10011c;
        public static int dialog_usb_devices = 0x7f100055;
        public static int no_usb_devices = 0x7f1000f3;
        public static int section_filters = 0x7f10010e;
        public static int filters_explainer = 0x7f100070;
        public static int notify_printed = 0x7f1000f5;
        public static int notify_failed = 0x7f1000f4;
        public static int queued_test = 0x7f100109;
        public static int printer_usb_auto = 0x7f100108;
        public static int notify_sms_body = 0x7f1000f6;
        public static int notify_test_body = 0x7f1000f7;
        public static int usb_permission_granted = 0x7f10011e;
        public static int usb_permission_denied = 0x7f10011d;
        public static int transport_bluetooth = 0x7f10011b;
        public static int dialog_bluetooth_devices = 0x7f100054;
        public static int no_paired_devices = 0x7f1000f2;
        public static int about_version = 0x7f100022;
        public static int about_title = 0x7f100021;
        public static int about_tagline = 0x7f100020;
        public static int about_phone_label = 0x7f10001f;
        public static int about_no_app = 0x7f10001e;
        public static int action_save = 0x7f100027;
        public static int about_copyright = 0x7f10001d;
        public static int action_cancel = 0x7f100024;
        public static int filter_delete_confirm = 0x7f100063;
        public static int action_delete = 0x7f100026;
        public static int filter_deleted = 0x7f100064;
        public static int filter_dialog_edit_sender = 0x7f100068;
        public static int filter_dialog_edit_content = 0x7f100067;
        public static int action_change = 0x7f100025;
        public static int filters_content_empty = 0x7f10006e;
        public static int filter_dialog_add_content = 0x7f100065;
        public static int filters_sender_empty = 0x7f100071;
        public static int filters_content_title = 0x7f10006f;
        public static int filter_dialog_add_sender = 0x7f100066;
        public static int filters_sender_title = 0x7f100072;
        public static int about_website_label = 0x7f100023;
        public static int filter_edit = 0x7f100069;
        public static int filter_delete = 0x7f100062;
        public static int notify_working_text = 0x7f1000f8;
        public static int notify_working_title = 0x7f1000f9;
        public static int about_address_label = 0x7f10001b;
        public static int about_company_header = 0x7f10001c;
        public static int filter_error_duplicate = 0x7f10006a;
        public static int filter_error_empty = 0x7f10006b;
        public static int company_website_url = 0x7f100053;
        public static int company_address = 0x7f10004e;
        public static int company_phone_dial = 0x7f100051;
        public static int company_website = 0x7f100052;
        public static int company_phone = 0x7f100050;
        public static int company_name = 0x7f10004f;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_SmsPrinter_SectionHeader = 0x7f11028e;
        public static int Theme_SmsPrinter = 0x7f110351;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        public static int usb_device_filter = 0x7f130007;

        private xml() {
        }
    }
}
