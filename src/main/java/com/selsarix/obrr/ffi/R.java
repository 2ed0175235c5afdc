package com.selsarix.obrr.ffi;

public final class R {

    private R() {
    }

}
