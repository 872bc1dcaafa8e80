package de.selnero.ucm.services;

/**
 * Marker type for service operations; it declares no methods.
 */
public interface ISelneroServiceOperation {
}
