package org.zennora;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f0e0020;
        public static final int generic_error = 0x7f0e003c;
        public static final int generic_server_down = 0x7f0e003d;
        public static final int generic_server_timeout = 0x7f0e003e;
        public static final int no_internet = 0x7f0e0046;
    }
}
