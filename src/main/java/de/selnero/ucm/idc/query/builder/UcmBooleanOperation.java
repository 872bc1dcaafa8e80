/*
 * A boolean node of the query tree joins a left and a right clause with <and> or <or>, and can
 * negate its right side. Instances come only from the static factories, which set the operator
 * text once. empty() gives a node with no operator that renders as an empty string; the builder
 * uses it as its start node.
 */
package de.selnero.ucm.idc.query.builder;

public class UcmBooleanOperation extends UcmOperation {
  /**
   * Null only for the empty() node.
   */
  private String operationString;

  private UcmBooleanOperation(IUcmQueryClause left, IUcmQueryClause right, boolean isNot) {
    setLeft(left);
    setRight(right);
    setNot(isNot);
  }

  @Override
  public String toString() {
    // Null parts are skipped and trim() drops the edge spaces. and(a, b) gives "a <and> b", and(a,
    // null) gives "a <and>", empty() gives "". A negated node puts <not> before its right side.
    StringBuilder stringBuilder = new StringBuilder();
    if (getLeft() != null) stringBuilder.append(getLeft());
    if (getOperationString() != null) stringBuilder.append(" ").append(getOperationString()).append(isNot() ? " <not> " : " ");
    if (getRight() != null) stringBuilder.append(getRight());
    return stringBuilder.toString().trim();
  }

  /**
   * The builder passes a null right side here and fills it with the next comparison.
   */
  public static UcmBooleanOperation and(IUcmQueryClause left, IUcmQueryClause right, boolean isNot) {
    return new UcmBooleanOperation(left, right, isNot).setOperationString("<and>");
  }

  public static UcmBooleanOperation or(IUcmQueryClause left, IUcmQueryClause right, boolean isNot) {
    return new UcmBooleanOperation(left, right, isNot).setOperationString("<or>");
  }

  public static IUcmQueryClause empty() {
    return new UcmBooleanOperation(null, null, false);
  }

  private String getOperationString() {
    return operationString;
  }

  /**
   * The operator text can be written only once: a second call throws, so each factory result
   * carries exactly one operator.
   */
  private UcmBooleanOperation setOperationString(String operationString) {
    if (getOperationString() == null) {
      this.operationString = operationString;
    } else {
      throw new RuntimeException("Already previously set to: " + getOperationString());
    }
    return this;
  }

  /**
   * Throws NullPointerException when there is no current clause to wrap; otherwise it does
   * nothing.
   */
  public static void verifyForBooleanOperation(IUcmQueryClause currentOperation) {
    if (null == currentOperation) throw new NullPointerException();
  }
}
