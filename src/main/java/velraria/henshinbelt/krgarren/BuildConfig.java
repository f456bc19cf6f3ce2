package velraria.henshinbelt.krgarren;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
