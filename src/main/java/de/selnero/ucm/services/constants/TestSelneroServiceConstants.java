package de.selnero.ucm.services.constants;

/**
 * Adds no members; every SelneroServiceConstants constant is reachable under this name.
 */
public interface TestSelneroServiceConstants extends SelneroServiceConstants {
}
