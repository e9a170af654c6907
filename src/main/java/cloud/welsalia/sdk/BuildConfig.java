package cloud.welsalia.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cloud.welsalia.sdk";
  public static final String BUILD_TYPE = "release";

  public static final String sdkVersionName = "1.1.0.110000";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String mainApiOrigin = "https://user.cloud-drive.example";
  public static final String pikpakStatic = "https://i.cloud-drive.example";
  public static final String payOrigin = "https://pay.cloud-drive.example";
  public static final String payGateWayOrigin = "https://pay-gateway.cloud-drive.example";
}
