package mic.organic.util;

import java.util.Locale;

/**
 * Useful data about a browser that made an http request.
 *
 */
public class BrowserProfile {
  private String[] accept;

  private String acceptLanguage;

  private String acceptEncoding;

  private String acceptCharset;

  private String connection;

  private String keepAlive;

  private String via;

  private String xForwardedFor;

  private String pragma;

  private String cacheControl;

  private UserAgent userAgent;
  private Locale locale;
  private String encoding;
  private boolean ie;
  private boolean ff;
  private boolean safari;
  private boolean opera;
  private boolean linux;
  private boolean windows;
  private boolean macosx;

  /** Constructor. */
  BrowserProfile() {
  }

  /**
   * Gets the locale (derived from Accept-Language header).
   *
   * @return the locale
   */
  public Locale getLocale() {
    return locale;
  }

  /**
   * Sets the locale.
   *
   * @param locale the locale
   */
  void setLocale(Locale locale) {
    this.locale = locale;
  }

  /**
   * Gets the encoding (derived from User-Agent header).
   *
   * @return the encoding
   */
  public String getEncoding() {
    return encoding;
  }

  /**
   * Sets the encoding.
   *
   * @param encoding the encoding
   */
  void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  /**
   * Gets the accept header value.
   *
   * @return the value of the accept headers (if any)
   */
  public String[] getAccept() {
    return accept;
  }

  /**
   * Sets the accept header values.
   *
   * @param accept the accept header values
   */
  void setAccept(String[] accept) {
    this.accept = accept;
  }

  /**
   * Gets the accept-language header value.
   *
   * @return the value of this header, if any
   */
  public String getAcceptLanguage() {
    return acceptLanguage;
  }

  /**
   * Sets the accept-language header value.
   *
   * @param acceptLanguage the accept-language header value
   */
  void setAcceptLanguage(String acceptLanguage) {
    this.acceptLanguage = acceptLanguage;
  }

  /**
   * Gets the accept-encoding header value.
   *
   * @return the value of the accept-encoding header (if present)
   **/
  public String getAcceptEncoding() {
    return acceptEncoding;
  }

  /**
   * Sets the accept-encoding header value.
   *
   * @param acceptEncoding the encoding value
   **/
  void setAcceptEncoding(String acceptEncoding) {
    this.acceptEncoding = acceptEncoding;
  }

  /**
   * Gets the accept-charset header value.
   *
   * @return the value of the accept-charset header (if present)
   **/
  public String getAcceptCharset() {
    return acceptCharset;
  }

  /**
   * Sets the accept-charset header value.
   *
   * @param acceptCharset the charset value of the accept-charset header
   */
  void setAcceptCharset(String acceptCharset) {
    this.acceptCharset = acceptCharset;
  }

  /**
   * Gets the connection header value.
   *
   * @return the value of the connection header (if present)
   */
  public String getConnection() {
    return connection;
  }

  /**
   * Sets the connection header value.
   *
   * @param connection the connection header value
   */
  void setConnection(String connection) {
    this.connection = connection;
  }

  /**
   * Gets the keep-alive header value.
   *
   * @return the value of the keep-alive header (if present)
   */
  public String getKeepAlive() {
    return keepAlive;
  }

  /**
   * Sets the keep-alive header value.
   *
   * @param keepAlive the keep-alive header value
   */
  void setKeepAlive(String keepAlive) {
    this.keepAlive = keepAlive;
  }

  /**
   * Gets the via header value.
   *
   * @return the value of the via header (if present)
   */
  public String getVia() {
    return via;
  }

  /**
   * Sets the via header value.
   *
   * @param via the via header value
   */
  void setVia(String via) {
    this.via = via;
  }

  /**
   * Gets the X-Forwarded-For header value.
   *
   * @return the value of the X-Forwarded-For header (if present)
   */
  public String getXForwardedFor() {
    return xForwardedFor;
  }

  /**
   * Sets the X-Forwarded-For header value.
   *
   * @param forwardedFor the X-Forwarded-For header value
   */
  void setXForwardedFor(String forwardedFor) {
    xForwardedFor = forwardedFor;
  }

  /**
   * Gets the pragma header value.
   *
   * @return the value of the pragma header (if present)
   */
  public String getPragma() {
    return pragma;
  }

  /**
   * Sets the pragma header value.
   *
   * @param pragma the pragma header value
   */
  void setPragma(String pragma) {
    this.pragma = pragma;
  }

  /**
   * Gets the cache control header value.
   *
   * @return the value of the cache control header (if present)
   */
  public String getCacheControl() {
    return cacheControl;
  }

  /**
   * Sets the cache control header value.
   *
   * @param cacheControl the cache-control header value
   */
  void setCacheControl(String cacheControl) {
    this.cacheControl = cacheControl;
  }

  /**
   * Gets the user agent header data.
   *
   * @return the user agent data
   */
  public UserAgent getUserAgent() {
    return userAgent;
  }

  /**
   * Sets the useragent header value.
   *
   * @param userAgent the user agent
   */
  void setUserAgent(UserAgent userAgent) {
    this.userAgent = userAgent;
  }

  /**
   * Gets the ie (internet explorer) flag.
   *
   * @return true if the user agent is ie
   */
  public boolean getIe() {
    return ie;
  }

  /**
   * Sets the ie flag.
   *
   * @param ie true if it's internet explorer
   */
  void setIe(boolean ie) {
    this.ie = ie;
  }

  /**
   * Gets the ff (firefox) flag.
   *
   * @return true if the user agent is ff
   */
  public boolean getFf() {
    return ff;
  }

  /**
   * Sets the ff (firefox) flag.
   *
   * @param ff true if it's firefox
   */
  void setFf(boolean ff) {
    this.ff = ff;
  }

  /**
   * Gets the safari flag.
   *
   * @return true if the user agent is safari
   */
  public boolean getSafari() {
    return safari;
  }

  /**
   * Sets the safari flag.
   *
   * @param safari true if it's safari
   */
  void setSafari(boolean safari) {
    this.safari = safari;
  }

  /**
   * Gets the opera flag.
   *
   * @return true if the user agent is opera
   */
  public boolean getOpera() {
    return opera;
  }

  /**
   * Sets the opera flag.
   *
   * @param opera true if it's opera
   */
  void setOpera(boolean opera) {
    this.opera = opera;
  }

  /**
   * Gets the linux flag.
   *
   * @return true if the os is linux
   */
  public boolean getLinux() {
    return linux;
  }

  /**
   * Sets the linux flag.
   *
   * @param linux true if it's linux
   */
  void setLinux(boolean linux) {
    this.linux = linux;
  }

  /**
   * Gets the windows flag.
   *
   * @return true if the os is windows
   */
  public boolean getWindows() {
    return windows;
  }

  /**
   * Sets the windows flag.
   *
   * @param windows true if it's windows
   */
  void setWindows(boolean windows) {
    this.windows = windows;
  }

  /**
   * Gets the macosx flag.
   *
   * @return true if the os is macosx
   */
  public boolean getMacosx() {
    return macosx;
  }

  /**
   * Sets the macosx flag.
   *
   * @param macosx true if it's macosx
   */
  void setMacosx(boolean macosx) {
    this.macosx = macosx;
  }
}
