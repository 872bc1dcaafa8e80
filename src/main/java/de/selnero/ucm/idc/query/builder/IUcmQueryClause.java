/*
 * Marker type shared by every node of a query tree; it declares no methods.
 */
package de.selnero.ucm.idc.query.builder;

public interface IUcmQueryClause {
}
