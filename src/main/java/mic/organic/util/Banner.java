package mic.organic.util;

import java.util.Date;

import org.slf4j.Logger;

/**
 * A simple banner for Organic.
 *
 */
public class Banner {
  /** The application name. */
  private static String applicationName = "Organic server";

  /** This is when the server was instantiated. */
  private static Date runningSince = new Date();

  /**
   * Returns the application name.
   *
   * @return the name of this application
   */
  public static String getApplicationName() {
    return applicationName;
  }

  /**
   * Sets the application name that will appear in the banner.
   *
   * @param applicationName the application name
   */
  public static void setApplicationName(final String applicationName) {
    Banner.applicationName = applicationName;
  }

  /**
   * Gets the date when this service was started.
   *
   * @return the date
   */
  public static Date getRunningSince() {
    return runningSince;
  }

  /**
   * Prints the banner.
   *
   * @param logger the logger where data will be printed to
   */
  public static void printBanner(final Logger logger) {



    String vendor = System.getProperty("java.vendor");
    String vendorUrl = System.getProperty("java.vendor.url");
    String version = System.getProperty("java.version");
    String osArch = System.getProperty("os.arch");
    String osName = System.getProperty("os.name");
    String osVersion = System.getProperty("os.version");

    logger.warn("=====================================================================");
    logger.warn("");
    logger.warn("    Booting {}", Banner.getApplicationName());
    logger.warn("");
    logger.warn("    {}", Banner.getRunningSince());
    logger.warn("");
    logger.warn("=====================================================================");

    /* print more system data */
    logger.debug("vendor={}", vendor);
    logger.debug("vendorUrl={}", vendorUrl);
    logger.debug("version={}", version);
    logger.debug("osArch={}", osArch);
    logger.debug("osName={}", osName);
    logger.debug("osVersion={}", osVersion);
    logger.info("user.name={}", System.getProperty("user.name"));
    logger.info("user.home={}", System.getProperty("user.home"));
    logger.info("user.dir={}", System.getProperty("user.dir"));
    logger.info("user.timezone={}", System.getProperty("user.timezone"));
    logger.info("user.country={}", System.getProperty("user.country"));
    logger.info("user.language={}", System.getProperty("user.language"));
  }
}
