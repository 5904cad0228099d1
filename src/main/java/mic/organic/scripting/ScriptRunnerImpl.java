package mic.organic.scripting;

import java.io.IOException;
import java.util.Map;

import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.script.SimpleScriptContext;

import mic.organic.vfs.OrganicVfs;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Runs a script through ScriptEngine.
 *
 */
@Service(ScriptRunner.SERVICE_NAME)
public class ScriptRunnerImpl implements ScriptRunner {

  private static Logger logger;

  protected Logger log() {
    if (logger == null) {
      logger = LoggerFactory.getLogger(this.getClass());
    }
    return logger;
  }

  /** The early exit signal from the script. */
  private static final String SCRIPT_EXIT = "scriptExit";

  /** The early exit message. */
  private static final String SCRIPT_EARLY_EXIT_EXCEPTION = "ScriptEarlyExitException";

  /**
   * An exception thrown by the script.
   */
  public static class ScriptEarlyExitException extends Exception {
    /** Initializes the exception. */
    public ScriptEarlyExitException(final String msg) {
      super(msg);
    }
  }

  /**
   * Early exit signal for a script.
   */
  public static class ScriptEarlyExit {
    /**
     * Throws an exception (no exit message).
     * @throws ScriptEarlyExitException the exc
     */
    public void noMessage() throws ScriptEarlyExitException {
      throw new ScriptEarlyExitException(null);
    }

    /**
     * Throws an exception (with exit message).
     * @param msg the message of the exc
     * @throws ScriptEarlyExitException the exc
     */
    public void withMessage(final String msg) throws ScriptEarlyExitException {
      throw new ScriptEarlyExitException(msg);
    }
  }


  /** This is the object required by Java ScriptEngine to do its work. */
  private ScriptEngineManager scriptEngineManager =
      new ScriptEngineManager();

  /**
   * The organic virtual file system.
   */
  @Autowired
  private OrganicVfs organicVfs;

  @Override
  public String scriptEngineDescription() {
    StringBuilder sb = new StringBuilder();
    for (ScriptEngineFactory factory: scriptEngineManager
        .getEngineFactories()){
      sb.append("\nEngine name: " + factory.getEngineName());
      sb.append("\nEngine version: " + factory.getEngineVersion());
      sb.append("\nLanguage name: " + factory.getLanguageName());
      sb.append("\nLanguage version: " + factory.getLanguageVersion());
      sb.append("\nNames this engine is known by:");
      for (String name: factory.getNames()) {
        sb.append(" " + name);
      }
      sb.append("\nFile extensions this engine knows how to handle:");
      for (String extension: factory.getExtensions()) {
        sb.append(" " + extension);
      }
      sb.append("\n-----");
    }

    return sb.toString();
  }

  @Override
  public String loadScript(final String resourceName)
      throws FileSystemException, IOException {
    return organicVfs.loadAsString(resourceName);
  }

  @Override
  public Object runScript(final String language, final String script,
      final Object ret, final Map<String, Object> params,
      ScriptContext context)
          throws ScriptException {
    ScriptEngine scriptEngine =
        scriptEngineManager.getEngineByName(language);
    if (scriptEngine == null) {
      throw new ScriptException("no script engine for language " + language);
    }

    // comment this to avoid early exit signals
    scriptEngine.put(SCRIPT_EXIT, new ScriptEarlyExit());

    if (params != null && params.size() > 0) {
      // create a script context, if needed, for optional parameters
      if (context == null) {
        context = new SimpleScriptContext();
      }
      // add all params
      for (String key: params.keySet()) {
        Object value = params.get(key);
        context.setAttribute(key, value, ScriptContext.ENGINE_SCOPE);
      }
    }

    // add optional return values as attributes, if any
    if (ret != null) {
      if (context == null) {
        context = new SimpleScriptContext();
      }
      // add the return value as script attribute
      context.setAttribute(RESULT, ret, ScriptContext.ENGINE_SCOPE);
    }

    if (context != null) {
      // a script evaluated in its own context looks for the early exit signal there
      context.setAttribute(SCRIPT_EXIT, scriptEngine.get(SCRIPT_EXIT), ScriptContext.ENGINE_SCOPE);
    }

    Object returnValue = null;
    try {
      returnValue =
          ((context != null)
              ? scriptEngine.eval(script, context) :
                scriptEngine.eval(script));
    } catch (ScriptException e1) {
      if (e1.getMessage() == null ||
          !e1.getMessage().contains(SCRIPT_EARLY_EXIT_EXCEPTION)) {
        throw e1;
      }

      /*
       * An exception thrown by a script reaches us wrapped in a
       * ScriptException, so instanceof cannot be used directly: the message
       * is matched by name, and the nested Throwables are walked until the
       * early exit exception (or the end of the chain) is found.
       */
      Throwable next = e1.getCause();
      while (next != null && !(next instanceof ScriptEarlyExitException)) {
        next = next.getCause();
      }
    }

    return returnValue;
  }

  @Override
  public Object runScript(final String language, final String script,
      final Object ret, final ScriptContext context)
          throws ScriptException {
    return runScript(language, script, ret, null, context);
  }

  @Override
  public Object runScriptFromUrl(final String language, final String url,
      final Object ret, final ScriptContext context)
      throws ScriptException, FileSystemException, IOException {
    return runScript(language, loadScript(url), ret, context);
  }

  @Override
  public Object runScript(final String language, final FileObject fo,
      final Object ret, final ScriptContext context)
          throws ScriptException, FileSystemException, IOException {
    return runScript(language, new String(FileUtil.getContent(fo)), ret, null, context);
  }

  @Override
  public Object runScript(final String language, final FileObject fo,
      final Object ret, final Map<String, Object> params,
      final ScriptContext context)
          throws ScriptException, FileSystemException, IOException {
    return runScript(language, new String(FileUtil.getContent(fo)), ret, params, context);
  }

}
