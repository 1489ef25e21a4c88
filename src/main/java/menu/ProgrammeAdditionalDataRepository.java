package menu;

/**
 * Declares no methods; it serves only as a type.
 */
public interface ProgrammeAdditionalDataRepository {}
