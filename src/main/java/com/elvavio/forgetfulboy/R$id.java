package com.elvavio.forgetfulboy;

/**
 * Generated resource ids for views in layouts; the numbering need not follow the declaration
 * order.
 */
public final class R$id {
        public static final int ad_image=0x7f070000;
        public static final int umeng_common_icon_view=0x7f070001;
        public static final int umeng_common_notification=0x7f070005;
        public static final int umeng_common_notification_controller=0x7f070002;
        public static final int umeng_common_progress_bar=0x7f070008;
        public static final int umeng_common_progress_text=0x7f070007;
        public static final int umeng_common_rich_notification_cancel=0x7f070004;
        public static final int umeng_common_rich_notification_continue=0x7f070003;
        public static final int umeng_common_title=0x7f070006;
        public static final int umeng_update_content=0x7f07000c;
        public static final int umeng_update_frame=0x7f070009;
        public static final int umeng_update_id_cancel=0x7f07000f;
        public static final int umeng_update_id_check=0x7f07000d;
        public static final int umeng_update_id_close=0x7f07000b;
        public static final int umeng_update_id_ignore=0x7f070010;
        public static final int umeng_update_id_ok=0x7f07000e;
        public static final int umeng_update_wifi_indicator=0x7f07000a;
    }
