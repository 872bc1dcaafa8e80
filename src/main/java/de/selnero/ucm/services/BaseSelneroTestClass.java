package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.IServiceStatus;
import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.constants.TestSelneroServiceConstants;

import intradoc.data.DataBinder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.junit.After;
import org.junit.Before;

/**
 * Class that provides the base functionality for implementing Selnero Tests.  This class provides basic setup and
 * methods for dealing with {@link DataBinder}s.
 * <p>
 * Ensures that each test method has a fresh instance of the test client given by the type parameter.
 *
 * @param <T> {@link ISelneroTestClient} implementation to instantiate
 */
public abstract class BaseSelneroTestClass<T extends ISelneroTestClient> implements ISelneroTestClass, TestSelneroServiceConstants
{

    /**
     * Set in before() and disposed in after(), so each test method works with its own client.
     */
    private ISelneroTestClient testClientInstance;

    /**
     * Setup and initialize before each test method.
     *
     * @throws Exception
     */
    @Before
    public void before()
        throws Exception
    {
        // The type argument needs a public no-argument constructor. Any exception from it fails
        // setup for that test.
        testClientInstance = getTypeParameterClass().newInstance();
    }

    /**
     * Type parameter class.
     *
     * @return Class
     */
    protected Class<T> getTypeParameterClass()
    {
        // Only works when the direct superclass is this class with a concrete type argument, as in
        // ShallowCopyTest. A subclass of such a test gets a plain Class here, and the cast throws
        // ClassCastException.
        Type type = getClass().getGenericSuperclass();
        ParameterizedType paramType = (ParameterizedType)type;
        return (Class<T>)paramType.getActualTypeArguments()[0];
    }

    /**
     * Standard after test instructions.
     */
    @After
    public void after()
    {
        // If before() threw, the field is still null and this call throws NullPointerException.
        getTestClient().dispose();
    }

    /**
     * Returns the test client instance created for the current test.
     *
     * @return instanceof {@link ISelneroTestClient}
     */
    @Override
    public ISelneroTestClient getTestClient()
    {
        return testClientInstance;
    }

    /**
     * Builds {@link DataBinder} particular to common unit test scenarios.
     *
     * @return {@link DataBinder} initialized
     */
    protected DataBinder buildDebugDataBinder()
    {
        DataBinder requestBinder = new DataBinder();
        // Flags are stored as the strings "true" and "false".
        requestBinder.putLocal( IsDebug, Boolean.toString( true ) );
        requestBinder.putLocal( IncludeServiceMessages, Boolean.toString( true ) );
        requestBinder.putLocal( ThrowExceptions, Boolean.toString( false ) );
        return requestBinder;
    }


    protected static IServiceStatus getStatus( DataBinder dataBinder ) {
        // Status must exactly match a ServiceStatus constant name. An unknown name throws
        // IllegalArgumentException, and a missing Status throws NullPointerException.
        return ServiceStatus.valueOf(dataBinder.getLocal(Status));
    }

    protected static IServiceStatus getStatus( DataBinder dataBinder, Class<? extends Enum> clazz ) {
        // The given enum must implement IServiceStatus, otherwise the cast throws
        // ClassCastException.
        return (IServiceStatus) Enum.valueOf(clazz, dataBinder.getLocal(Status));
    }

    protected DataBinder buildDefaultBinder()
    {
        // Unlike buildDebugDataBinder, no debug or exception flags are set.
        return new DataBinder();
    }
}
