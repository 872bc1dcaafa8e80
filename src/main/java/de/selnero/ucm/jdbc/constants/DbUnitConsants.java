package de.selnero.ucm.jdbc.constants;

/**
 * Interface that defines constants used for dbUnit testing.
 *
 */
public interface DbUnitConsants {

   
    /**
     * The key to use to lookup if the dbUnit.properties has a value for overwrite
     * (default: false).  If this is true then the dbUnit tables will be nuked before
     * any tests are run.  If this is false then the tables will not be nuked and loaded with dbUnit dump data.
     */
    public final static String DBUNIT_OVERRIDE_DUMP = "dbunit.overrideDump";
    /**
     * Item key for specific dbunit data type factory to use.  Values used are defined by DBUnit lib in
     * <code>org.dbunit.dataset.datatype.DefaultDataTypeFactory</code>.
     */
    public final static String DBUNIT_DATA_TYPE_FACTORY = "dbunit.dataTypeFactory";

    /**
     * XML representation of the database used for dbUnit testing.  This is a flat xml file that can be generated using
     * dbUnits ant <code>org.dbunit.ant.ExportDatabase</code> or its command line variant.  It can also be generated in
     * DbVisualizer using the export as xml flat file feature.
     * <p>
     * This file is used to delete data out of database tables prior to loading data.  Use this file to include every
     * table in the schema that is included with dbUnit dump.
     */
    public final static String DBUNIT_DATA_SET_XML_PATH = "dbunit.dataSet.xmlPath";
    /**
     * Base location that is used to lookup the .sql files used to setup the dbUnit database.
     */
    public final static String DBUNIT_BASE_SQL_LOCATION = "dbunit.baseSqlLocation";

    
    
}
