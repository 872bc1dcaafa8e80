package de.selnero.ucm.services.constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface UcmServiceConstants extends UcmIdcServices, UcmDefaultMeta, UcmResultParameters, UcmResultSets, UcmExtendedMeta, UcmParameters,
        LinkTypes, ReleaseStates, RevisionSelectionMethods {
    /**
     * The pattern uses an unpadded month, a two-digit day and year, and a 12-hour clock (hh runs
     * 01 to 12) with an AM/PM marker.
     */
    public static final String UCM_DATE_FORMAT_PATTERN = "M/dd/yy hh:mm a";
    public static final DateFormat UCM_DATE_FORMAT = new SimpleDateFormat(UCM_DATE_FORMAT_PATTERN);
}
