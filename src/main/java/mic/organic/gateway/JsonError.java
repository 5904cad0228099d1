/*
 * Error codes that JsonException assigns by cause type, with Generic as its fallback.
 */
package mic.organic.gateway;

public enum JsonError {

	AllFine, Generic, DuplicatedField, DataIntegrityViolation

}
