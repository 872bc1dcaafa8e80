package de.selnero.ucm.jdbc.h2;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Creates the needed functions and aliases for H2 testing.
 *
 * todo: Probably a simpler way to do this than a directly mapping to H2 alias however unable to find a parser that works well enough.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class OracleH2Functions
{

    // Returns null for null input; otherwise the match count as a string, e.g. "a,b,c" with ","
    // gives 3 parts, so "2". An empty value gives "0".
    public static String regexpCount(String value, String pattern) {
        if (value == null) return null;
        // negative limit keeps trailing empty parts so trailing matches are counted
        return String.valueOf( value.split(pattern, -1).length-1 );
    }
    /**
     * Returns the last day of the month for a given instant
     *
     * @param date - date to return the last day for
     */
    public static Date lastDay(Date date)
    {
        // Uses the default time zone and locale; the time of day in the input is kept.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // getActualMaximum follows the real month length, so a February date in a leap year moves
        // to the 29th.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));

        return c.getTime();
    }

    public static Date toDate(String date, String format)
        throws ParseException
    {
        // Month names from MON are parsed in the default locale.
        return new SimpleDateFormat(getPattern(format)).parse(date);
    }

    // Rewrites Oracle format tokens into SimpleDateFormat letters, e.g. "DD-MON-YYYY HH24:MI"
    // becomes "dd-MMM-yyyy HH:mm" and the 12-hour "HH:MI AM" becomes "hh:mm aa". Upper-case MM
    // passes unchanged and means month in both.
    private static String getPattern(String format)
    {
        format = format.replaceAll("YY", "yy");
        format = format.replaceAll("DD", "dd");
        format = format.replaceAll("(HH|hh)(?!24)", "hh");
        format = format.replaceAll("HH24|hh24", "HH");
        format = format.replaceAll("MON|mon", "MMM");
        format = format.replaceAll("MI|mi", "mm");
        format = format.replaceAll("SS|ss", "ss");
        format = format.replaceAll("AM|PM", "aa");

        return format;
    }

    public static String toChar(String date, String format)
        throws Exception
    {
        SimpleDateFormat sm = new SimpleDateFormat(getPattern(format));
        Date dt;
        // A value longer than 10 characters must be in JDBC timestamp form "yyyy-mm-dd
        // hh:mm:ss[.f]", a shorter one in "yyyy-mm-dd". Other shapes throw
        // IllegalArgumentException, and a null date throws NullPointerException.
        if(date.length() > 10)
        {
            dt = Timestamp.valueOf(date);
        }
        else
        {
            dt = java.sql.Date.valueOf(date);
        }

        return sm.format(dt);
    }
}
