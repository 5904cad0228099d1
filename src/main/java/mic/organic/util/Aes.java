package mic.organic.util;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Encrypts a message, or decrypts an encrypted message, through AES.
 *
 */
public interface Aes {
  /**
   * The JNDI resource name for the default aes secret key.
   *
   * Such secret value will be taken by the encryption/decryption
   * functionalities.
   *
   * To set this value just set a java:organic JNDI entry, like in the
   * following example:
   *
   * <pre>
   * &lt;?xml version="1.0" encoding="UTF-8"?&gt;
   * &lt;Context
   *   override="false"
   *   reloadable="true"
   *   privileged="true"
   *   docBase=""&gt;
   *   &lt;WatchedResource&gt;${catalina.base}/conf/web.xml&lt;/WatchedResource&gt;
   *   &lt;Environment
   *       name="user.home"
   *       value="/home/user"
   *       type="java.lang.String"
   *       override="false" /&gt;
   *
   *    &lt;!--
   *      This is all the JNDI configuration for Organic.
   *      (note that the organic namespace is "java:organic")
   *    --&gt;
   *    &lt;Resource
   *      name="java:organic/secret"
   *      type="java.lang.String"
   *      scope="Shareable"
   *      factory="org.apache.naming.factory.BeanFactory"
   *      value="YOUR_SECRET_HERE"
   *    /&gt;
   * &lt;/Context&gt;
   * </pre>
   *
   *
   * @see AesImpl
   */
  public static final String AES_SECRET_DEFAULT_JNDI_NAME =
      "java:organic/secret";

  /**
   * Set the default secret.
   *
   * @param secretValue the secret value
   */
  void setSecret(String secretValue);

  /**
   * Encrypts a message (AES).
   *
   * @param message the message to encrypt
   *
   * @return the encrypted message
   *
   * @throws NoSuchPaddingException whenever
   * @throws InvalidKeyException whenever
   * @throws IllegalBlockSizeException whenever
   * @throws BadPaddingException whenever
   */
  byte[] encrypt(byte[] message)
      throws NoSuchPaddingException,
      InvalidKeyException,
      IllegalBlockSizeException,
      BadPaddingException;

  /**
   * Encrypts a message (AES), and return as an hex string.
   *
   * @param message the message to encrypt
   *
   * @return
   * an hex string representing the encrypted message
   *
   * @throws InvalidKeyException in case we get an invalid Key to encrypt
   * @throws NoSuchPaddingException if we hit troubles with the padding
   * @throws IllegalBlockSizeException wrong block size
   * @throws BadPaddingException bad padding
   */
  String encryptAsHex(byte[] message)
      throws InvalidKeyException,
      NoSuchPaddingException,
      IllegalBlockSizeException,
      BadPaddingException;

  /**
   * Decrypts an encrypted message (AES).
   *
   * @param encrypted The encoded message
   *
   *
   * @return the decoded message
   *
   * @throws NoSuchPaddingException whenever
   * @throws InvalidKeyException whenever
   * @throws IllegalBlockSizeException whenever
   * @throws BadPaddingException whenever
   */
  byte[] decrypt(byte[] encrypted) throws NoSuchPaddingException,
  InvalidKeyException,
  IllegalBlockSizeException, BadPaddingException;
}
