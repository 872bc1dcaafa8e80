package de.selnero.ucm.services.constants;

/**
 * Column entries for DatabaseUtils.insertOrUpdate. The first entry is the id column: without a
 * value a row is inserted with the next id of the counter named like the column, with a value
 * that row is updated.
 */
public interface DatabaseConstants {
  enum Type {
    Text,
    Number,
    Date
  }

  class Entry {
    private final String name;
    private final Object value;
    private final Type type;

    public Entry(String name, Object value, Type type) {
      this.name = name;
      this.value = value;
      this.type = type;
    }

    public String getName() {
      return name;
    }

    public Object getValue() {
      return value;
    }

    public Type getType() {
      return type;
    }
  }
}
