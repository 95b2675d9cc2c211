package com.belvevik.sfgame;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 0x7f080123;
  }

  public static final class id {
    private id() {}

    public static int textView = 0x7f0a0323;
  }

  public static final class layout {
    private layout() {}

    public static int layout = 0x7f0d0044;

    public static int loading = 0x7f0d0045;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher_foreground = 0x7f0f0000;

    public static int ic_launcher_round = 0x7f0f0001;
  }

  public static final class string {
    private string() {}

    public static int Admob = 0x7f120000;

    public static int app_name = 0x7f120055;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f12006c;

    public static int facebook_app_id = 0x7f1200ae;

    public static int facebook_client_token = 0x7f1200af;

    public static int fb_login_protocol_scheme = 0x7f1200b3;

    public static int gcm_defaultSenderId = 0x7f1200b4;

    public static int google_api_key = 0x7f1200b6;

    public static int google_app_id = 0x7f1200b7;

    public static int google_crash_reporting_api_key = 0x7f1200b8;

    public static int google_storage_bucket = 0x7f1200b9;

    public static int project_id = 0x7f120155;
  }

  public static final class xml {
    private xml() {}

    public static int network_config = 0x7f150005;
  }
}
