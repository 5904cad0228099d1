package mic.organic.util;

import java.util.Locale;

/**
 * Decodes a User-Agent header into operating system, browser engine and crawler names. Index 0
 * of os and browser always exists ("Unknown" when nothing matches); bot stays null unless the
 * agent is a crawler.
 */
public class UserAgentParser {

  private static final String UNKNOWN = "Unknown";

  private static final String[][] OS = { { "Windows", "Win" }, { "Android", "Linux" }, { "Linux", "Linux" },
      { "iPhone", "Mac" }, { "Mac OS", "Mac" } };

  private static final String[][] BROWSER = { { "MSIE", "MSIE" }, { "Trident/", "MSIE" }, { "Opera", "Opera" },
      { "Gecko/", "Gecko" }, { "AppleWebKit", "WebKit" } };

  private static final String[] BOT = { "bot", "crawler", "spider", "slurp" };

  private static UserAgentParser instance;

  public static UserAgentParser getInstance() {
    if (instance == null) {
      instance = new UserAgentParser();
    }
    return instance;
  }

  public UserAgent decodeUserAgent(final String userAgent) {
    String ua = userAgent == null ? "" : userAgent;
    String[] bot = null;
    for (String token : ua.split("[\\s;()]+")) {
      for (String name : BOT) {
        if (bot == null && token.toLowerCase(Locale.ENGLISH).contains(name)) {
          bot = new String[] { token };
        }
      }
    }
    return new UserAgent(new String[] { match(ua, OS) }, new String[] { match(ua, BROWSER) }, bot);
  }

  private String match(final String ua, final String[][] table) {
    for (String[] entry : table) {
      if (ua.contains(entry[0])) {
        return entry[1];
      }
    }
    return UNKNOWN;
  }
}
