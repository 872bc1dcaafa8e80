/*
 * Fluent contract for composing a query: every method returns the builder, so compare calls and
 * the and, or and not calls can be chained.
 */
package de.selnero.ucm.idc.query.builder;

public interface IUcmQueryBuilder {
  IUcmQueryBuilder matches(String metaDef, Object value);

  IUcmQueryBuilder starts(String metaDef, Object value);

  IUcmQueryBuilder subString(String metaDef, Object value);

  IUcmQueryBuilder onOrAfter(String metaDef, Object value);

  IUcmQueryBuilder before(String metaDef, Object value);

  IUcmQueryBuilder and();

  IUcmQueryBuilder or();

  IUcmQueryBuilder not();
}
