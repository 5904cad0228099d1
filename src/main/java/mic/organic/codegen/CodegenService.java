/*
 * Service for named code generators: registering them from state models, looking them up, and
 * producing a rendered code by name with optional context values.
 */
package mic.organic.codegen;

import java.util.Collection;

import mic.organic.core.OrganicException;
import mic.organic.core.Service;

public interface CodegenService extends Service {
	String SERVICE_NAME = "codegenService";
	/**
	 * The class name the state model puts in place of the literal DEFAULT_CODE_FACTORY given as a
	 * factory class.
	 */
	String DEFAULT_CODE_FACTORY = "mic.organic.codegen.DefaultCodegenFactory";
	String DEFAULT_CODE_GENERATOR = "default";
	String CODE_GENERATOR_INBOX = "inbox";
	String DEFAULT_CODE_GENERATOR_FOLDER = "folder";

	public String generateCode(String codeGenerator) throws OrganicException;
	public String generateCode(String codeGenerator, CodegenContext context) throws OrganicException;
	public void cancelCode(String codeGenerator, String code) throws OrganicException;

	public void registerCodegen(CodegenStateModel codeGeneratorState) throws OrganicException;
	public void unregisterCodegen(String codeGenerator) throws OrganicException;
	public void restoreCodegenStates() throws OrganicException;

	public Codegen findCodegen(String codeGenerator);
	public Collection<Codegen> findCodegenList();
}
