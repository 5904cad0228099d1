/*
 * Builds a code generator from its stored state model.
 */
package mic.organic.codegen;

import mic.organic.core.OrganicException;

public interface CodegenFactory {
	public Codegen createCodegen(CodegenStateModel codeGeneratorState) throws OrganicException;
}
