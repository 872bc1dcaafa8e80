package de.selnero.example;

import de.selnero.ucm.filters.AbstractUpgradeVersionFilter;

import intradoc.data.DataBinder;

/**
 * Installs the example component when the server loads it: its table and the counter of its ids.
 */
public class ExampleUpgradeFilter extends AbstractUpgradeVersionFilter {
    public ExampleUpgradeFilter() {
        super("ExampleComponent", "ExampleComponent", "1.0", 1);
    }

    @Override
    protected void performUpgrade() throws Exception {
        if (!hasTable("ExampleItems")) {
            executeSQLScript("CREATE TABLE ExampleItems (exampleId INT PRIMARY KEY, exampleValue VARCHAR(255));");
            DataBinder counter = new DataBinder();
            counter.putLocal("counterName", "exampleId");
            getWorkspace().execute("INSERT INTO Counters (dCounterName, dNextIndex) VALUES (:counterName, 1)", counter);
        }
    }
}
