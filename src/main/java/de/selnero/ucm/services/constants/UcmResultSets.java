package de.selnero.ucm.services.constants;

/**
 * Names passed to getResultSet on a response binder, as ServiceWorkbench does with SearchResults.
 * DOC_INFO is also declared in UcmIdcServices, so through UcmServiceConstants an unqualified
 * DOC_INFO is ambiguous and will not compile; qualify it.
 */
public interface UcmResultSets {
    String SearchResults = "SearchResults";
    String RelatedContent = "RelatedContent";
    String RelatedTypeInfo = "RelatedTypeInfo";

    /**
     * Result set used to describe the document/revision and its metadata.
     */
    String DOC_INFO = "DOC_INFO";
    String DocMetaDefinition = "DocMetaDefinition";
    String REVISION_HISTORY = "REVISION_HISTORY";
    String USER_INFO = "USER_INFO";
}
