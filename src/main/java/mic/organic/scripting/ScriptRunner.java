package mic.organic.scripting;

import java.io.IOException;
import java.util.Map;

import javax.script.ScriptContext;
import javax.script.ScriptException;

import mic.organic.core.Service;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;

/**
 * Runs a script through ScriptEngine.
 *
 */
public interface ScriptRunner extends Service {
  /** The service name. */
  String SERVICE_NAME = "scriptRunner";

  /** The groovy language. */
  public static final String GROOVY = "groovy";

  /** The freemarker language. */
  public static final String FREEMARKER = "freemarker";

  /** The JS language. */
  public static final String JS = "js";

  /** The OGNL language. */
  public static final String OGNL = "ognl";

  /** The JRUBY language. */
  public static final String JRUBY = "jruby";

  /** The Jython language. */
  public static final String JYTHON = "jython";

  /** The result value attribute. */
  public static final String RESULT = "result";

  /**
   * Returns a human-readable string containing script engine data.
   *
   * @return script engine description
   */
  String scriptEngineDescription();

  /**
   * Reads a script from local file, classpath, web url, etc.
   *
   * @param resourceName
   * The resource name
   *
   * @return the script
   *
   * @throws FileSystemException when we get nosuchfile on loading a script
   * @throws IOException when we cannot read the script
   */
  String loadScript(String resourceName)
      throws FileSystemException, IOException;

  /**
   * Runs a script through Java ScriptEngine.
   *
   *
   * @param language
   * The language in which the script is written
   *
   * @param script
   * The textual representation of the script
   *
   * @param result
   * An initial value for the result (leave to null by default)
   *
   * @param context
   * The context that we want the script to work THROUGH (e.g., initialized
   * by a servlet, through Spring context)
   *
   * @return The return value of the script
   *
   * @throws ScriptException when we get troubles with the script run
   */
  Object runScript(String language, String script,
      Object result, ScriptContext context)
          throws ScriptException;

  /**
   * Runs a script through Java ScriptEngine.
   *
   *
   * @param language
   * The language in which the script is written
   *
   * @param fo
   * The file descriptor for the file containing the script.
   *
   * @param result
   * An initial value for the result (leave to null by default)
   *
   * @param context
   * The context that we want the script to work THROUGH (e.g., initialized
   * by a servlet, through Spring context)
   *
   * @return The return value of the script
   *
   * @throws FileSystemException when we are unable to manage loading of scripts
   * @throws IOException the IoExc when we hit IO troubles with the script
   * @throws ScriptException when we get an ScriptExc on running the script
   */
  Object runScript(String language, FileObject fo,
      Object result, ScriptContext context)
          throws ScriptException, FileSystemException, IOException;

  /**
   * Runs a script through Java ScriptEngine.
   *
   *
   * @param language
   * The language in which the script is written
   *
   * @param fo
   * The file descriptor for the file containing the script.
   *
   * @param result
   * An initial value for the result (leave to null by default)
   *
   * @param params
   * The map containing optional parameters for the script.
   *
   * @param context
   * The context that we want the script to work THROUGH (e.g., initialized
   * by a servlet, through Spring context)
   *
   * @return The return value of the script
   *
   * @throws FileSystemException when we are unable to manage loading of scripts
   * @throws IOException the IoExc when we hit IO troubles with the script
   * @throws ScriptException when we get an ScriptExc on running the script
   */
  Object runScript(String language, FileObject fo,
      Object result, Map<String, Object> params, ScriptContext context)
          throws ScriptException, FileSystemException, IOException;

  /**
   * Runs a script through Java ScriptEngine.
   *
   *
   * @param language
   * The language in which the script is written
   *
   * @param script
   * The textual representation of the script
   *
   * @param result
   * An initial value for the result (leave to null by default)
   *
   * @param params
   * The map containing optional parameters for the script.
   *
   * @param context
   * The context that we want the script to work THROUGH (e.g., initialized
   * by a servlet, through Spring context)
   *
   * @return The return value of the script
   *
   * @throws ScriptException when we get troubles with the script run
   */
  Object runScript(String language, String script,
      Object result, Map<String, Object> params, ScriptContext context)
          throws ScriptException;
  /**
   * Runs a script through Java ScriptEngine.
   *
   *
   * @param language
   * The language in which the script is written
   *
   * @param url
   * The link containing the file descriptor for the script.
   *
   * @param result
   * An initial value for the result (leave to null by default)
   *
   * @param context
   * The context that we want the script to work THROUGH (e.g., initialized
   * by a servlet, through Spring context)
   *
   * @return The return value of the script
   *
   * @throws FileSystemException if we cannot allocate the script for any
   * reason
   * @throws IOException the IoExc when we hit IO troubles with the script
   * @throws ScriptException when we get troubles with the script run
   */
  Object runScriptFromUrl(String language, String url,
      Object result, ScriptContext context)
        throws ScriptException, FileSystemException, IOException;
}
