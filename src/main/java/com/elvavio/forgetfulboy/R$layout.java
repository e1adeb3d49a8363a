package com.elvavio.forgetfulboy;

/**
 * Generated resource ids for layouts.
 */
public final class R$layout {
        public static final int tb_munion_aditem=0x7f030000;
        public static final int umeng_common_download_notification=0x7f030001;
        public static final int umeng_update_dialog=0x7f030002;
    }
