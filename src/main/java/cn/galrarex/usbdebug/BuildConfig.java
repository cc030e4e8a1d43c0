package cn.galrarex.usbdebug;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "cn.galrarex.usbserialdebugger";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.3.8";
  public static final int BUILD_FLAG = 1;
}
