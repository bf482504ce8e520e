package com.ixvizo.database;

public final class R {
    private R() {
    }
}
