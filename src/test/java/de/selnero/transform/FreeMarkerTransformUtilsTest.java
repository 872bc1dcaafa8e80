/*
 * Renders templates from the /templates folder through FreeMarkerTransformUtils. A known template
 * is filled from the context map into a stream, and a missing template must surface as a
 * RuntimeException.
 */
package de.selnero.transform;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class FreeMarkerTransformUtilsTest {
    private final FreeMarkerConfig config = new FreeMarkerConfig(getClass(), "/templates");

    @Test
    public void transform_rendersTemplateWithContext() {
        Map<String, Object> context = new HashMap<String, Object>();
        context.put("name", "UCM");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FreeMarkerTransformUtils.transform(context, "hello.ftl", out, config);
        // Trimmed because the rendered template may end with whitespace.
        Assert.assertEquals("Hello UCM!", out.toString().trim());
    }

    @Test(expected = RuntimeException.class)
    public void transform_missingTemplate() {
        FreeMarkerTransformUtils.transform(new HashMap<String, Object>(), "missing.ftl", new ByteArrayOutputStream(), config);
    }
}
