/*
 * Renders a FreeMarker template with a data map into an output stream, building a new
 * Configuration on every call from the class and directory held in a FreeMarkerConfig.
 */
package de.selnero.transform;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Map;

public final class FreeMarkerTransformUtils {

    private FreeMarkerTransformUtils() {
    }

    public static void transform(Map<String, Object> context, String templateFilename, OutputStream outputStream, FreeMarkerConfig config) {
        try {
            Writer writer = new PrintWriter(outputStream);
            Configuration cfg = new Configuration();
            cfg.setClassForTemplateLoading(config.getCallingClass(), config.getTemplateDirectory());
            Template template = cfg.getTemplate(templateFilename);
            template.process(context, writer);
            // Flushes buffered output without closing the writer, so the caller still owns
            // outputStream and must close it.
            writer.flush();
        } catch (Exception e) {
            // Any failure, such as a missing template or a render error, is rethrown unchecked
            // with the original as its cause.
            throw new RuntimeException(e);
        }
    }
}
