/*
 * Pairs the class whose resources FreeMarker loads templates through with the template directory
 * that FreeMarkerTransformUtils.transform passes to setClassForTemplateLoading.
 */
package de.selnero.transform;

/**
 * Holds configuration parameters
 */
public class FreeMarkerConfig {

    private Class callingClass;
    private String templateDirectory;

    /**
     *
     * @param callingClass callingclass
     * @param templateDirectory the template directory
     */
    public FreeMarkerConfig(Class callingClass, String templateDirectory) {
        this.callingClass = callingClass;
        this.templateDirectory = templateDirectory;
    }

    public Class getCallingClass() {
        return callingClass;
    }

    public String getTemplateDirectory() {
        return templateDirectory;
    }
}
