package com.elvavio.forgetfulboy;

/**
 * Generated resource ids for colours.
 */
public final class R$color {
        public static final int tb_munion_item_force=0x7f060000;
    }
