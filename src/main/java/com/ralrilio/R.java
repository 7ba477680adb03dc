package com.ralrilio;

public final class R {
    private R() {}
}
