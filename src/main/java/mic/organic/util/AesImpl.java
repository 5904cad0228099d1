package mic.organic.util;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.codec.Hex;

/**
 * Encrypts a message, or decrypts an encrypted message, through AES.
 *
 */
public class AesImpl implements Aes {

  private static Logger logger;

  protected Logger log() {
    if (logger == null) {
      logger = LoggerFactory.getLogger(this.getClass());
    }
    return logger;
  }


  /**
   * The algorithm.
   */
  private String algorithm = "AES";

  /**
   * This is the secret spec key.
   *
   * The default is initialized with a randomly generated key.
   */
  private SecretKeySpec secretKeySpec;

  /**
   * Builds an AesImpl instance with a randomly generated secret.
   * @throws NoSuchAlgorithmException no matching algorithm exception
   */
  public AesImpl() throws NoSuchAlgorithmException {
    KeyGenerator kgen = KeyGenerator.getInstance(algorithm);

    kgen.init(128);
    secretKeySpec = new SecretKeySpec(kgen.generateKey().getEncoded(), algorithm);
  }

  /**
   * Constructor.
   *
   * @param secret the secret to apply
   * @throws NoSuchAlgorithmException the exc
   */
  public AesImpl(final String secret) throws NoSuchAlgorithmException {
    this();
    setSecret(secret);
  }

  /**
   * Builds an AesImpl instance.
   *
   * @param context the JNDI initial context
   *
   * @throws NoSuchAlgorithmException no such algorithm found
   * @throws NamingException when we hit naming issues
   */
  public AesImpl(final Context context)
      throws NoSuchAlgorithmException, NamingException {
    this();
    Object o = context.lookup(AES_SECRET_DEFAULT_JNDI_NAME);
    if (o instanceof String) {
      setSecret((String) o);
    } else {
      log().info(
          "the object from jndi properties is not a string, but a={}",
          o.getClass().getName());
    }
  }

  @Override
  public void setSecret(final String secretValue) {
    // Generate a key
    KeyGenerator kgen = null;
    try {
      kgen = KeyGenerator.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      // silently stay null
    }
    kgen.init(128);

    String secret = StringUtils.leftPad(secretValue, 16);
    byte[] key = secret.getBytes();
    // A key of any other length than 16, 24 or 32 bytes (a longer or multibyte secret) is not
    // valid for AES: such a secret is hashed to a 32-byte key.
    if (key.length != 16 && key.length != 24 && key.length != 32) {
      try {
        key = MessageDigest.getInstance("SHA-256").digest(key);
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
    }

    secretKeySpec = new SecretKeySpec(key,
        algorithm);
  }

  /**
   * Builds a cipher.
   *
   *
   *
   * @return The Cipher objects
   *
   */
  private Cipher buildCipher() throws NoSuchPaddingException {
    Cipher cipher = null;
    try {
      cipher = Cipher.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      // silently stay null
    }
    return cipher;
  }

  @Override
  public byte[] encrypt(final byte[] message)
      throws NoSuchPaddingException, InvalidKeyException,
      IllegalBlockSizeException, BadPaddingException {

    Cipher cipher = buildCipher();
    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);


    return cipher.doFinal(message);
  }

  @Override
  public byte[] decrypt(final byte[] encrypted) throws NoSuchPaddingException,
  InvalidKeyException,
  IllegalBlockSizeException, BadPaddingException {
    Cipher cipher = buildCipher();
    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

    return cipher.doFinal(encrypted);
  }

  @Override
  public String encryptAsHex(final byte[] message)
      throws InvalidKeyException,
      NoSuchPaddingException,
      IllegalBlockSizeException,
      BadPaddingException {
    return new String(Hex.encode(encrypt(message)));
  }

}
