package com.cyvolio.preview;

public final class R {
  private R() {}

  public static final class drawable {
    public static int icon_transfer_arrow_left = 2131166341;

    public static int preview_player_bg_top_bar = 2131166520;

    private drawable() {
    }
  }

  public static final class id {
    public static int background_view = 2131296375;

    public static int clHead = 2131296507;

    public static int content_view = 2131296608;

    public static int image_content = 2131296786;

    public static int imgBack = 2131296813;

    public static int imgLoading = 2131296910;

    public static int tvIndex = 2131297767;

    public static int view_pager = 2131298006;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_image_preview = 2131492909;

    public static int item_pager_layout = 2131493152;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int icon_image_loading = 2131689489;

    public static int icon_transfer_arrow_left = 2131689533;

    private mipmap() {
    }
  }

  public static final class style {
    public static int myTransparent = 2131952923;

    public static int noAnimation = 2131952924;

    private style() {
    }
  }
}
