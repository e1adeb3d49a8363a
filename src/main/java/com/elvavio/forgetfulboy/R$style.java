package com.elvavio.forgetfulboy;

/**
 * Generated resource id for the theme.
 */
public final class R$style {
        public static final int GdxTheme=0x7f050000;
    }
