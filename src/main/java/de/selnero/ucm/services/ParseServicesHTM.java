/*
 * Loads a UCM services resource file into a ResourceContainer and prints, for each row of each
 * table in it, the service definition that ServiceData builds from that row, followed by that
 * service's action list. It is a single method with no assertions, and everything it finds goes to
 * standard out.
 */
package de.selnero.ucm.services;

import intradoc.common.ResourceContainer;
import intradoc.common.ServiceException;
import intradoc.common.Table;
import intradoc.data.DataException;
import intradoc.data.DataSerializeUtils;
import intradoc.resource.ResourceLoader;
import intradoc.serialize.DataBinderSerializer;
import intradoc.server.ServiceData;

public class ParseServicesHTM
{

    public void test()
        throws ServiceException, DataException
    {

        // The DataBinder serializer is registered process-wide before any resource file is loaded
        // below.
        DataSerializeUtils.setDataSerialize(new DataBinderSerializer());

        ResourceContainer resourceContainer = new ResourceContainer();
        // The path is absolute and fixed, so this only works on a machine where that exact file
        // exists.
        ResourceLoader.loadResourceFile(resourceContainer, "/home/devuser/development/code/project/devuser/trunk/common/src/test/resources/std_services.htm.html");
        for (String key : resourceContainer.m_tables.keySet()) {
            Table table = (Table) resourceContainer.m_tables.get(key);

            for (int i = 0; i < table.getNumRows(); i++) {
                String[] row = table.getRow(i);
                ServiceData serviceData = new ServiceData();
                // Columns are read by position: 0 is passed as the name and 1 and 2 as the rest of
                // the definition, so a row with fewer than three columns throws
                // ArrayIndexOutOfBoundsException.
                serviceData.init(row[0], row[1], row[2]);
                System.out.println("***** NAME                  :" + serviceData.m_name);
                System.out.println("***** CLASS_ID              :" + serviceData.m_classID);
                System.out.println("***** ACCESS LEVEL          :" + serviceData.m_accessLevel);
                System.out.println("***** TEMPLATE PAGE         :" + serviceData.m_htmlPage);
                System.out.println("***** SUBJECTS NOTIFIED     :" + serviceData.m_subjects);
                System.out.println("***** ERROR MESSAGE         :" + serviceData.m_errorMsg);

                System.out.println("***** ACTION LIST *****");
                // Each action is printed through its toString, in its own block.
                for (Object action : serviceData.getActionList()) {
                    System.out.println("***** ACTION *****");
                    System.out.println(action);
                }
                System.out.println("****** END ACTION LIST ******");
            }
        }
    }
}
