/*
 * Shared state for query nodes: optional left and right child clauses and a negation flag. The
 * children can only be set from subclasses or from this package, through the protected setters.
 */
package de.selnero.ucm.idc.query.builder;

public class UcmOperation implements IUcmQueryClause {
  private IUcmQueryClause left;
  private IUcmQueryClause right;
  private boolean isNot;

  public void setNot(boolean not) {
    isNot = not;
  }

  public boolean isNot() {
    return isNot;
  }

  protected void setLeft(IUcmQueryClause left) {
    this.left = left;
  }

  protected IUcmQueryClause getLeft() {
    return left;
  }

  protected IUcmQueryClause getRight() {
    return right;
  }

  protected void setRight(IUcmQueryClause right) {
    this.right = right;
  }
}
