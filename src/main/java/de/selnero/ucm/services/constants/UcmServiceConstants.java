/*
 * Merges the Content Server constant interfaces into one type and adds a shared date format for
 * the M/dd/yy hh:mm a pattern, which uses a 12-hour clock with an AM/PM marker.
 */
package de.selnero.ucm.services.constants;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public interface UcmServiceConstants extends UcmIdcServices, UcmDefaultMeta, UcmResultParameters, UcmResultSets, UcmExtendedMeta, UcmParameters,
        LinkTypes, ReleaseStates, RevisionSelectionMethods {
    public static final String UCM_DATE_FORMAT_PATTERN = "M/dd/yy hh:mm a";
    /**
     * Shared by every thread, so format and parse take turns on its one calendar.
     */
    public static final DateFormat UCM_DATE_FORMAT = new SimpleDateFormat(UCM_DATE_FORMAT_PATTERN) {
        // Locking these two methods also covers plain format(Date) and parse(String), since
        // DateFormat routes both through them.
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }

        public synchronized Date parse(String text, ParsePosition pos) {
            return super.parse(text, pos);
        }
    };
}
