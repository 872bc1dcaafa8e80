/*
 * Builds a query as a left-leaning chain. Each and() or or() wraps the whole tree so far as the
 * left side of a new boolean node, and the next compare call fills that node's empty right side.
 * Calls must alternate, starting with a compare, because the start node already has an empty right
 * slot. Example: matches("a",1).and().starts("b","x") renders as a <matches> `1` <and> b <starts>
 * `x`.
 */
package de.selnero.ucm.idc.query.builder;

public class UcmQueryBuilder implements IUcmQueryBuilder {
  private IUcmQueryClause rootOperation;
  /**
   * This is the newest boolean node, and it reaches every earlier node through its left side.
   */
  private IUcmQueryClause currentOperation;
  /**
   * Set by not() and consumed by the next and() or or(); two not() calls cancel each other out.
   */
  private boolean isNextNot;

  public UcmQueryBuilder() {
    rootOperation = currentOperation = UcmBooleanOperation.empty();
  }

  @Override
  public String toString() {
    // Rendering starts from the newest node. A trailing and() with no compare after it leaves a
    // dangling "<and>" at the end.
    return currentOperation.toString();
  }

  public IUcmQueryBuilder matches(String metaDef, Object value) {
    return addCompareOperation(UcmCompareOperation.matches(metaDef, value));
  }

  public IUcmQueryBuilder starts(String metaDef, Object value) {
    return addCompareOperation(UcmCompareOperation.starts(metaDef, value));
  }

  public IUcmQueryBuilder subString(String metaDef, Object value) {
    return addCompareOperation(UcmCompareOperation.subString(metaDef, value));
  }

  public IUcmQueryBuilder onOrAfter(String metaDef, Object value) {
    return addCompareOperation(UcmCompareOperation.onOrAfter(metaDef, value));
  }

  public IUcmQueryBuilder before(String metaDef, Object value) {
    return addCompareOperation(UcmCompareOperation.before(metaDef, value));
  }

  private IUcmQueryBuilder addCompareOperation(UcmOperation compareOperation) {
    // Only the newest boolean node's empty right slot can take a comparison. Two compare calls in
    // a row throw, because the slot is already filled.
    if (currentOperation instanceof UcmBooleanOperation) {
      UcmBooleanOperation booleanOperation = (UcmBooleanOperation)currentOperation;
      if (booleanOperation.getRight() == null) {
        booleanOperation.setRight(compareOperation);
      } else {
        throw new RuntimeException("Attempting to assign a compare operation when there isn't an available boolean operation!");
      }
    } else {
      throw new RuntimeException("Attempting to assign a compare operation when there isn't an available boolean operation!");
    }

    return this;
  }

  public IUcmQueryBuilder and() {
    UcmBooleanOperation.verifyForBooleanOperation(currentOperation);

    // The right slot stays null until the next compare call. A pending not marks this node, which
    // puts <not> before its right side.
    currentOperation = UcmBooleanOperation.and(currentOperation, null, isNextNot);
    // Reset here so the negation applies to this one node only.
    isNextNot = false;
    return this;
  }

  public IUcmQueryBuilder or() {
    UcmBooleanOperation.verifyForBooleanOperation(currentOperation);
    currentOperation = UcmBooleanOperation.or(currentOperation, null, isNextNot);
    isNextNot = false;
    return this;
  }

  public IUcmQueryBuilder not() {
    isNextNot = !isNextNot;
    return this;
  }
}
