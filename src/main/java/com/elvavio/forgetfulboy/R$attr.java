package com.elvavio.forgetfulboy;

/**
 * Generated resource ids; attribute section has no entries.
 */
public final class R$attr {
    }
