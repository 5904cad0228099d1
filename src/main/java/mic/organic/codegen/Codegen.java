/*
 * Contract for a code generator: produce codes, and write and reload its state as a string.
 */
package mic.organic.codegen;

/**
 * Codegen must be thread safe !
 */
public interface Codegen {
	public Object generateCode();
	public CodegenStateModel getCodeGeneratorState();

	public void configure(CodegenStateModel codeGeneratorState);

	public String saveState();

	public void restoreState(CodegenStateModel codeGeneratorState);
}
