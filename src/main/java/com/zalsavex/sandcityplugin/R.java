package com.zalsavex.sandcityplugin;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int llBtns = 2130837504;

    public static final int privacy_accept_btn = 2130837505;

    public static final int privacy_reject_btn = 2130837506;

    public static final int privacy_webview = 2130837507;

    public static final int tvHand = 2130837508;
  }

  public static final class layout {
    private layout() {}

    public static final int privacy_activiy = 2130903041;
  }
}
