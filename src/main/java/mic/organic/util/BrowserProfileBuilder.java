package mic.organic.util;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds a browser profile out of a variety of objects.
 *
 */
public class BrowserProfileBuilder {

  private static Logger logger;

  protected Logger log() {
    if (logger == null) {
      logger = LoggerFactory.getLogger(this.getClass());
    }
    return logger;
  }

  /** The unique instance of the builder. */
  private static BrowserProfileBuilder instance;

  /** The user agent parser that manages to create a user agent obj. */
  private UserAgentParser userAgentParser;

  /**
   * Gets the browser profile builder for this server.
   *
   * @return the browser profile builder
   */
  public static BrowserProfileBuilder getInstance() {
    if (instance == null) {
      instance = new BrowserProfileBuilder();
    }
    return instance;
  }

  /** Constructor. */
  private BrowserProfileBuilder() {
    userAgentParser = UserAgentParser.getInstance();
  }

  /**
   * Prints a lot of information about the request, through the logger.
   */
  private void printRequest(final HttpServletRequest request) {
    StringBuilder sb = new StringBuilder();
    sb.append("\n================================================================================\n");
    sb.append("Request info:\n");
    sb.append("pathInfo=").append(request.getPathInfo()).append('\n');
    sb.append("contentType=").append(request.getContentType()).append('\n');
    sb.append("================================================================================\n");
    Enumeration<String> en = request.getHeaderNames();
    while (en.hasMoreElements()) {
      String name = en.nextElement();
      Enumeration<String> en1 = request.getHeaders(name);
      while (en1.hasMoreElements()) {
        String value = en1.nextElement();
        sb.append("HEADER: ").append(name).append("=").append(value)
            .append('\n');
      }
    }
    sb.append("================================================================================\n");
    log().info(sb.toString());
  }

  /**
   * Builds a browser profile directly from a map containing headers data.
   *
   * @param headers the http headers
   * @return
   * a browser profile containing data that was possible to translate
   * from the headers
   */
  public BrowserProfile fromHeaders(final Map<String, String> headers) {
    UserAgent userAgent =
        userAgentParser.decodeUserAgent(headers.get("User-Agent"));

    String acceptLanguage = headers.get("Accept-Language");
    String acceptCharset = headers.get("Accept-Charset");
    String acceptEncoding = headers.get("Accept-Encoding");

    String encoding =
        "Linux".equals(userAgent.getOs(0))
        ? "utf8"
            : "iso-8859-15";

    Locale locale = Locale.ENGLISH;

    if (acceptLanguage != null && acceptLanguage.startsWith("it")) {
      locale = Locale.ITALIAN;
    }

    BrowserProfile browserProfile = new BrowserProfile();
    browserProfile.setUserAgent(userAgent);

    browserProfile.setAcceptLanguage(acceptLanguage);
    browserProfile.setAcceptCharset(acceptCharset);
    browserProfile.setAcceptEncoding(acceptEncoding);

    // data that is directly readable from the builder obj
    browserProfile.setLocale(locale);
    browserProfile.setEncoding(encoding);

    // data that is derived from the user agent
    browserProfile.setWindows("Win".equals(userAgent.getOs(0)));
    browserProfile.setLinux("Linux".equals(userAgent.getOs(0)));

    browserProfile.setFf("Gecko".equals(userAgent.getBrowser(0)));
    browserProfile.setIe("MSIE".equals(userAgent.getBrowser(0)));

    return browserProfile;
  }

  /**
   * Builds and populates a browser profile out of an HttpServletRequest.
   *
   * @param request the HttpServletRequest
   * @return
   * the browser profile containing data translated from the http servlet
   * request
   */
  public BrowserProfile fromHttpRequest(final HttpServletRequest request) {
    // Header names are case-insensitive, and some containers give them in lower case.
    Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    Enumeration<String> en = request.getHeaderNames();
    while (en.hasMoreElements()) {
      String name = en.nextElement();
      headers.put(name, request.getHeader(name));
    }

    return fromHeaders(headers);
  }
}
