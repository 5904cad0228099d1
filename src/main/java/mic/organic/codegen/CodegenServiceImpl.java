/*
 * Keeps a registry of live code generators keyed by their code and produces rendered codes from
 * them. At startup each configured state model is registered, preferring a stored row with the
 * same code so a generator resumes where it stopped. Registering builds the generator through the
 * factory class named in the model, then stores its state. Generating takes the next raw code from
 * the generator, stores the new state, and renders the model's pattern as a FreeMarker template
 * with the code in the context.
 */
package mic.organic.codegen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.script.ScriptException;
import javax.script.SimpleScriptContext;

import mic.organic.core.OrganicException;
import mic.organic.scripting.ScriptRunner;

import org.apache.commons.lang.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = CodegenService.SERVICE_NAME)
public class CodegenServiceImpl implements CodegenService {
	private static Logger logger;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}

	@Autowired
	private CodegenStateDao codegenStateDao;
	@Autowired
	private ScriptRunner scriptRunner;
	private List<CodegenStateModel> codeGeneratorList = new ArrayList<CodegenStateModel>();
	/**
	 * In-memory registry from code to generator; lookups read it without taking the service lock.
	 */
	private Map<String, Codegen> codeGeneratorMap = new ConcurrentHashMap<String, Codegen>();

	public void setCodeGeneratorList(List<CodegenStateModel> codeGeneratorList) {
		this.codeGeneratorList = codeGeneratorList;
	}

	@PostConstruct()
	public void configure() {
		// A failing entry is logged and skipped so the others still register.
		for (CodegenStateModel codegenState : codeGeneratorList) {
			CodegenStateModel savedCodegenState = codegenStateDao.findByCode(codegenState.getCode());
			if (savedCodegenState != null) {
				log().debug("codegenState.code={} is already registered, restore it later", codegenState.getCode());
				codegenState = savedCodegenState;
			}
			try {
				registerCodegen(codegenState);
			} catch (OrganicException e) {
				log().warn("cannot register CodeGeneratorState.code={}: {}", codegenState.getCode(), e.getMessage());
			}
		}
		log().debug("Codegen list:");
		for (String key : codeGeneratorMap.keySet()) {
			log().debug(" - Codegen: {}", key);
		}
	}

	/**
	 * The factory class is loaded by name and needs a public no-argument constructor. With create
	 * set, the generator is configured from its factory arguments as new; otherwise it restores
	 * itself from the saved state string. Class loading and instantiation errors are logged and
	 * rethrown as OrganicException.
	 */
	private Codegen createCodeGenerator(CodegenStateModel codegenState, boolean create) throws OrganicException {
		try {
			String factoryClassName = codegenState.getFactoryClass();
			Class<CodegenFactory> factoryClass = (Class<CodegenFactory>) Class.forName(factoryClassName);
			CodegenFactory codegenFactory = factoryClass.newInstance();
			Codegen codegen = codegenFactory.createCodegen(codegenState);
			if (create) {
				codegen.configure(codegenState);
			} else {
				codegen.restoreState(codegenState);
			}
			return codegen;
		} catch (ClassNotFoundException e) {
			log().warn(e.getMessage());
			throw new OrganicException(e);
		} catch (InstantiationException e) {
			log().warn(e.getMessage());
			throw new OrganicException(e);
		} catch (IllegalAccessException e) {
			log().warn(e.getMessage());
			throw new OrganicException(e);
		}
	}

	private void saveState(Codegen codegen, CodegenStateModel codegenState) {
		codegenState.setState(codegen.saveState());
		codegenStateDao.update(codegenState);
	}

	@Override
	@Transactional()
	public synchronized void registerCodegen(CodegenStateModel codegenState) throws OrganicException {
		// Registering a code that is already registered does nothing; the lock keeps the check and
		// the put together.
		if (codeGeneratorMap.get(codegenState.getCode()) != null) {
			log().debug("codegenState {} already exists", codegenState.getCode());
		} else {
			Codegen codegen = null;
			// An id of 0 means the model was never stored: the row is inserted first and the
			// generator starts fresh, while a stored model is restored.
			if (codegenState.getId() == 0) {
				codegenStateDao.create(codegenState);
				codegen = createCodeGenerator(codegenState, true);
			} else {
				codegen = createCodeGenerator(codegenState, false);
			}
			// Stores the starting state at once, so a counter with beginIndex=100 saves "100"
			// before any code is handed out.
			saveState(codegen, codegenState);
			codeGeneratorMap.put(codegenState.getCode(), codegen);
		}
	}

	@Override
	@Transactional()
	public void unregisterCodegen(String codegenName) throws OrganicException {
		// Only the in-memory entry is removed; the stored row stays, so restoreCodegenStates
		// registers it again.
		codeGeneratorMap.remove(codegenName);
	}

	@Override
	@Transactional()
	public void restoreCodegenStates() throws OrganicException {
		for (CodegenStateModel codegenState : codegenStateDao.findAll()) {
			registerCodegen(codegenState);
		}
	}

	@Override
	@Transactional()
	public Codegen findCodegen(String codegenName) {
		return codeGeneratorMap.get(codegenName);
	}

	@Override
	@Transactional()
	public Collection<Codegen> findCodegenList() {
		// Returns a live view of the registry, so later registrations show up in it.
		return codeGeneratorMap.values();
	}

	private String renderPattern(CodegenStateModel codegenState, CodegenContext codegenContext) throws OrganicException, ScriptException {
		SimpleScriptContext context = new SimpleScriptContext();
		Map<String, Object> params = codegenContext.getContextMap();
		// The engine returns the rendered text from eval, and that text is the result.
		Object code = scriptRunner.runScript(ScriptRunner.FREEMARKER, codegenState.getPattern(), null, params, context);
		return String.valueOf(code);
	}

	@Override
	@Transactional()
	public String generateCode(String codegenName) throws OrganicException {
		return generateCode(codegenName, null);
	}

	@Override
	@Transactional()
	public String generateCode(String codegenName, CodegenContext codegenContext) throws OrganicException {
		Codegen codegen = findCodegen(codegenName);
		if (codegen == null) {
			// An unregistered name fails before any code is taken.
			throw new OrganicException("codegen does not exists :" + codegenName);
		}
		CodegenStateModel codegenState = codegen.getCodeGeneratorState();
		Object code;
		// The state is saved before rendering, so a code is used up even if rendering fails. The
		// lock keeps each code and the state saved after it together, in the order of the codes.
		synchronized (codegen) {
			code = codegen.generateCode();
			saveState(codegen, codegenState);
		}

		// The "code" entry overwrites any caller value of that name; with a pattern "INV-${code}"
		// and a counter at 7 the result is "INV-7".
		if (codegenContext == null) {
			codegenContext = new CodegenContext();
		}
		codegenContext.add("code", code);

		String codeString = null;
		try {
			// A rendering failure is logged and the method returns null.
			codeString = renderPattern(codegenState, codegenContext);
		} catch (ScriptException e) {
			log().warn(e.getMessage(), e);
		}
		return codeString;
	}

	@Override
	@Transactional()
	public void cancelCode(String codegenName, String code) throws OrganicException {
		throw new NotImplementedException();
	}
}
