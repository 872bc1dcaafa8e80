package de.selnero.ucm.services.constants;

/**
 * Content Server metadata field names.
 */
public interface UcmDefaultMeta {
    /**
     * Each value is the field name itself, so it can serve directly as a binder key or a result
     * set column name.
     */
    public static final String dUser = "dUser";
    public static final String dEmail = "dEmail";

    /**
     * dDocID, dDocName and dID are three separate fields.
     */
    public static final String dDocID = "dDocID";
    /**
     * Document name of the revision.
     * String containing no more than 30 characters.
     * Corresponds to the dDocName revision of this item in the Revisions table.
     */
    public static final String dDocName = "dDocName";
    /**
     * Unique numeric-string identifier of the item.
     * String of integers.
     */
    public static final String dID = "dID";
    public static final String dSource = "dSource";
    /**
     * Main file extension type for the revision.
     * String containing no more than 16 characters.
     */
    public static final String dExtension = "dExtension";
    /**
     * Document type of the revision.
     * String containing no more than 30 characters.
     */
    public static final String dDocType = "dDocType";
    /**
     * Document title of the revision.
     * String containing no more than 60 characters.
     */
    public static final String dDocTitle = "dDocTitle";
    /**
     * User name assigned to the revision sender (to the database).
     * String containing no more than 30 characters.
     */
    public static final String dDocAuthor = "dDocAuthor";
    /**
     * Security group for the revision.
     * String containing no more than 30 characters.
     */
    public static final String dSecurityGroup = "dSecurityGroup";
    /**
     * This is a value, not a field name: the security group called "public". Compare it against
     * the value read from dSecurityGroup.
     */
    public static final String dSecurityGroup_public = "public";
    /**
     * Account for the revision.
     * This is an extended metadata field, which interacts with security roles.
     * String containing no more than 255 characters.
     */
    public static final String dDocAccount = "dDocAccount";
    /**
     * Revision label of the revision.
     * String of no more than 15 digits or alphanumeric characters.
     * Indicates the revision stored in the Revisions table.
     */
    public static final String dRevLabel = "dRevLabel";
    /**
     * Full name of the last user who performed an action on the item (created, checked in, updated, or deleted).
     * String containing no more than 60 characters.
     */
    public static final String dObjectName = "dObjectName";
    /**
     * ID of the item an audit trail entry refers to.
     * String of no more than 30 characters.
     */
    public static final String dObjectID = "dObjectID";
    /**
     * Time at which the audit trail action or message took place.
     */
    public static final String dLogDate = "dLogDate";
    /**
     * Unique integer ID for each audit trail entry stored in the database.
     * String of integers.
     */
    public static final String dAuditTrailID = "dAuditTrailID";
    /**
     * Field names, like dIsRequired and dIsSearchable below.
     */
    public static final String dIsEnabled = "dIsEnabled";
    public static final String dIsOptionList = "dIsOptionList";
    /**
     * Caption to be displayed on a form.
     * String containing no more than 80 characters.
     */
    public static final String dCaption = "dCaption";
    /**
     * This field value will be used in an HTML form.
     * String containing no more than 30 characters.
     */
    public static final String dName = "dName";
    /**
     * Indicates whether user input is required in this field if it appears in a check-in form.
     * Boolean value.
     */
    public static final String dIsRequired = "dIsRequired";
    /**
     * Indicates whether this field should be included in searches run from the Search form.
     * Boolean value.
     */
    public static final String dIsSearchable = "dIsSearchable";
    /**
     * Server date that the revision was checked into the database.
     * Date format.
     */
    public static final String dInDate = "dInDate";
    /**
     * Order number of the field in the metadata.
     * Metadata fields are ordered in the cached metadata files sequentially by this number.
     * String of integers.
     */
    public static final String dOrder = "dOrder";
    /**
     * Default value for this field.
     * String containing no more than 255 characters.
     */
    public static final String dDefaultValue = "dDefaultValue";
    /**
     * Key given to the option list type.
     * This metadata field is paired with dOptionListKey.
     * String.
     */
    public static final String dOptionListType = "dOptionListType";
    /**
     * Value in the option list type that determines the values in the list.
     * String.
     */
    public static final String dOptionListKey = "dOptionListKey";
    /**
     * Metadata field type.
     * String containing no more than 30 characters.
     */
    public static final String dType = "dType";
    /**
     * Used for small sections of text.
     */
    public static final String dType_Text = "Text";
    /**
     * Used for large sections of text.
     */
    public static final String dType_BigText = "BigText";
    /**
     * More values of dType. Like Text and BigText, they are matched against the field's value and
     * are not field names.
     */
    public static final String dType_Int = "Int";
    public static final String dType_Date = "Date";
    public static final String dType_Memo = "Memo";
    /**
     * Name of the workflow step.
     * String containing no more than 30 characters.
     */
    public static final String dWFStepName = "dWFStepName";
    /**
     * Name of the workflow.
     * String containing no more than 60 characters.
     */
    public static final String dWFName = "dWFName";
    /**
     * Action taken on the revision (INSERT, UPDATE, DELETE).
     * String containing no more than 10 characters.
     */
    public static final String dAction = "dAction";
    /**
     * Date on which the audit trail action or message took place.
     */
    public static final String dActionDate = "dActionDate";
    /**
     * Internal name of the metadata field.
     * String containing no more than 30 characters.
     */
    public static final String dMetadataField = "dMetadataField";
    /**
     * New value of the metadata field being changed in this audit trail entry.
     * String containing no more than 255 characters.
     */
    public static final String dNewValue = "dNewValue";
    /**
     * Old value of the metadata field being changed in this audit trail entry.
     * String containing no more than 255 characters.
     */
    public static final String dOldValue = "dOldValue";

    /**
     * Revision number of the content item.
     * String of integers.
     */
    public static final String dRevisionID = "dRevisionID";
    /**
     * Server date/time the content item was first checked in to the database.
     * Date format.
     */
    public static final String dCreateDate = "dCreateDate";
    /**
     * Server date/time the latest update was made to the item before it was retrieved.
     * Date format.
     */
    public static final String dLastModifiedDate = "dLastModifiedDate";
}
