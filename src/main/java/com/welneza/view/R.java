package com.welneza.view;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int la_colors = 0x7f030316;
        public static int la_duration = 0x7f030317;
        public static int la_k = 0x7f030318;
        public static int la_play_mode = 0x7f030319;
        public static int la_positions = 0x7f03031a;
        public static int la_radius = 0x7f03031b;
        public static int la_repeat = 0x7f03031c;
        public static int la_w = 0x7f03031d;

        private attr() {
        }
    }

    public static final class id {
        public static int auto = 0x7f09006e;
        public static int manual = 0x7f0903c5;

        private id() {
        }
    }

    public static final class styleable {
        public static int LightingAnimationView_la_colors = 0x00000000;
        public static int LightingAnimationView_la_duration = 0x00000001;
        public static int LightingAnimationView_la_k = 0x00000002;
        public static int LightingAnimationView_la_play_mode = 0x00000003;
        public static int LightingAnimationView_la_positions = 0x00000004;
        public static int LightingAnimationView_la_radius = 0x00000005;
        public static int LightingAnimationView_la_repeat = 0x00000006;
        public static int LightingAnimationView_la_w = 0x00000007;
        public static int[] LightingAnimationView = {
            0x7f030316, 0x7f030317, 0x7f030318, 0x7f030319,
            0x7f03031a, 0x7f03031b, 0x7f03031c, 0x7f03031d
        };

        private styleable() {
        }
    }

}
