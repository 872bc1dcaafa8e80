/*
 * Lists the table names used in a flat XML data set. Each child element of the root is a row named
 * after its table, so the names are gathered in a set, leaving one entry per table in no fixed
 * order.
 */
package de.selnero.ucm.jdbc;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public class DbUnitXmlUtils {

	public static String[] readTablesFromDataSetXml(String xmlFilePath) {
		try {
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities or DTDs
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			File xmlFile = new File(xmlFilePath);
			Document document = builder.build(xmlFile);
			Element rootNode = document.getRootElement();
			Set<String> tablesUsed = new HashSet<>();
			for (Element node : rootNode.getChildren()) {
				tablesUsed.add(node.getName());
			}

			return tablesUsed.toArray(new String[tablesUsed.size()]);

		} catch (Exception e) {
			// Any parse or I/O failure is rethrown unchecked, with the original exception as the
			// cause.
			throw new RuntimeException(e);
		}
	}

}
