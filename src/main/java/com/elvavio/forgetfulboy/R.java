package com.elvavio.forgetfulboy;

public final class R {
}
