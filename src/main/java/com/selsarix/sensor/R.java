package com.selsarix.sensor;

public final class R{

    public static final class drawable{

        public static final int touch_respond=0x7f080425;

        private drawable(){
        }
    }

}
