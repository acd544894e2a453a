/*
 * Provides static helpers that format and parse dates and times, parse comma-separated schedule
 * and history records, set, clear and test status bit masks, map the running operating system to a
 * numeric code, fill placeholders in message text, and check, normalise and compare IPv4 and IPv6
 * address text. The parsers return 1 on success and -1 on failure. They hand their values back
 * through the public static sutil fields, so a caller reads sutilYear, sutilHour and the rest
 * right after a call that returned 1, before another parse runs. The record parsers call
 * getDateData and getTimeData, which write those same fields while the record is still being read.
 * Several helpers run system commands or resolve host names and fall back to fixed defaults when
 * that fails.
 */
package privozo;

import com.adventnet.snmp.snmp2.SnmpPDU;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;

import monitor1.Monitor1;

import santak.tool.Strtool;

import sclass.SPreferenceClass;
import sclass.SVersionClass;

public class sutil 
{

	/**
	 * Holds the result of the last successful date parse: getDateData stores year, month (1 to 12)
	 * and day here. It also sets sutilWeek from Date.getDay (0 for Sunday) and sutilMinSecs, the
	 * epoch milliseconds at local midnight of that day. The record parsers store their own decoded
	 * values in these fields as well.
	 */
	public static int sutilYear;
	public static int sutilMonth;
	public static int sutilDay;
	/**
	 * sutilFirst and sutilSecond serve two roles. getDateData and getTimeData store separator
	 * positions in them. The two schedule record parsers later store the action and frequency
	 * values in them.
	 */
	public static int sutilFirst;
	public static int sutilSecond;
	/**
	 * Written only by SNMPSchDownTestStringtoData, together with sutilDays and sutilUPSList.
	 */
	public static int sutilDelay;
	public static int sutilWeek;
	public static long sutilMinSecs;
	/**
	 * getTimeData fills sutilHour, sutilMin and sutilSec. SNMPHistoryOperatorStringtoData also
	 * stores the year, month and day of a range's second date in them.
	 */
	public static int sutilHour;
	public static int sutilMin;
	public static int sutilSec;
	/**
	 * SNMPHistoryOperatorStringtoData writes sutilString1 to sutilString3: the action field, the
	 * file field, and the marker ALL or RANGE.
	 */
	public static String sutilString1;
	public static String sutilString2;
	public static String sutilString3;
	public static String sutilString4;
	public static String sutilString5;
	public static String sutilString6;
	public static String sutilString7;
	/**
	 * Receives the outlet number parsed by SNMPSchOutletStringtoData.
	 */
	public static int sutilInt1;
	public static int sutilInt2;
	public static int sutilInt3;
	public static int sutilInt4;
	public static int sutilInt5;
	public static int sutilInt6;
	public static int sutilDays;
	public static String sutilUPSList;
	
	/**
	 * A shared instance that lets static code such as getPath call the instance methods replaceAll
	 * and replace.
	 */
	public static sutil tool = new sutil();

/**年月日的格式轉換@param dateFormat*/
public static String dateLongToString(int dateFormat, long tmpLong, int style, int language) {
        // Formats epoch milliseconds in the JVM's local time zone as a date followed by HH:mm:ss.
        // Any time of zero or below returns the empty string.
        String result = "";
        if ( tmpLong > 0 ) {
                // The deprecated Date getters return the year minus 1900 and a zero-based month,
                // so both are shifted back before use.
                Date today = new Date(tmpLong);
                String yearString = String.valueOf(today.getYear() + 1900);
                String monthString;
                // A raw month below 9 (January to September) is still one digit after adding 1, so
                // it gets a leading zero. For example, raw month 2 becomes "03".
                if ( today.getMonth() < 9 ) {
                        monthString = "0" + String.valueOf(today.getMonth() + 1);
                }
                else {
                        monthString = String.valueOf(today.getMonth() + 1);
                }

                String dayString;
                if ( today.getDate() <= 9 ) {
                        dayString = "0" + String.valueOf(today.getDate());
                }
                else {
                        dayString = String.valueOf(today.getDate());
                }
                String hourString;
                if ( today.getHours() <= 9 ) {
                        hourString = "0" + String.valueOf(today.getHours());
                }
                else {
                        hourString = String.valueOf(today.getHours());
                }
                String minString;
                if ( today.getMinutes() <= 9 ) {
                        minString = "0" + String.valueOf(today.getMinutes());
                }
                else {
                        minString = String.valueOf(today.getMinutes());
                }
                String secString;
                if ( today.getSeconds() <= 9 ) {
                        secString = "0" + String.valueOf(today.getSeconds());
                }
                else {
                        secString = String.valueOf(today.getSeconds());
                }

				String timeString = hourString + ":";
                timeString = timeString + minString;
                timeString = timeString + ":";
                timeString = timeString + secString;
                String dateString;
                // dateFormat 1 gives MM/dd/yyyy, 2 gives dd/MM/yyyy, and any other value gives
                // yyyy/MM/dd. For example, month 3 and day 5 give 03/05/yyyy, 05/03/yyyy or
                // yyyy/03/05.
                switch ( dateFormat ) {
                case 1:
                        dateString = monthString + "/";
                        dateString = dateString + dayString;
                        dateString = dateString + "/";
                        dateString = dateString + yearString;
                        break;
                case 2:
                        dateString = dayString + "/";
                        dateString = dateString + monthString;
                        dateString = dateString + "/";
                        dateString = dateString + yearString;
                        break;
                default:
                        dateString = yearString + "/";
                        dateString = dateString + monthString;
                        dateString = dateString + "/";
                        dateString = dateString + dayString;
                        break;
                }
                // Picks the separator between the date and the time: style 2 uses a comma, styles
                // 3 and 4 a single space, and any other style two spaces.
                switch ( style ) {
                case 2:
                        result = dateString + ",";
                        result = result + timeString;
                        break;
                case 3:
                case 4:
                        result = dateString + " ";
                        result = result + timeString;
                        break;
                default:
                        result = dateString + "  ";
                        result = result + timeString;
                        break;
                }
        }
        return result;
	}

/**把年月日以規定的格式顯示@param dateFormat*/
public static String toDateFormat(int dateFormat, int year, int month, int day) 
{
        // Uses the same dateFormat codes as dateLongToString, but takes the parts as separate
        // numbers. Month and day below 10 get one leading zero; the year is written as given.
        String result = "";
        String yearString = String.valueOf(year);
        String monthString = String.valueOf(month);
        if ( month >= 10 ) {
                monthString = String.valueOf(month);
        }
        else {
                monthString = "0" + String.valueOf(month);
        }
        String dayString = String.valueOf(day);
        if ( day >= 10 ) {
                dayString = String.valueOf(day);
        }
        else {
                dayString = "0" + String.valueOf(day);
        }
        switch ( dateFormat ) {
        case 1:
                result = monthString + "/";
                result = result + dayString;
                result = result + "/";
                result = result + yearString;
                break;
        case 2:
                result = dayString + "/";
                result = result + monthString;
                result = result + "/";
                result = result + yearString;
                break;
        default:
                result = yearString + "/";
                result = result + monthString;
                result = result + "/";
                result = result + dayString;
        }
        return result;
	}//toDateFormat

/**時分秒的格式顯示@param hour*/	
public static String toTimeFormat(int hour, int min, int sec) 
{
        // Pads hour, minute and second to two digits when below 10. For example, 7, 5, 30 gives
        // "07:05:30".
        String result = "";
        String hourString = String.valueOf(hour);
        if ( hour >= 10 ) {
                hourString = String.valueOf(hour);
        }
        else {
                hourString = "0" + String.valueOf(hour);
        }
        String minString = String.valueOf(min);
        if ( min >= 10 ) {
                minString = String.valueOf(min);
        }
        else {
                minString = "0" + String.valueOf(min);
        }
        String secString = String.valueOf(sec);
        if ( sec >= 10 ) {
                secString = String.valueOf(sec);
        }
        else {
                secString = "0" + String.valueOf(sec);
        }
        result = hourString + ":";
        result = result + minString;
        result = result + ":";
        result = result + secString;
        return result;
	}//toTimeFormat
	
/**獲取年月日的資料@param dateFormat*/
public static int getDateData(int dateFormat, String text) 
{
        // Reads text in the layout chosen by dateFormat, using the same codes as toDateFormat. It
        // returns 1 and fills sutilYear, sutilMonth, sutilDay, sutilWeek and sutilMinSecs, or
        // returns -1 and leaves those date fields untouched.
        int result = -1;
        String monthString;
        String dayString;
        String yearString = "";
        monthString = "";
        dayString = "";
        // The length is tested before trimming, and null text throws NullPointerException here.
        // Text of four or more characters always overwrites sutilFirst and sutilSecond with slash
        // positions, even when parsing then fails.
        if ( text.length() < 4 ) {
                result = -1;
        }
        else {
                yearString = text.trim();
                text = yearString;
                sutilFirst = text.indexOf("/");
                sutilSecond = text.lastIndexOf("/");
                // Needs two different slashes that are neither the first nor the last character
                // and are not next to each other. For "3/5/yyyy", first is 1 and second is 3, so
                // it passes; "3//yyyy" fails because second equals first + 1.
                if ( (sutilFirst != -1) 
                                && (sutilSecond != -1) 
                                && (sutilFirst != sutilSecond) 
                                && (sutilFirst != 0) 
                                && (sutilSecond != (text.length() - 1)) && (sutilSecond != (sutilFirst + 1))) {
                        switch ( dateFormat ) {
                        case 1:
                                monthString = text.substring(0, sutilFirst);
                                dayString = text.substring(sutilFirst + 1, sutilSecond);
                                yearString = text.substring(sutilSecond + 1, text.length());
                                break;
                        case 2:
                                dayString = text.substring(0, sutilFirst);
                                monthString = text.substring(sutilFirst + 1, sutilSecond);
                                yearString = text.substring(sutilSecond + 1, text.length());
                                break;
                        default:
                                yearString = text.substring(0, sutilFirst);
                                monthString = text.substring(sutilFirst + 1, sutilSecond);
                                dayString = text.substring(sutilSecond + 1, text.length());
                        }
                        // The year must be exactly four characters, while month and day may be one
                        // or two, so both "3" and "03" are accepted.
                        if ( (yearString.length() == 4) 
                                        && (monthString.length() <= 2) 
                                        && (dayString.length() <= 2) ) {
                                // A part that is not a number becomes 0 through TransToInt, and
                                // the range test below then rejects it.
                                int year = TransToInt(yearString, 0);
                                int month = TransToInt(monthString, 0);
                                int day = TransToInt(dayString, 0);
                                // This test only limits the year to 1901 to 2099 and the day to 1
                                // to 31. Whether the day exists in that month is checked next.
                                if ( (year < 2100) 
                                                && (year > 1900) 
                                                && (month > 0) 
                                                && (month <= 12) 
                                                && (day > 0) 
                                                && (day <= 31) ) {
                                        // The Date constructor rolls impossible days into the next
                                        // month; for example, month 2 day 30 becomes early March.
                                        // Reading the fields back and comparing them rejects such
                                        // days, including leap-day checks.
                                        Date ddd = new Date(year - 1900, month - 1, day);
                                        if ( ((ddd.getYear() + 1900) == year) 
                                                        && ((ddd.getMonth() + 1) == month) 
                                                        && (ddd.getDate() == day) ) {
                                                result = 1;
                                                sutilYear = year;
                                                sutilMonth = month;
                                                sutilDay = day;
                                                sutilWeek = ddd.getDay();
                                                sutilMinSecs = ddd.getTime();
                                        }
                                        else {
                                                result = -1;
                                        }
                                }
                                else {
                                        result = -1;
                                }
                        }
                        else {
                                result = -1;
                        }
                }
                else {//if
                        result = -1;
                }
        }//else
        return result;
	}//getDateData

/**獲取時分秒的資料@param text*/	
public static int getTimeData(String text) 
{
        // Reads trimmed H:M:S text. On success it returns 1 and fills sutilHour, sutilMin and
        // sutilSec. On failure it returns -1, but sutilFirst and sutilSecond still receive the
        // colon positions whenever the text has four or more characters.
        int result = -1;
        String secString;
        String minString;
        String hourString;
        secString = "";
        minString = "";
        hourString = "";
        if ( text.length() < 4 ) {
                result = -1;
        }
        else {
                hourString = text.trim();
                text = hourString;
                sutilFirst = text.indexOf(":");
                sutilSecond = text.lastIndexOf(":");
                // Uses the same structure rules as the slash test in getDateData: two distinct
                // colons, neither at an end and not adjacent. For example, "7:5:30" passes with
                // first 1 and second 3.
                if ( (sutilFirst == -1) 
                                || (sutilSecond == -1) 
                                || (sutilFirst == sutilSecond) 
                                || (sutilFirst == 0) 
                                || (sutilSecond == (text.length() - 1)) 
                                || (sutilSecond == (sutilFirst + 1)) ) {
                        result = -1;
                }
                else {
                        hourString = text.substring(0, sutilFirst);
                        minString = text.substring(sutilFirst + 1, sutilSecond);
                        secString = text.substring(sutilSecond + 1, text.length());
                        if ( (hourString.length() <= 2) 
                                        && (minString.length() <= 2) 
                                        && (secString.length() <= 2) ) {
                                // The default of -1 makes any part that is not a number fail the
                                // range test, which requires hours 0 to 23 and minutes and seconds
                                // 0 to 59.
                                int hour = TransToInt(hourString, -1);
                                int min = TransToInt(minString, -1);
                                int sec = TransToInt(secString, -1);
                                if ( (hour <= 23) 
                                                && (hour >= 0) 
                                                && (min >= 0) 
                                                && (min <= 59) 
                                                && (sec >= 0) 
                                                && (sec <= 59) ) {
                                        result = 1;
                                        sutilHour = hour;
                                        sutilMin = min;
                                        sutilSec = sec;
                                }
                                else {
                                        result = -1;
                                }
                        }
                        else {
                                result = -1;
                        }
                }//else
        }//else
        return result;
	}//getTimeData

/**int資料轉換@param defaultValue*/
public static int TransToInt(String tmpString, int defaultValue) 
{
        // Returns defaultValue when parsing fails. Integer.parseInt throws NumberFormatException
        // for null, empty and space-padded text, so all of those give the default too.
        int i = defaultValue;
        try {
                i = Integer.parseInt(tmpString);
        }
        catch ( NumberFormatException nfe ) {
                i = defaultValue;
        }
        return i;
	}//TransToInt

/**以String方式顯示資訊 排程@param dateFormat*/	
public String toSNMPSchTestString(int dateFormat, int testType, int testWeek, int testYear, 
			int testMonth, int testDay, int testHour, int testMin, int testSec, int testFreq,
			int testDelay, int iDays, String sUPSList) 
{
        // Builds "type, date, time, week, freq, delay, days, list" joined with a comma and a
        // space. SNMPSchDownTestStringtoData reads this layout back, and it always reads the date
        // as month/day/year, so a round trip needs dateFormat 1 here.
        String returnString = "";
        String dateString = toDateFormat(dateFormat, testYear, testMonth, testDay);
        String timeString = toTimeFormat(testHour, testMin, testSec);
		returnString = String.valueOf(testType)+", ";
        returnString = returnString + dateString + ", ";
        returnString = returnString + timeString;
        returnString = returnString + ", ";
        returnString = returnString + String.valueOf(testWeek);
        returnString = returnString + ", ";
        returnString = returnString + String.valueOf(testFreq);
        returnString = returnString + ", ";
        returnString = returnString + String.valueOf(testDelay);
		returnString = returnString + ", ";
        returnString = returnString + String.valueOf(iDays);
		returnString = returnString + ", ";
        returnString = returnString + sUPSList;
        return returnString;
	}
	
/**去除結尾的CRLF@param text*/
public String cutCRLF(String text) 
{
        // Removes one trailing CR LF pair only. A lone trailing LF or CR stays, and null or empty
        // input returns "".
        String returnString = "";
        if ( text != null && !text.equals("") ) {
                if ( text.endsWith("\r\n") ) {
                        returnString = text.substring(0, text.length() - 2);
                }
                else {
                        returnString = text;
                }
        }
        return returnString;
	}//cutCRLF

/**以整數資料進行格式轉換 排程@param dateFormat*/	
public int SNMPSchDownTestStringtoData(int dateFormat,String text) 
{
        // Decodes the eight-field record written by toSNMPSchTestString. It returns 1 and stores
        // all fields in the static fields, or returns -1 and stores none of them, although the
        // nested date and time parses may already have changed some.
        int result = 1;
		String strUPSList = "";
		int intAction = 0;
        int intYear = 0;
        int intMonth = 0;
        int intDay = 0;
        int intHour = 0;
        int intMin = 0;
        int intSec = 0;
        int intWDay = 0;
        int intFreq = 0;
		int intDelay = 0;
		int intDays = 0;
        int first;
        int second;
        int third;
        int fourth;
        int fifth;
        int sixth;
        int seventh;
        // Each search starts one past the previous comma, so these are the first seven commas in
        // order.
        first = text.indexOf(",");
        second = text.indexOf(",", first + 1);
        third = text.indexOf(",", second + 1);
        fourth = text.indexOf(",", third + 1);
        fifth = text.indexOf(",", fourth + 1);
        sixth = text.indexOf(",", fifth + 1);
        seventh = text.indexOf(",", sixth + 1);
        // Fewer than seven commas fails. Any further commas stay inside the last field, because
        // the UPS list runs to the end of the text and may itself contain commas.
        if ( (first == -1) 
                        || (second == -1) 
                        || (third == -1) 
                        || (fourth == -1)
                        || (fifth == -1) 
                        || (sixth == -1) 
                        || (seventh == -1) ) {
                result = -1;
        }
        if ( result != -1 ) {
                String strAction = text.substring(0, first);
                // The +2 skips the comma and exactly one following space, so fields must be
                // separated by ", ". Two adjacent commas make first + 2 exceed second, and
                // substring then throws StringIndexOutOfBoundsException, which is not caught here.
                String strDate = text.substring(first + 2, second);
                String strTime = text.substring(second + 2, third);
                String strWDay = text.substring(third + 2, fourth);
				String strFreq = text.substring(fourth + 2, fifth);
				String strDelay = text.substring(fifth + 2, sixth);
				String strDays = text.substring(sixth + 2, seventh);
				strUPSList = text.substring(seventh + 2, text.length());
                // A failed field only sets result to -1, and parsing goes on, so every field is
                // still tried.
                try {
                        intAction = Integer.parseInt(strAction);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
                intDay = -1;
                intMonth = -1;
                intYear = -1;
                // The date is always read in layout 1 (month/day/year). Its values are copied to
                // locals at once because getTimeData below overwrites the shared fields.
                if ( getDateData(1, strDate) == 1 ) {
                        intYear = sutilYear;
                        intMonth = sutilMonth;
                        intDay = sutilDay;
                }
                else {
                        result = -1;
                }
                intSec = -1;
                intMin = -1;
                intHour = -1;
                if ( getTimeData(strTime) == 1 ) {
                        intHour = sutilHour;
                        intMin = sutilMin;
                        intSec = sutilSec;
                }
                else {
                        result = -1;
                }
                try {
                        intWDay = Integer.parseInt(strWDay);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
                try {
                        intFreq = Integer.parseInt(strFreq);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
				try {
                        intDelay = Integer.parseInt(strDelay);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
				try {
                        intDays = Integer.parseInt(strDays);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
        }//if
        // The results are stored only when every field was valid. The weekday field is stored as
        // given, not computed from the date, and sutilFirst and sutilSecond now hold the action
        // and the frequency.
        if ( result != -1 ) {
                sutilFirst = intAction;
                sutilYear = intYear;
                sutilMonth = intMonth;
                sutilDay = intDay;
                sutilHour = intHour;
                sutilMin = intMin;
                sutilSec = intSec;
                sutilWeek = intWDay;
                sutilSecond = intFreq;
				sutilDelay = intDelay;
				sutilDays = intDays;
				sutilUPSList = strUPSList;
        }
        return result;
	}//SNMPSchDownTestStringtoData	

/**插座的排程資料@param dateFormat*/
public int SNMPSchOutletStringtoData(int dateFormat, String text) 
{
        // Decodes a six-field record: action, outlet number, date (month/day/year), time, weekday
        // and frequency, separated by ", ". The frequency runs to the end of the text, and the
        // outlet number is returned in sutilInt1.
        int result = 1;
        int intAction = 0;
        int intYear = 0;
        int intMonth = 0;
        int intDay = 0;
        int intHour = 0;
        int intMin = 0;
        int intSec = 0;
        int intWDay = 0;
        int intFreq = 0;
        int intNo = 0;
        int first;
        int second;
        int third;
        int fourth;
        int fifth;
        first = text.indexOf(",");
        second = text.indexOf(",", first + 1);
        third = text.indexOf(",", second + 1);
        fourth = text.indexOf(",", third + 1);
        fifth = text.indexOf(",", fourth + 1);
        // Exactly five commas are needed for the six fields; any extra comma becomes part of the
        // frequency text and makes its parse fail.
        if ( (first == -1) 
                        || (second == -1) 
                        || (third == -1) 
                        || (fourth == -1) 
                        || (fifth == -1) ) {
                result = -1;
        }
        if ( result != -1 ) {
                String strAction = text.substring(0, first);
                String strNo = text.substring(first + 2, second);
                String strDate = text.substring(second + 2, third);
                String strTime = text.substring(third + 2, fourth);
                String strWDay = text.substring(fourth + 2, fifth);
                String strFreq = text.substring(fifth + 2, text.length());
                try {
                        intAction = Integer.parseInt(strAction);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
                try {
                        intNo = Integer.parseInt(strNo);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
                intDay = -1;
                intMonth = -1;
                intYear = -1;
                if ( getDateData(1, strDate) == 1 ) {
                        intYear = sutilYear;
                        intMonth = sutilMonth;
                        intDay = sutilDay;
                }
                else {
                        result = -1;
                }
                intSec = -1;
                intMin = -1;
                intHour = -1;
                if ( getTimeData(strTime) == 1 ) {
                        intHour = sutilHour;
                        intMin = sutilMin;
                        intSec = sutilSec;
                }
                else {
                        result = -1;
                }
                try {
                        intWDay = Integer.parseInt(strWDay);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
                try {
                        intFreq = Integer.parseInt(strFreq);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
        }
        // The same rules as the down-test parser apply here: results are stored only after all
        // fields succeed, and sutilFirst and sutilSecond receive the action and the frequency.
        if ( result != -1 ) {
                sutilFirst = intAction;
                sutilInt1 = intNo;
                sutilYear = intYear;
                sutilMonth = intMonth;
                sutilDay = intDay;
                sutilHour = intHour;
                sutilMin = intMin;
                sutilSec = intSec;
                sutilWeek = intWDay;
                sutilSecond = intFreq;
        }
        return result;
	}//SNMPSchOutletStringtoData

/**歷史操作的String資料轉換@param dateFormat*/	
public int SNMPHistoryOperatorStringtoData(int dateFormat, String text) 
{
        // Decodes "action, file, dates", where dates is either ALL or two month/day/year dates.
        // The second date's year, month and day are returned in sutilHour, sutilMin and sutilSec.
        int result = 1;
        String strAction = "";
        String strFile = "";
        String strDate1;
        String strDate2;
        int intYear1 = 0;
        int intMonth1 = 0;
        int intDay1 = 0;
        int intYear2 = 0;
        int intMonth2 = 0;
        int intDay2 = 0;
        int first;
        int second;
        first = text.indexOf(",");
        second = text.indexOf(",", first + 1);
        if ( (first == -1) 
                        || (second == -1) ) {
                result = -1;
        }
        if ( result != -1 ) {
                strAction = text.substring(0, first);
                strFile = text.substring(first + 2, second);
                strDate1 = text.substring(second + 2, text.length());
                strDate2 = strDate1;
                // sutilString1 to sutilString3 are assigned as soon as the commas are found,
                // before the dates are checked, so they change even when the call returns -1.
                sutilString1 = strAction;
                sutilString2 = strFile;
                intDay2 = -1;
                intMonth2 = -1;
                intYear2 = -1;
                intDay1 = -1;
                intMonth1 = -1;
                intYear1 = -1;
                // With ALL, the six date parts keep their -1 values and are stored that way.
                if ( strDate1.equals("ALL") ) {
                        sutilString3 = "ALL";
                }
                else {
                        sutilString3 = "RANGE";
                        String temp = strDate1;
                        // Date positions are fixed: the first date is characters 0 to 9, two
                        // separator characters follow, and the second date runs to the end. Month
                        // and day must therefore be zero-padded as toDateFormat writes them. Range
                        // text shorter than 12 characters makes substring throw.
                        strDate1 = temp.substring(0, 10);
                        strDate2 = temp.substring(12, temp.length());
                        if ( getDateData(1, strDate1) == 1 ) {
                                intYear1 = sutilYear;
                                intMonth1 = sutilMonth;
                                intDay1 = sutilDay;
                                if ( getDateData(1, strDate2) == 1 ) {
                                        intYear2 = sutilYear;
                                        intMonth2 = sutilMonth;
                                        intDay2 = sutilDay;
                                }
                                else {
                                        result = -1;
                                }
                        }
                        else {
                                result = -1;
                        }
                }//else
        }//if
        if ( result != -1 ) {
                sutilString1 = strAction;
                sutilString2 = strFile;
                sutilYear = intYear1;
                sutilMonth = intMonth1;
                sutilDay = intDay1;
                sutilHour = intYear2;
                sutilMin = intMonth2;
                sutilSec = intDay2;
        }//if
        return result;
	}//SNMPHistoryOperatorStringtoData

/**設置ups的狀態@param upsStatus UPS Status*/	
public static int sSetUPSStatus(int upsStatus, int value) 
{
        // Sets every bit of value in upsStatus. For example, 0x01 with value 0x04 gives 0x05.
        int result = upsStatus | value;
        return result;
	}

/**
 * Clears every bit of value. For example, 0x05 with value 0x04 gives 0x01.
 */
public static int sClearUPSStatus(int upsStatus, int value) 
{
        int result = upsStatus & ~value;
        return result;
	}
	
/**
 * Returns 1 when any bit of value is set in upsStatus. A mask with several bits therefore passes
 * if just one is set, and value 0 always gives 0.
 */
public static int sCheckUPSStatus(int upsStatus, int value) 
{
        int result = 0;
        if ( (upsStatus & value) == 0 ) {
                result = 0;
        }
        else {
                result = 1;
        }
        return result;
	}
	
/**
 * Maps the os.name system property, and for some systems os.version or os.arch, to a numeric code.
 * Unmatched names give 0. Some names are compared with equals, so those tests are case-sensitive.
 */
public static int getosName() 
{
        String osname = System.getProperty("os.name");
        String osversion = System.getProperty("os.version");
        String osarch = System.getProperty("os.arch");
        int osName;
        if ( osname.equalsIgnoreCase("Windows XP") ) {
                osName = 12;
        } 
		else if ( osname.equalsIgnoreCase("Windows NT") ) {
                // For Windows NT, a version whose first character is below 5 gives code 1;
                // otherwise it gives 11, the same code as Windows 2000. An empty version string
                // would make charAt throw.
                if ( osversion.charAt(0) < '5' ) {
                        osName = 1;
                }
                else {
                        osName = 11;
                }
        }
        else if ( osname.equalsIgnoreCase("Windows 2000") ) {
                osName = 11;
        } 
		else if ( osname.equalsIgnoreCase("Windows 2003") ) {
                osName = 23;
        } 
		else if ( osname.equalsIgnoreCase("Windows 98") || osname.equalsIgnoreCase("Windows Me") ) {
                osName = 10;
        } 
		else if ( osname.equalsIgnoreCase("Windows 95") ) {
                // For Windows 95, a version whose first character is below 4 gives code 2;
                // otherwise it gives 10, the code shared with 98 and Me.
                if ( osversion.charAt(0) < '4' ) {
                        osName = 2;
                }
                else {
                        osName = 10;
                }
        } 
		else if ( osname.equalsIgnoreCase("Windows Vista") || osname.equalsIgnoreCase("Windows NT (unknown)") ) {
                osName = 29;
        }
		else if ( osname.equalsIgnoreCase("Windows server 2008") ) {
                osName = 29;
        } 
		else if ( osname.indexOf("Windows")!=-1 ) {
                osName = 29;
        }  
		else if ( osname.equalsIgnoreCase("Linux") ) {
                // On Linux, the amd64 architecture gives 24 and any other gives 8. isWindowsOS and
                // getLocalHostNameUpdated depend on these codes.
                if ( osarch.equals("amd64") ) {
                        osName = 24;
                }
                else {
                        osName = 8;
                }
            // Also records the kernel version as a side effect, in the form getLinuxOSversion
            // returns.
            Monitor1.osVersion = getLinuxOSversion(osversion);
        } 
		else if ( osname.equalsIgnoreCase("Solaris") || osname.equalsIgnoreCase("SunOS") ) {
                // For Solaris or SunOS, x86 gives 9 and any other architecture gives 28.
                if ( osarch.equals("x86") ) {
                        osName = 9;
                }
                else {
                        osName = 28;
                }
        } 
		else if ( osname.equalsIgnoreCase("AIX") ) {
                osName = 13;
        } 
		else if ( osname.equals("HP-UX") ) {
                osName = 14;
        } 
		else if ( osname.equals("UnixWare") 
						|| osname.equals("OpenServer") 
						|| osname.equalsIgnoreCase("OpenUNIX") 
						|| osname.equals("SCO_SV") ) {
                osName = 15;
        } 
		else if ( osname.equals("Mac OS") || osname.equals("Mac OS X") ) {
                int j = 0;
                if ( osversion.charAt(0) == '1' 
                				&& osversion.charAt(1) == '0' 
                				&& osversion.charAt(2) == '.' ) {
                        try {
                                j = Integer.parseInt(osversion.substring(3, 4));
                        }
                        catch ( Exception e ) {
                                j = 0;
                        }
                }
                if ( j >= 3 ) {
                        osName = 6;
                }
                else {
                        osName = 6;
                }
        } 
		else if ( osname.equals("OSF1") && osarch.equals("alpha") ) {
                osName = 16;
        } 
		else if ( osname.equals("FreeBSD") ) {
                osName = 17;
        } 
		else if ( osname.equalsIgnoreCase("EPOC") ) {
                if ( osarch.equals("x86") ) {
                        osName = 18;
                }
                else {
                        osName = 19;
                }
        } 
		else if ( osname.equals("Irix") && osarch.equals("mips") ) {
                osName = 20;
        } 
		else if ( osname.toLowerCase().indexOf("netware") != -1 ) {
                osName = 21;
        } 
		else if ( osname.equalsIgnoreCase("OS/2") ) {
                osName = 22;
        } 
		else {
                osName = 0;
        }
        return osName;
}

/**
 * Replaces every #HOST# with the local host name. The name is looked up again for each occurrence,
 * and if the lookup throws, UNKNOWN is inserted instead.
 */
public static String sutilTransferHOST(String text) 
{
        int index = -1;
        int start = -1;
        int end = -1;
        start = 0;
        end = text.length();
        index = text.indexOf("#HOST#", 0);
        while (index != -1) {
                String temp;
                try {
                        temp = text.substring(start, index) + getLocalHostNameUpdated(getosName());
						temp = temp + text.substring(index + "#HOST#".length(), end);
                        } 
                catch (Exception uhe1) {
                        temp = text.substring(start, index) + "UNKNOWN";
						temp = temp + text.substring(index + "#HOST#".length(), end);
                }
                text = temp;
                // The search restarts from position 0 after each replacement; start never moves
                // off 0, and end is refreshed because the text length changed.
                index = text.indexOf("#HOST#", 0);
                end = text.length();
        }
        return text;
	}//sutilTransferHOST

/**
 * Replaces every #TIME# with the given seconds written as MM:SS. For example, 125 seconds becomes
 * "02:05". Minutes are not capped, so 3725 seconds becomes "62:05".
 */
public static String sutilTransferTIME(String text, int seconds) 
{
        int index = -1;
        int start = -1;
        int end = -1;
        int timeNumber = -1;
        timeNumber = seconds;
		String secString;
        if ( (timeNumber % 60) == 0 ) {
			secString = "00";
			}
		else { 
			if (((timeNumber % 60) > 0) && ((timeNumber % 60) <= 9) ) {
				secString = "0" + String.valueOf(timeNumber % 60);
				}
			else {
				secString = String.valueOf(timeNumber % 60);
				}
			}
		// Removing the remainder first leaves an exact multiple of 60, so the division gives whole
		// minutes.
		timeNumber -= (timeNumber % 60);
        timeNumber /= 60;
		String minString;
		if ( timeNumber == 0 ) {
                minString = "00";
        }
        else {
			if ((timeNumber > 0) && (timeNumber <= 9)) {
				minString = "0" + String.valueOf(timeNumber);
				}
			else {
				minString = String.valueOf(timeNumber);
        }
		}
        start = 0;
        end = text.length();
        index = text.indexOf("#TIME#", 0);
        while (index != -1) {
                String temp = text.substring(start, index) + minString;
                temp = temp + ":";
				temp = temp + secString;
                temp = temp + text.substring(index + "#TIME#".length(), end);
                text = temp;
                index = text.indexOf("#TIME#", 0);
                end = text.length();
        }
        return text;
	}//sutilTransferTIME

/**
 * Replaces every #device# and then every #UPS# with sUPS. Because of string concatenation, a null
 * sUPS inserts the text "null".
 */
public static String sutilTransferUPS(String text, String sUPS) 
{
        int index = -1;
        int start = -1;
        int end = -1;
        start = 0;
        end = text.length();
        index = text.indexOf("#device#", 0);
        while (index != -1) {
                String temp = text.substring(start, index) + sUPS;
                temp = temp + text.substring(index + "#device#".length(), end);
                text = temp;
                index = text.indexOf("#device#", 0);
                end = text.length();
        }
        String replaceString = "#UPS#";
        start = 0;
        end = text.length();
        index = text.indexOf(replaceString, 0);
        while (index != -1) {
                String temp = text.substring(start, index) + sUPS;
                temp = temp + text.substring(index + replaceString.length(), end);
                text = temp;
                index = text.indexOf(replaceString, 0);
                end = text.length();
        }
        return text;
	}//sutilTransferUPS
	
/**
 * Uses the Gregorian leap rule: divisible by 400 is a leap year, otherwise divisible by 100 is
 * not, otherwise divisible by 4 is. So February of 2000 has 29 days, 1900 has 28 and 2024 has 29.
 * Months outside 1 to 12 fall through and give 31.
 */
public static int getMonthDays(int month, int year) 
{
        int ret = 31;
        switch ( month ) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
                ret = 31;
                break;
        case 4:
        case 6:
        case 9:
        case 11:
                ret = 30;
                break;
        case 2:
                if ( (year % 400) == 0 ) {
                        ret = 29;
                }
                else {
                        if ( (year % 100) == 0 ) {
                                ret = 28;
                        }
                        else {
                                if ( (year % 4) == 0 ) {
                                        ret = 29;
                                }
                                else {
                                        ret = 28;
                                }
                        }
                }
        }
        return ret;
	}//getMonthDays

/**
 * Finds the directory that holds the jar or the class folder containing this class. Any failure,
 * such as a null resource, gives "".
 */
public static String getPath() 
{
        String ret;
        try {
                ret = sutil.class.getResource("sutil.class").getPath();
                int start = 0;
                // On Windows the resource path starts with a slash before the drive letter.
                // Skipping one character turns "/C:/dir/bin/privozo/sutil.class" into "C:/dir/".
                if ( isWindowsOS() ) {
                        start = 1;
                }
                
                // The cut is at the start of the jar name, or of bin when loaded from a class
                // folder, so the result keeps its trailing slash. If neither marker is found, the
                // whole path from start is kept.
                int end = ret.indexOf("Application.jar!/privozo/sutil.class", 0);
                if ( end == -1 ) {
                        end = ret.indexOf("bin/privozo/sutil.class", 0);
                }
                else {
                        // Inside the jar the path reads "file:/dir/Application.jar!/...", and the
                        // 5 skips "file:". For example,
                        // "file:/opt/app/Application.jar!/privozo/sutil.class" becomes
                        // "/opt/app/".
                        start += 5;
                }
                if ( end == -1 ) {
                        end = ret.length();
                }
                ret = ret.substring(start, end);
                // Only %20 is turned back into a space; other percent escapes in the path stay as
                // they are.
                ret = tool.replaceAll(ret, "%20", " ");
        }
        catch ( Exception e ) {
                ret = "";
        }
        return ret;
	}//getPath

/**
 * Tests the code of the running system.
 */
public static boolean isWindowsOS() 
{
        return isWindowsOS(getosName());
}

public static boolean isWindowsOS(int os) 
{
        // These seven codes are exactly the values getosName returns in its Windows branches: 1,
        // 2, 10, 11, 12, 23 and 29.
        if ( (os != 11) 
                        && (os != 23) 
                        && (os != 2) 
                        && (os != 10) 
                        && (os != 1) 
                        && (os != 29) 
                        && (os != 12) ) {
                return false;
        }
        return true;
	}
	
/**
 * Replaces every occurrence of token, one at a time through replace, each time searching from the
 * start. Text formed by a replacement can therefore match again; for example, "%%2020" with token
 * "%20" and an empty replacement becomes "%20" and then "".
 */
public String replaceAll(String src, String token, String replacement) 
{
        if ( (src == null) 
                        || (token == null) 
                        || (replacement == null) ) {
                return src;
        }
        // When replacement equals or contains the token, the loop could never finish, so src is
        // returned unchanged. An empty token always lands here too, because every string contains
        // it.
        if ( !token.equals(replacement) && replacement.indexOf(token) == -1 ) {
                String ret = src;
                while (ret.indexOf(token) != -1){
                        ret = this.replace(ret, token, replacement);
                }
                return ret;
        }
        else {
                return src;
        }
	}//replaceAll

/**
 * Replaces only the first occurrence. Null arguments, or a token that is not present, return src
 * unchanged.
 */
public String replace(String src, String token, String replacement) 
{
        if ( (src == null) 
                        || (token == null) 
                        || (replacement == null) ) {
                return src;
        }
        int index = src.indexOf(token);
        if ( index == -1 ) {
                return src;
        }
        else {
                return src.substring(0, index) + replacement + src.substring(index + token.length(), src.length());
        }
	}//replace

/**
 * Splits on the literal token, not a regular expression. Empty pieces between adjacent tokens are
 * kept, but a trailing empty piece is dropped; for example, "a..b." split on "." gives a, "" and
 * b. Null input gives an empty array.
 */
public static String[] splitString(String s, String token) 
{
        if ( s == null ) {
                return new String[0];
        }
        ArrayList list = new ArrayList();
        int startIndex = 0;
		int t_length = token.length();
        int foundIndex = s.indexOf(token);
        while (foundIndex != -1) {
			list.add(sutil.subString(s,startIndex,foundIndex));
			startIndex = foundIndex + t_length;
            foundIndex = s.indexOf(token, startIndex);
        }
        // A string that ends with the token adds no final piece, because startIndex then equals
        // the length.
        if ( startIndex < s.length() ) {
			list.add(sutil.subString(s,startIndex,s.length()));
        }
        String[] ret = new String[list.size()];
        for(int i = 0; i < list.size(); i++) {
                ret[i] = (String)list.get(i);
        }
        return ret;
	}//splitString

/**
 * Returns "" instead of throwing when s is null or the indices are out of range.
 */
public static String subString(String s, int i1, int i2) 
{
        String ret = "";
        try {
                ret = s.substring(i1, i2);
                if ( ret == null ) {
                        ret = "";
                }
        }
        catch ( Exception e ) {}
        return ret;
	}//subString

public static boolean isJRE1_3() 
{
        String jreVersion = System.getProperty("java.version");
        // True when java.version contains "1.3.", as in 1.3.1; a bare "1.3" has no trailing dot
        // and does not match.
        return jreVersion.indexOf("1.3.") != -1;
	}//isJRE1_3

/**
 * True only when the name resolves to an address; null or empty names are false before any lookup.
 * InetAddress.getByName may wait on a DNS query, while a literal IP address needs no query.
 */
public static boolean validHostName(String hostName)
    {
        if (hostName == null || hostName.equals("")) return false;
        InetAddress netAddr = sutil.getInetAddressByName(hostName);
        if (netAddr != null) return true;
        else return false;
    }

/**
 * Hides lookup exceptions, returning null for names that cannot be resolved.
 */
public static InetAddress getInetAddressByName(String hostName)
    {
        InetAddress address = null;
        try {
            address = InetAddress.getByName(hostName);
        } catch (Exception e) {
            address = null;
        }
        return address;
    }
    
 /**
  * InetAddress.equals compares the raw address bytes, so two different names that resolve to the
  * same address count as equal. If the first name does not resolve, the result is false.
  */
 public static boolean equalHostName(String hostName1,String hostName2)
    {
        InetAddress netAddr = sutil.getInetAddressByName(hostName1);
        if (netAddr != null) {
            return netAddr.equals(sutil.getInetAddressByName(hostName2));
        } else {
            return false;
        }
    }
	
/**
 * Returns 1 for acceptable address text and -1 otherwise. Text without a colon is checked as IPv4.
 * Text with colons but no dot is checked as pure IPv6, and text with both as IPv6 ending in a
 * dotted IPv4 part.
 */
public static int sutilCheckIPAddress(String text) 
{
		int result = 1;
        if ( text == null ) {
			result = -1;
			return result;
            }
        if ( text.equals("") ) {
			result = -1;
			return result;
            }
        // A single leading colon is rejected, while a leading "::" is allowed.
        if ( (text.length() >= 2) 
                && (text.charAt(0) == ':') 
                && (text.charAt(1) != ':') ) {
			result = -1;
			return result;
            }
        //is : valid
        int first = text.indexOf("::");
        // More than one "::" is rejected. The second search starts one past the first, so ":::"
        // counts as two; for example, "1:::2" finds them at positions 1 and 2.
        if ( first != -1 ) {
            int second = text.indexOf("::", first + 1);
            if ( second != -1 ) {
				result = -1;
				return result;
                }
            }
        if ( text.indexOf(":") == -1 ) {
			//check ip+v4
			result = checkIPv4Address(text);
            }
		else {
				//check ip+v6
            int colonNum = 0;
			//maybe the ipv6 is form 1080::8:800:200c:417a
            if ( text.indexOf(".") == -1 ) {
                // Walks the groups between colons, checks each with isValidIPv6Part, and counts
                // the colons. An empty group is accepted, which is how the gap in "::" passes.
                first = 0;
                while (first < text.length()) {
                        int second = text.indexOf(":", first);
                        if ( second == -1 ) {
                            if ( !isValidIPv6Part(text.substring(first,
											text.length())) ) {
								result = -1;
                        	}
                        	break;
                        }
                        else {
                            if ( !isValidIPv6Part(text.substring(first,
											second)) ) {
								result = -1;
                        	    break;
                        	}
                        }
                        first = second + 1;
                            colonNum++;
                        }
                // A trailing single colon fails, while a trailing "::" is allowed.
                if ( text.endsWith(":") && !text.endsWith("::") ) {
                        result = -1;
                }
                // Allows 1 to 7 colons. Without "::" exactly 7 are required, meaning eight groups,
                // as in 1:2:3:4:5:6:7:8.
                if ( (colonNum <= 0) || (colonNum > 7) ) {
					result = -1;
					return result;
                }
				else {
					if ( (result != -1) 
							&& (text.indexOf("::") == -1) 
							&& (colonNum != 7) ) {
						result = -1;
						}
					}
				return result;
            }
			else {
	            //maybe the ipv6 is form ::ffff:192.168.0.1
	            int three = text.lastIndexOf(":");
	            String temp = text.substring(three + 1, text.length());
	            //check the prev ip is right or not
	            result = checkIPv4Address(temp);
	            if ( result != -1 ) {
	                first = 0;
	                temp = text.substring(0, three + 1);
	                while (first < temp.length()) {
	                    int second = temp.indexOf(":", first);
	                    if ( second == -1 ) {
	                        if ( !isValidIPv6Part(temp.substring(first,
										temp.length())) ) {
								result = -1;
	                        }
	                        break;
	                    }
	                    else {
	                        if ( !isValidIPv6Part(temp.substring(first,
										second)) ) {
								result = -1;
	                            break;
	                        }
	                    }
	                    first = second + 1;
	                    colonNum++;
	                }
	                if ( (colonNum <= 0) || (colonNum > 6) ) {
						result = -1;
						return result;
	                }
					else {
						if ( (result != -1) 
								&& (temp.indexOf("::") == -1) 
								&& (colonNum != 6) ) {
							result = -1;

							}
						}
					return result;
	            }
        }
    }
	return result;
	}//sutilCheckIPAddress

/**
 * Returns 1 for four dot-separated numbers from 0 to 255. Anything after the third dot belongs to
 * the fourth part, so a fifth part makes its parse fail.
 */
static int checkIPv4Address(String text) 
{
        int result = 1;
        int tmpInt = 0;
        int first = text.indexOf(".");
        int second = text.indexOf(".", first + 1);
        int third = text.indexOf(".", second + 1);
        if ( (first == -1) 
                        || (second == -1) 
                        || (third == -1) ) {
                result = -1;
        }
        if ( result != -1 ) {
                String strData1 = text.substring(0, first);
                String strData2 = text.substring(first + 1, second);
                String strData3 = text.substring(second + 1, third);
                String strData4 = text.substring(third + 1, text.length());
                // A failed parse leaves tmpInt at the previous part's value, but result is already
                // -1 by then, so the range test cannot undo the failure. Empty parts fail to
                // parse.
                try {
                        tmpInt = Integer.parseInt(strData1);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
                if ( (tmpInt < 0) || (tmpInt > 255) ) {
                        result = -1;
                }
                try {
                        tmpInt = Integer.parseInt(strData2);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
                if ( (tmpInt < 0) || (tmpInt > 255) ) {
                        result = -1;
                }
                try {
                        tmpInt = Integer.parseInt(strData3);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
                if ( (tmpInt < 0) || (tmpInt > 255) ) {
                        result = -1;
                }
                try {
                        tmpInt = Integer.parseInt(strData4);
                }
                catch ( NumberFormatException nfe ) {
                        result = -1;
                }
                if ( (tmpInt < 0) || (tmpInt > 255) ) {
                        result = -1;
                }
        }//if
        return result;
	}//checkIPv4Address

/**
 * Accepts 0 to 4 hexadecimal digits in either case. The empty string is valid, which lets the
 * groups inside "::" pass.
 */
static boolean isValidIPv6Part(String part) 
{
        if ( part == null ) {
                return false;
        }
        int length = part.length();
        if ( (length < 0) || (length > 4) ) {
                return false;
        }
        for(int i = 0; i < length; i++) {
                char ch = part.charAt(i);
                if ( ((ch >= '0') && (ch <= '9'))
                                || ((ch >= 'A') && (ch <= 'F'))
                                || ((ch >= 'a') && (ch <= 'f')) ) {
                } else {
                        return false;
                }
        }
        return true;
	}//isValidIPv6Part

/**
 * Runs ifconfig and finds the first output line that contains the IP text. It returns the text
 * between "Bcast:" and the next space on that same line if sutilCheckIPAddress accepts it.
 * Otherwise, including when the command fails or nothing matches, it returns the default
 * 255.255.255.0.
 */
public static String cclGetOneSubnetLinux(String IP)
	{
        String subnet = "255.255.255.0";
        boolean findIP;
        String[] cmdArray = { "ifconfig" };
        String strtmp = "";
        findIP = false;
        try {
            Runtime rt = Runtime.getRuntime();
            Process child = rt.exec(cmdArray);
            DataInputStream in = new DataInputStream(child.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String oneLine = reader.readLine();
            while (oneLine != null) {
                // The match is a plain substring test anywhere in the line.
                if ( oneLine.indexOf(IP) != -1 ) {
                        findIP = true;
                }
                if ( !findIP ) {
                        oneLine = reader.readLine();
                }
                else {
                    int first = oneLine.indexOf("Bcast:", 0);
                    if ( first != -1 ) {
                        int second = oneLine.indexOf(" ", first);
                        if ( second != -1 ) {
                            strtmp = oneLine.substring(first + 6, second);
                            sutil tmp = new sutil();
                            if ( tmp.sutilCheckIPAddress(strtmp) == 1 ) {
                                subnet = strtmp;
                            }
                          }
                    }
                    // After the matching line, the loop ends whether or not a value was taken, so
                    // only that one line is examined.
                    break;
                }
            }//while
            in.close();
            reader.close();
        } catch (Exception e) {
        }
		return subnet;
	}//cclGetOneSubnetLinux
	
public static boolean isIPv4Address(String ipAddress) 
{
        // Only tests for a colon, so a host name or any other colon-free text also counts as IPv4.
        // Null throws NullPointerException.
        if ( ipAddress.indexOf(":") != -1 ) {
                return false;
        }
        else {
                return true;
        }
	}//isIPv4Address
	
/**
 * Uses the JVM's local host name. If that throws on the Linux codes 8 or 24, it runs the hostname
 * command and keeps the output up to the first line separator.
 */
public static String getLocalHostNameUpdated(int os) 
{
	String hostName = null;
		try {
		    hostName = InetAddress.getLocalHost().getHostName();
		} catch (Exception ee) {
    		if ( os == 8 || os == 24 ) {//linux
        		int c = 0;
        		String resp = "";
        		Runtime rt = Runtime.getRuntime();
       			try {
            		Process child = rt.exec("hostname");
           	 InputStream in = child.getInputStream();
           	 while ( (c = in.read()) != -1 ) {
           	         resp = resp + (char)c;
           	 }
           	 in.close();
           	 child.waitFor();
           	 if ( resp.length() > 0 ) {
           	         String separator = System.getProperty("line.separator");
           	         int index = resp.indexOf(separator);
           	         // An index of 0 is not cut, so output that starts with a separator is kept
           	         // whole.
           	         if ( index > 0 ) {
           	                 resp = resp.substring(0, index);
           	         }
           	         hostName = resp;
           	 }
       			}catch (Exception ex) {
       	    		ex.printStackTrace();
       			}
   		}
    	// Inside the failure path, a name that is still missing or empty becomes "localhost".
    	if ( hostName == null || "".equals(hostName) ) {
        	hostName = "localhost";
    	}
	}
	return hostName;
}

public static String getLocalHostAddressUpdated() 
{
	// Falls back to the IPv4 loopback text when the local address cannot be found.
	String ipAddress;
		try {
		    ipAddress = InetAddress.getLocalHost().getHostAddress();
		} catch(Exception ee) {
    		ipAddress="127.0.0.1";
		}
		return ipAddress;
}

public static boolean isIPV6AddressEqual(String address1, String address2) 
{
        String fullAddress1;
        String fullAddress2;
		// Both addresses are expanded to eight groups, and the group text is then compared
		// ignoring case. For example, "::1" and "0:0:0:0:0:0:0:1" are equal.
		fullAddress1 = convertToStandardIPv6(address1);
		fullAddress2 = convertToStandardIPv6(address2);
		if ( fullAddress1.equalsIgnoreCase(fullAddress2) ) {
                return true;
        }
        else {
                return false;
        }
}

/**
 * Works in two steps. First, a dotted IPv4 tail is rewritten as two hexadecimal groups. Then "::"
 * is expanded with zero groups so the address has eight groups.
 */
public static String convertToStandardIPv6(String original) 
{
        String fullAddress;
        int index = -1;
        int first = -1;
        String convertedString = original;
        String temp = "";
        index = original.indexOf(".");
        if ( index != -1 ) {
                first = original.lastIndexOf(":");
                if ( first != -1 ) {
                        temp = original.substring(first + 1, original.length());
                        convertedString = original.substring(0, first + 1);
                        first = temp.indexOf(".");
                        int second = temp.indexOf(".", first + 1);
                        int third = temp.indexOf(".", second + 1);
                        if ( (first != -1) 
                                        && (second != -1) 
                                        && (third != -1) ) {
                                String part = temp.substring(0, first);
                                try {
                                    index = Integer.parseInt(part);
                                    part = Integer.toHexString(index);
                                } catch (Exception e) {
                                    part = "";
                                }
                                convertedString = convertedString + part;
                                part = temp.substring(first + 1, second);
                                try {
                                    index = Integer.parseInt(part);
                                    part = Integer.toHexString(index);
                                    if ( part.length() == 1 ) {
                                        part = "0" + part;
                                    }
                                } catch (Exception e) {
                                    part = "";
                                }
                                convertedString = convertedString + part;
                                convertedString = convertedString + ":";
                                part = temp.substring(second + 1, third);
                                try {
                                    index = Integer.parseInt(part);
                                    part = Integer.toHexString(index);
                                } catch (Exception e) {
                                    part = "";
                                }
                                convertedString = convertedString + part;
                                part = temp.substring(third + 1, temp.length());
                                try {
                                    index = Integer.parseInt(part);
                                    part = Integer.toHexString(index);
                                    if ( part.length() == 1 ) {
                                        part = "0" + part;
                                    }
                                } catch (Exception e) {
                                    part = "";
                                }
                                convertedString = convertedString + part;
                        }
                }
        }
        else {
                convertedString = original;
        }
		fullAddress = convertedString;
        index = convertedString.indexOf("::");
        if ( index != -1 ) {
                // A leading "::" gets a 0 in front so it has a group to its left. index is set to
                // 1 so it still points at the first colon of "::".
                if ( index == 0 ) {
                        temp = "0" + convertedString;
                        index = 1;
                }
                else {
                        temp = convertedString;
                }
                first = -1;
                first = temp.indexOf(":");
                int colonNum = 0;
                while (true) {
                    if ( first != -1 ) {
                        colonNum++;
                        first++;
                        first = temp.indexOf(":", first);
                    }
                    else {
                        break;
                    }
                }
                // With n colons the text has n+1 groups, one of them empty, so 8-n zero groups are
                // inserted after the first colon of "::". For example, 7 colons get "0", and 2
                // colons (as in 0::1) get six zeros.
                if ( colonNum == 7 ) {
                        fullAddress = temp.substring(0, index + 1);
                        fullAddress = fullAddress + "0";
                        fullAddress = fullAddress + temp.substring(index + 1, temp.length());
                }
                else {
                        if ( colonNum == 6 ) {
                                fullAddress = temp.substring(0, index + 1);
                                fullAddress = fullAddress + "0:0";
                                fullAddress = fullAddress + temp.substring(index + 1, temp.length());
                        }
                        else {
                                if ( colonNum == 5 ) {
                                        fullAddress = temp.substring(0, index + 1);
                                        fullAddress = fullAddress + "0:0:0";
                                        fullAddress = fullAddress + temp.substring(index + 1, temp.length());
                                }
                                else {
                                        if ( colonNum == 4 ) {
                                                fullAddress = temp.substring(0, index + 1);
                                                fullAddress = fullAddress + "0:0:0:0";
                                                fullAddress = fullAddress + temp.substring(index + 1, temp.length());
                                        }
                                        else {
                                                if ( colonNum == 3 ) {
                                                        fullAddress = temp.substring(0, index + 1);
                                                        fullAddress = fullAddress + "0:0:0:0:0";
                                                        fullAddress = fullAddress + temp.substring(index + 1, temp.length());
                                                }
                                                else {
                                                        if ( colonNum == 2 ) {
                                                                fullAddress = temp.substring(0, index + 1);
                                                                fullAddress = fullAddress + "0:0:0:0:0:0";
                                                                fullAddress = fullAddress + temp.substring(index + 1, temp.length());
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
        return fullAddress;
	}//convertToStandardIPv6

public static String getDateString(long tmpLong) 
{
        // Gives yyyyMMdd with no separators in local time, or "" when the time is 0 or less.
        return dateLongToString2(tmpLong, "");
	}//getDateString

/**
 * Writes the year, month and day in local time with separator between them, and pads month and day
 * to two digits. Times of 0 or less give "".
 */
public static String dateLongToString2(long tmpLong, String separator)
	{
        String result = "";
        if ( tmpLong > 0 ) {
                Date today = new Date(tmpLong);
                String yearString = String.valueOf(today.getYear() + 1900);
                String monthString;
                if ( today.getMonth() < 9 ) {
                        monthString = "0" + String.valueOf(today.getMonth() + 1);
                }
                else {
                        monthString = String.valueOf(today.getMonth() + 1);
                }
                String dayString;
                if ( today.getDate() <= 9 ) {
                        dayString = "0" + String.valueOf(today.getDate());
                }
                else {
                        dayString = String.valueOf(today.getDate());
                }
                String dateString = yearString + separator;
                dateString = dateString + monthString;
                dateString = dateString + separator;
                dateString = dateString + dayString;
                result = dateString;
        }//if
        return result;
	}//dateLongToString2

/**
 * Replaces the first #NAME# with the product name from SVersionClass. Only when #NAME# is absent
 * does it replace the first occurrence of a fixed product word instead; in both cases later
 * occurrences stay. Null src throws.
 */
public static String replaceProductName(String src) 
{
        String ret = src;
		int beginIndex = src.indexOf("#NAME#", 0);
		if ( beginIndex != - 1 ) 
		{
			if ( src.indexOf("#NAME#" , 0) != -1 ) 
			{
				ret = src.substring(0, beginIndex) + SVersionClass.getProductName();
				ret += src.substring(beginIndex + "#NAME#".length() , src.length());
			}
		}
		else
		{
			int firstPosition = src.indexOf("Winpower" , 0) ;
			if ( firstPosition != -1 )
			{
				String tmpString2 =  "" ;
				tmpString2 = src.substring(0 , firstPosition) ; // the first Part
				tmpString2 += SVersionClass.getProductName() ;
				tmpString2 += src.substring(firstPosition + "Winpower".length() , src.length()) ; 
				ret = tmpString2 ;
			}

		}
        return ret;
}

/**
 * The 64-bit form of sSetUPSStatus, for status words with bits above 31 that the int versions
 * cannot hold.
 */
public static long sSetUPSStatus(long upsStatus, long value) 
{
        long result = upsStatus | value;
        return result;
	}
	
/**
 * Clears every bit of value in a 64-bit status word.
 */
public static long sClearUPSStatus(long upsStatus, long value) 
{
        long result = upsStatus & ~value;
        return result;
	}

/**
 * Returns 1 when any bit of value is set in the 64-bit word, and 0 otherwise.
 */
public static long sCheckUPSStatus(long upsStatus, long value) 
{
        long result = 0;
        if ( (upsStatus & value) == 0 ) {
                result = 0;
        }
        else {
                result = 1;
        }
        return result;
	}//sCheckUPSStatus

//return kernel version number , 4 = kernel 2.4
public static int getLinuxOSversion(String osversion)
{
	// Kernels from 3 upward return major*100+minor. For example, "3.10.0" gives 310, "2.6.32"
	// gives 6, and "2.4" gives 4.
	int ret = 0;
	String[] array = splitString(osversion, ".");

	if ((array != null) && array.length >= 2)
	{
		try{
				int mainVersion = Integer.parseInt(array[0]);
				int subVersion = Integer.parseInt(array[1]);
				// A 2.x kernel below 2.4, a 1.x kernel, or text that cannot be parsed all leave 0.
				if ((mainVersion >= 2) && (mainVersion != 2 || subVersion >= 4))
				{
					if (mainVersion == 2)
						ret = subVersion;
					else 
    					if (mainVersion > 2)
    					{
    						
    						ret = mainVersion*100 + subVersion;
    					}
				}

		} catch (Exception e){
				ret = 0;
		}
	} else
			ret = 0;
	return ret;
}

/**
 * Accepts values from getLinuxOSversion of 4 or more. This covers 2.4 to 2.9 (4 to 9) and every
 * 3.x or later kernel (300 and up); the 0 returned for unknown versions fails.
 */
public static boolean isSupportUsbOnLinux(int version)
{
				//kernel version >= 2.4
				if (version>=4)
					return true;
				else {
					return false;//kernel version below 2.4
				}
}

public static boolean isIntelArch()
{
    // Matches x86 or i386 anywhere in os.arch, so x86_64 also counts, while amd64 does not.
    String osArch = System.getProperty("os.arch");
    if (contains(osArch, "x86") || contains(osArch, "i386")) 
	{
        return true;
    }
    else
		return false;
}

public static boolean isIntelArch64() 
{
    // Matches only an os.arch that contains x86_64.
    String osArch = System.getProperty("os.arch");
    if (contains(osArch, "x86_64")) 
	{
        return true;
    }
    else
		return false;
}

public static boolean contains(String str, String subStr) 
{
    // Null or empty text on either side gives false, so an empty subStr is never found.
    if ((str == null) || (subStr == null) || (str.length() == 0) || (subStr.length() == 0)) {
        return false;
    }
    return str.indexOf(subStr) != -1;
}

public static boolean isValidPinCode(String pincode)
{
    if (pincode == null) {
        return false;
    }
    // Needs 4 to 8 characters that Integer.parseInt accepts. Any run of up to 8 digits is below
    // 2^31, so no digit string here can overflow.
    if ((pincode.length() >= 4) && (pincode.length() <= 8)) {
        try {
            Integer.parseInt(pincode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    else {
        return false;
    }
}

public static String getIpFromPdu(SnmpPDU pdu)
{
    // Cuts everything from the first "%", such as an IPv6 scope suffix, from the sender address of
    // the PDU.
    String ip = pdu.getAddress().getHostAddress();
    int index = ip.indexOf("%");
    if (index == -1) {
        return ip;
    }
    else {
        return ip.substring(0, index);
    }
}

public static String getAddressString(int address)
{
	// Returns "" outside 0 to 255. Otherwise it returns two uppercase hex digits: 10 gives "0A"
	// and 255 gives "FF".
	if (address < 0 || address > 0xFF) {
		return "";
	}

	String s1 = "";
	try{
		s1 = Integer.toHexString(address).toUpperCase(); // output is hex string
	    if ( s1.length() < 2) {
	        s1 = "0" + s1;
	    }
	}catch (Exception ee){
	}
    return s1;
}

public static int parseInt(String sint) {
	// Returns -1 for text that Strtool.isEmpty reports as empty or that does not parse. A real
	// input of -1 gives the same result.
	if (Strtool.isEmpty(sint)) return -1;
	int ri = -1;
	try {
		ri = Integer.parseInt(sint);
	} catch (NumberFormatException ex) {
	}
	return ri;
}

public static String formatModelString(String model, int address) 
{
    // An address outside 0 to 255 returns the model unchanged. Otherwise the address is appended
    // as two uppercase hex digits in brackets, so model M with address 5 gives "M(05)".
    if (address < 0 || address >= 256) {
        return model;
    }

    String addressString = "";
    try {
    	addressString = Integer.toHexString(address).toUpperCase(); 
        if ( addressString.length() < 2 ) {
            addressString = "(0" + addressString + ")";
        } else {
            addressString = "(" + addressString + ")";
        }
    } catch (Exception ee) {
    }
    return model + addressString;
}

public static String formatModelString(String model, int address, String serial) 
{
    // Adds an underscore and the cleaned serial when isValidSerialNum accepts it. For example, M,
    // 5 and serial S gives "M(05)_S".
    String ret = formatModelString(model, address);
    if (isValidSerialNum(serial)) {
        ret = ret + "_" + getValidSerialNum(serial);
    }
    return ret;
}


public static String formatModelString(String model, String serial) 
{
    // Same as the three-argument form, but without an address part.
    String ret = model;
    if (isValidSerialNum(serial)) {
        ret = ret + "_" + getValidSerialNum(serial);
    }
    return ret;
}

public static boolean isValidSerialNum(String s)
{
    // Rejects null or empty text, a fixed prefix (tested without trimming), NAK or (NAK replies,
    // "--" and "null". The last four tests trim the text first.
    if (s == null || s.length() == 0) return false;
    if (s.startsWith("SASV")) return false;
    if (s.trim().startsWith("NAK")) return false;
    if (s.trim().startsWith("(NAK")) return false;
    if (s.trim().equalsIgnoreCase("--")) return false;
    if (s.trim().equalsIgnoreCase("null")) return false;
    return true;
}

public static boolean isValidSASVSerialNum(String s)
{
    // True only for text that starts with one fixed prefix; null gives false.
    if (s != null && s.startsWith("GASV")) {
        return true;
    }
    else {
        return false;
    }
}

public static String getValidSerialNum(String s)
{
    if (s == null || s.length() == 0) return s;
    // String.replace removes every occurrence of the fixed literal. The two regular-expression
    // replaceAll calls then remove all carriage returns and spaces. Null or empty input is
    // returned as it is.
    return s.replace("GASV07D", "").replaceAll("\r", "").replaceAll(" ", "");
}

/**
 * Returns the command's standard output read to its end, with each byte turned into one char and
 * no charset decoding. Standard error is not read. On an exception the stack trace is printed and
 * whatever was read is returned.
 */
public static String runCommand(String[] cmdArray)
{
    String ret = "";
    try {
        Runtime rt = Runtime.getRuntime();
        Process child = rt.exec(cmdArray);
        InputStream in = child.getInputStream();
        int c;
        while ((c = in.read()) != -1) {
            ret = ret + (char) c;
        }
        in.close();
    }
    catch (Exception e) {
        e.printStackTrace();
    }
    return ret;
}

public static boolean isBitSet(int data, int bit)
{
    // bit is a mask, not a position: isBitSet(5, 4) is true and isBitSet(5, 2) is false.
    return ((data & bit) != 0);
}

public static ResourceBundle getResourceBundle(int langId)
{
	// langId indexes SPreferenceClass.locales, so an index outside that array throws
	// ArrayIndexOutOfBoundsException. A missing message bundle makes ResourceBundle.getBundle
	// throw MissingResourceException.
	return ResourceBundle.getBundle("pelrenex.ExMessage", SPreferenceClass.locales[langId]);
}

//clamps tmpInt into the range [min, max]
public static int getIntBetween(int min, int max, int tmpInt)
{
	// For example, min 1 and max 10 turn 15 into 10, 0 into 1, and leave 7 as 7. The min test runs
	// first.
	if( tmpInt < min) return min;
	if( tmpInt > max) return max;
	return tmpInt;
}

}
