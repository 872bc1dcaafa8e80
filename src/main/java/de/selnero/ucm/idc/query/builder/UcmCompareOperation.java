/*
 * A leaf of the query tree: a field name, an operator text and a value, rendered as one
 * comparison. The static factories fix the operator text, and the builder hangs each result as the
 * right side of a boolean node.
 */
package de.selnero.ucm.idc.query.builder;

public class UcmCompareOperation extends UcmOperation implements IUcmQueryClause {
  private final String clauseString;
  private final String metaDef;
  private final Object value;

  public UcmCompareOperation(String clauseString, String metaDef, Object value) {
    this(clauseString, metaDef, value, false);
  }

  public UcmCompareOperation(String clauseString, String metaDef, Object value, boolean isNot) {
    this.clauseString = clauseString;
    this.metaDef = metaDef;
    this.value = value;
    setNot(isNot);
  }

  @Override
  public String toString() {
    // Example: matches("dDocName", "abc") renders as dDocName <matches> `abc`, and before("x", 5)
    // renders as x < `5`; a null value prints as null.
    return String.format("%s %s `%s`", metaDef, clauseString, value);
  }

  public static UcmOperation matches(String metaDef, Object value) {
    return new UcmCompareOperation("<matches>", metaDef, value);
  }

  public static UcmOperation starts(String metaDef, Object value) {
    return new UcmCompareOperation("<starts>", metaDef, value);
  }

  public static UcmOperation subString(String metaDef, Object value) {
    return new UcmCompareOperation("<substring>", metaDef, value);
  }

  public static UcmOperation onOrAfter(String metaDef, Object value) {
    return new UcmCompareOperation(">=", metaDef, value);
  }

  public static UcmOperation before(String metaDef, Object value) {
    return new UcmCompareOperation("<", metaDef, value);
  }
}
