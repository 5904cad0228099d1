/*
 * Holds the state model a code generator was configured with, for subclasses and the service to
 * read.
 */
package mic.organic.codegen;

public abstract class AbstractCodegen implements Codegen {
	private CodegenStateModel codeGeneratorState;

	@Override
	public CodegenStateModel getCodeGeneratorState() {
		return codeGeneratorState;
	}

	public void setCodeGeneratorState(CodegenStateModel codeGeneratorState) {
		this.codeGeneratorState = codeGeneratorState;
	}
}
