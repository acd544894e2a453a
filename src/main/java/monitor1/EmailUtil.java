/*
 * Sends notification e-mail over SMTP, optionally with the last day's data and event logs attached
 * as CSV files. sendEMail completes partial addresses and sets host, port, SSL or STARTTLS and
 * optional authentication, then builds a multipart message. For attachments it calls
 * generateOneDayData and generateOneDayEvent. These filter the log files into TodayData.CSV and
 * TodayEvent.CSV in the working directory. A line is kept when its timestamp, read by
 * parseEventTime or parseDataTime through stringToCalendar, is later than the same moment
 * yesterday. Event lines are reworded by convertToCurrentCode and getEventLogData.
 */
package monitor1;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.security.Security;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import sclass.Products;
import sclass.SPreferenceClass;

import privozo.EventUtil;
import privozo.SimpleAuthenticator;
import privozo.sutil;

/**
 * Holds only static methods and no fields, so calls share nothing except the two CSV files they
 * overwrite.
 */
public class EmailUtil {

    /**
     * generateOneDayEvent<br>
     * Writes the events of the last day to TodayEvent.CSV<br>
     * 
     * @return boolean true=success false=failure
     */
    public static boolean generateOneDayEvent() {
        boolean isSuccessGenerated = false;

        // Setting 103 supplies the path of the event log that is filtered.
        String eventFilePath = util.cclgetDataString(Monitor1.osName,
                                                     103,
                                                     -1, 0);

        isSuccessGenerated = generateOneDayFile(eventFilePath, "TodayEvent.CSV",
                                                true);

        return isSuccessGenerated;
    }

    /**
     * generateOneDayData<br>
     * Writes the data records of the last day to TodayData.CSV<br>
     * 
     * @return boolean true=success false=failure
     */
    public static boolean generateOneDayData() {
        boolean isSuccessGenerated = false;

        String dataFilePath = util.cclgetDataString(Monitor1.osName,
                                                    102, -1, 0);

        isSuccessGenerated = generateOneDayFile(dataFilePath, "TodayData.CSV",
                                                false);
        return isSuccessGenerated;

    }

    /**
     * generateOneDayFile<br>
     * Copies the lines of the last day from the source file to the destination file<br>
     * 
     * @return boolean true=success false=failure
     */
    public static boolean generateOneDayFile(String sourceFile,
                                             String destinateFile,
                                             boolean isEvent) {
        // The cutoff is now minus one calendar day, and a line is kept only if its time is
        // strictly after it. At 10:00, a line stamped 10:00 yesterday is dropped and one stamped
        // 10:01 yesterday is kept.
        Calendar lastBeginTime = Calendar.getInstance();
        lastBeginTime.add(Calendar.DATE, -1);

        FileInputStream FileStream = null;
        InputStreamReader FileStreamReader = null;
        LineNumberReader FileLineReader = null;
        FileOutputStream oneDayFileStream = null;
        PrintWriter pw = null;

        boolean isSuccessGenerated = true;
        try {
            FileStream = new FileInputStream(sourceFile);
            FileStreamReader = new InputStreamReader(FileStream);
            FileLineReader = new LineNumberReader(FileStreamReader);

            // The encoding is chosen by destinateFile's name, not by isEvent. The event file uses
            // the charset that setting 1101 indexes in SPreferenceClass.charset. The data file
            // uses the platform default encoding. A bad index or unknown charset throws and leads
            // to a false result.
            if (destinateFile.equals("TodayEvent.CSV")) {
                String charset = SPreferenceClass.charset[(int) util.cclgetDataInt(Monitor1.osName,
                                                                                   1101,
                                                                                   -1,
                                                                                   0)];

                oneDayFileStream = new FileOutputStream(destinateFile, false);

                OutputStreamWriter ow = new OutputStreamWriter(oneDayFileStream,
                                                               charset);
                pw = new PrintWriter(ow);
            } else {
                oneDayFileStream = new FileOutputStream(destinateFile, false);
                pw = new PrintWriter(oneDayFileStream);
            }

            // Only the data file gets a column header, and it is written before any records.
            if (!isEvent) { // DataMessage
                pw.println("Date,Time,Port,Model,IN-V,IN-F,OUT-V,OUT-F,BATT-V,LOAD");
            }

            String oneEvent = FileLineReader.readLine();
            while (oneEvent != null) {
                // Lines without '/' cannot hold a date and are skipped. Lines whose time fails to
                // parse come back as null and are skipped as well.
                if (oneEvent.indexOf('/') != -1) {
                    Calendar eventTime = null;
                    if (isEvent) {
                        eventTime = parseEventTime(oneEvent);
                    } else {
                        eventTime = parseDataTime(oneEvent);
                    }
                    if (eventTime != null && eventTime.after(lastBeginTime)) {
                        // Kept event lines are rewritten into the current wording, while data
                        // lines are copied unchanged.
                        if (isEvent) {
                            pw.println(convertToCurrentCode(oneEvent));
                        } else {
                            pw.println(oneEvent);
                        }
                    }
                }
                oneEvent = FileLineReader.readLine();
            }

            pw.flush();
            pw.close();
            oneDayFileStream.close();
            FileLineReader.close();
            FileStreamReader.close();
            FileStream.close();
        } catch (Exception e) {
            // Any exception, such as a missing source file, gives false. The destination may then
            // be empty or partly written. The finally block closes both raw streams in case the
            // normal closes were skipped.
            isSuccessGenerated = false;
        } finally {
            try {
                if (oneDayFileStream != null)
                    oneDayFileStream.close();
            } catch (Exception e) {
            }
            try {
                if (FileStream != null)
                    FileStream.close();
            } catch (Exception e) {
            }
        }

        return isSuccessGenerated;
    }

    /**
     * Replaces the text between the first '[' and the first ']' with getEventLogData's result and
     * keeps both brackets. A line lacking either bracket is returned unchanged. getEventLogData
     * receives the whole line, and when it fails it returns "", which leaves "[]". So "A[x]B"
     * becomes "A[" + getEventLogData("A[x]B") + "]B".
     */
    public static String convertToCurrentCode(String oneEvent) {
        String resultString = oneEvent;

        int first = -1;
        int second = -1;
        int third = -1;

        if (oneEvent != null) {
            first = oneEvent.indexOf("[");
            second = oneEvent.indexOf("]");
            if (first != -1 && second != -1) {
                resultString = oneEvent.substring(0, first + 1);
                resultString += getEventLogData(oneEvent);
                resultString += oneEvent.substring(second, oneEvent.length());
            }

        }

        return resultString;
    }

    /**
     * Splits a line into ID, date, time and text. Each field after the ID starts two characters
     * past the preceding space. For "12 X03/04/2020 X10:20:30 Xtext", where X is any single
     * character, this gives ID "12", date "03/04/2020", time "10:20:30" and text "text". It
     * returns "" unless the ID is a non-negative integer and sutil accepts both the date and the
     * time.
     */
    public static String getEventLogData(String string) {
        String schType = string;

        if (string == null) {
            return "";
        }
        if (string.equals("")) {
            return "";
        }

        int first = string.indexOf(" ");
        // skip warning or error
        int second = string.indexOf(" ", first + 2);
        int three = string.indexOf(" ", second + 2);

        if (first != -1 && second != -1 && three != -1) {
            String strID = string.substring(0, first);
            String strDate = string.substring(first + 2, second);
            String strTime = string.substring(second + 2, three);
            String strText = string.substring(three + 2, string.length());

            int schWeek = 0;
            try {
                schWeek = Integer.parseInt(strID);
            } catch (NumberFormatException nfe) {
                return "";
            }
            if (schWeek < 0) // not event
                return ""; // not event

            int schYear = -1;
            int schMonth = -1;
            int schDay = -1;
            sutil g = new sutil();
            if (g.getDateData(1, strDate) == 1) {
                schYear = g.sutilYear;
                schMonth = g.sutilMonth;
                schDay = g.sutilDay;
            } else {
                return "";
            }

            int schHour = -1;
            int schMin = -1;
            int schSec = -1;
            String timeString = "";
            g = new sutil();
            if (g.getTimeData(strTime) == 1) {
                schHour = g.sutilHour;
                schMin = g.sutilMin;
                schSec = g.sutilSec;
                timeString = strTime;
            } else {
                return "";
            }

            int tmpInt;
            // The text after the first ']' must contain a bracketed group of four comma-separated
            // fields. "[COM1,A,7,3]" gives port "COM1", UPS "A", event number 7 and fault code
            // "3". A missing delimiter returns "".
            tmpInt = strText.indexOf("]", 1); // skip event ID
            if (tmpInt == -1) {
                return "";
            }
            String eventID = strText.substring(0, tmpInt);
            first = strText.indexOf("[", tmpInt + 1);
            second = strText.indexOf(",", first + 1);
            three = strText.indexOf(",", second + 1);
            int four = strText.indexOf(",", three + 1);
            int five = strText.indexOf("]", four + 1);

            if (first != -1 && second != -1 && three != -1 && four != -1 &&
                five != -1) {

                String strPort = strText.substring(first + 1, second);
                String strUPS = strText.substring(second + 1, three);

                try {
                    // A non-numeric event number becomes -1 instead of aborting the parse.
                    tmpInt = Integer.parseInt(strText.substring(three + 1,
                                                                four)); // strEventID
                } catch (Exception e) {
                    tmpInt = -1; // strEventID
                }

                String strFaultCode = strText.substring(four + 1, five);

                first = strText.indexOf("[", five + 1);
                second = strText.indexOf("]", first + 1);
                int logProtocol = 6; // default protocol
                if (first != -1 && second != -1) { // if protocol exist
                    try {
                        logProtocol = Integer.parseInt(strText.substring(first +
                                1,
                                second));
                    } catch (Exception e) {
                    }
                }

                // When the English text for SNMP_AllDevice ends with the logged port, the port is
                // replaced by the localized form of that text.
                if (SnmpUtil.getEnglishResourceMsg("SNMP_AllDevice").endsWith(strPort)) {
                    strPort = util.mgetResourceMsg("SNMP_AllDevice");
                }

                // The parsed leading ID, held in schWeek, is passed as the first argument,
                // together with port, UPS, fault code and event number.
                schType = EventUtil.getEventLogText(schWeek, strPort, strUPS,
                                                    strFaultCode, tmpInt);
            } else {
                return "";
            }

        } else {
            return "";
        }

        return schType;
    }

    /**
     * stringToCalendar<br>
     * Returns null when the strings cannot be parsed<br>
     * 
     * @param dateString date as MM/dd/yyyy<br>
     * @param timeString time as HH:mm:ss<br>
     * @return Calendar the parsed date and time<br>
     */
    public static Calendar stringToCalendar(String dateString,
                                            String timeString) {

        Calendar returnCalendar = null;
        try {
            // Only the total lengths are checked, not the separators. "03-04-2020" parses the same
            // as "03/04/2020".
            if (dateString.length() != 10 || timeString.length() != 8)
                return null;

            // Calendar months start at 0, so "03/04/2020" with "10:20:30" gives year 2020, month
            // index 2, day 4 and 10:20:30.
            int month = Integer.parseInt(dateString.substring(0, 2)) - 1;
            int day = Integer.parseInt(dateString.substring(3, 5));
            int year = Integer.parseInt(dateString.substring(6, 10));
            int hour = Integer.parseInt(timeString.substring(0, 2));
            int minute = Integer.parseInt(timeString.substring(3, 5));
            int second = Integer.parseInt(timeString.substring(6, 8));
            returnCalendar = Calendar.getInstance();
            // set leaves the milliseconds at the current time's value. Calendar is lenient by
            // default, so out-of-range parts roll over instead of throwing. For example, month
            // "13/01/2020" becomes January 2021.
            returnCalendar.set(year, month, day, hour, minute, second);
            returnCalendar.getTime();
        } catch (Exception e) {
            returnCalendar = null;
        }

        return returnCalendar;
    }

    /**
     * Uses the same layout as getEventLogData. The date starts two characters after the first
     * space, and the time starts fourteen characters after it. For "12 X03/04/2020 X10:20:30", the
     * first space is at 2, the date spans 4 to 13 and the time spans 16 to 23. Without a space,
     * dateString stays "", and stringToCalendar rejects it.
     */
    public static Calendar parseEventTime(String oneEvent) {
        int spaceIndex = -1;
        Calendar returnCalendar = null;
        String dateString = "";
        String timeString = "";
        try {
            spaceIndex = oneEvent.indexOf(' ', 0);

            if (spaceIndex != -1) {
                spaceIndex++;
                dateString = oneEvent.substring(spaceIndex + 1, spaceIndex + 11);
            }
            spaceIndex += 13;
            timeString = oneEvent.substring(spaceIndex, spaceIndex + 8);

            returnCalendar = stringToCalendar(dateString, timeString);
        } catch (Exception e) {
            returnCalendar = null;
        }

        return returnCalendar;
    }

    /**
     * Reads fixed columns: the date from characters 0 to 9 and the time from 11 to 18, as in
     * "03/04/2020,10:20:30,...". Shorter lines throw and give null.
     */
    public static Calendar parseDataTime(String oneEvent) {
        Calendar returnCalendar = null;
        String dateString = "";
        String timeString = "";
        try {
            dateString = oneEvent.substring(0, 10);
            timeString = oneEvent.substring(11, 19);

            returnCalendar = stringToCalendar(dateString, timeString);
        } catch (Exception e) {
            returnCalendar = null;
        }

        return returnCalendar;
    }

    /**
     * Counting fields from 0, the result keeps fields 0 to 3, 5, 8, 11, 12 and 14, joined by
     * commas. A complete result needs at least 16 fields. When an exception is thrown, the fields
     * collected so far are returned.
     */
    public static String filterDataForDELL(String oneDataRecord) {
        if (oneDataRecord == null || oneDataRecord.equals("")) {
            return "";
        }

        String resultString = "";

        // keeps selected comma-separated fields of the record
        try {
            int index1 = oneDataRecord.indexOf(',', 0); // time
            index1 = oneDataRecord.indexOf(',', index1 + 1); // port
            index1 = oneDataRecord.indexOf(',', index1 + 1); // model
            index1 = oneDataRecord.indexOf(',', index1 + 1); // input voltage
            resultString = oneDataRecord.substring(0, index1);

            int index2 = oneDataRecord.indexOf(',', index1 + 1); // input
            // frequency
            index1 = oneDataRecord.indexOf(',', index2 + 1); // output voltage
            resultString += oneDataRecord.substring(index2, index1);

            index1 = oneDataRecord.indexOf(',', index1 + 1); // output
            // frequency
            index2 = oneDataRecord.indexOf(',', index1 + 1);
            index1 = oneDataRecord.indexOf(',', index2 + 1);
            resultString += oneDataRecord.substring(index2, index1);

            index1 = oneDataRecord.indexOf(',', index1 + 1);
            index2 = oneDataRecord.indexOf(',', index1 + 1);
            index1 = oneDataRecord.indexOf(',', index2 + 1);
            index1 = oneDataRecord.indexOf(',', index1 + 1);
            resultString += oneDataRecord.substring(index2, index1);

            index2 = oneDataRecord.indexOf(',', index1 + 1);
            index1 = oneDataRecord.indexOf(',', index2 + 1);
            resultString += oneDataRecord.substring(index2, index1);

        } catch (Exception e) {
        }

        return resultString;
    }

    public static void sendEMail(int osName, String title, String content,
                                 String serverName, String fromAddress,
                                 String toAddress, int bEnableAuth,
                                 String Password, String charset,
                                 boolean isNeedAttachment, boolean isForSnmp,
                                 int port, int encryption) throws Exception {

        if (toAddress.length() <= 0 || fromAddress.length() <= 0) {
            return;
        }

        if (serverName.length() <= 0) {
            serverName = "mail.example";
        }

        String userName = fromAddress;
        if (fromAddress.indexOf('@') == -1) {
            fromAddress += "@";
            fromAddress += serverName;
        }

        String toAddr;
        if (toAddress.indexOf('@') == -1) {
            toAddr = toAddress + "@";
            toAddr += serverName;
        } else {
            toAddr = toAddress;
        }

        Properties props = new Properties();
        //Setup mail server
        props.put("mail.smtp.host", serverName);
        props.setProperty("mail.smtp.port", String.valueOf(port));

        // SSL is set up only when encryption is 1 and the JVM version check passes. With
        // encryption 1 on an older JVM no encryption property is set, and values other than 1 and
        // 2 send in plain text.
        if (encryption == 1 && Products.isOverJvmVersion(4)) { // ssl
            // Security.addProvider has no effect when the provider is already installed, so
            // repeated calls add nothing more.
            Security.addProvider(new Provider());

            final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";

            props.setProperty("mail.smtp.socketFactory.class", SSL_FACTORY);
            // With fallback false, a failed SSL socket makes the send fail instead of retrying on
            // a plain socket.
            props.setProperty("mail.smtp.socketFactory.fallback", "false");
            props.setProperty("mail.smtp.socketFactory.port",
                              String.valueOf(port));
        } else if (encryption == 2) { //tls

            props.setProperty("mail.smtp.starttls.enable", "true");
        }

        SimpleAuthenticator auth = new SimpleAuthenticator(userName, Password);
        //get mail session
        Session session = null;
        // Only when the flag is exactly 1 is SMTP authentication enabled and the authenticator
        // handed to the session.
        if (bEnableAuth == 1) {
            props.put("mail.smtp.auth", "true");
            session = Session.getInstance(props, auth);
        } else {
            props.put("mail.smtp.auth", "false");
            session = Session.getInstance(props, null);
        }

        // A failed send reaches the caller, which logs it.
        try {
            Message msg = new MimeMessage(session);
            msg.setFrom(new InternetAddress( //set mail object's mail owner
                                            fromAddress));
            String encodedTitle = "";
            try {
                // If the charset is not supported, the subject is set from the raw title instead.
                encodedTitle = MimeUtility.encodeText(title, charset, null);

                msg.setSubject(encodedTitle);
            } catch (UnsupportedEncodingException ee) {
                msg.setSubject(title);
            }
            //set mail object's sent date
            msg.setSentDate(new Date());

            MimeBodyPart messageBodyPart = new MimeBodyPart();

            // Bodies sent for SNMP are always UTF-8, whatever charset is passed.
            if (isForSnmp) {
                messageBodyPart.setText(content, "utf-8");
            } else {
                messageBodyPart.setText(content, charset);
            }

            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(messageBodyPart);

            messageBodyPart = new MimeBodyPart();

            // Both CSV files are rebuilt on each call. An attachment whose file could not be
            // generated is left out, and the mail is still sent.
            if (isNeedAttachment) {

                messageBodyPart = new MimeBodyPart();
                if (generateOneDayData()) {
                    DataSource source = new FileDataSource("TodayData.CSV");
                    messageBodyPart.setDataHandler(new DataHandler(source));
                    messageBodyPart.setFileName("TodayData.CSV");

                    multipart.addBodyPart(messageBodyPart);
                }
                if (generateOneDayEvent()) {
                    messageBodyPart = new MimeBodyPart();
                    DataSource source2 = new FileDataSource("TodayEvent.CSV");
                    messageBodyPart.setDataHandler(new DataHandler(source2));
                    messageBodyPart.setFileName("TodayEvent.CSV");
                    multipart.addBodyPart(messageBodyPart);
                }
            }
            msg.setContent(multipart);

            InternetAddress[] address = { new InternetAddress(toAddr) };
            msg.setRecipients(Message.RecipientType.TO, address);

            // The explicit transport is needed to log in with userName and Password. saveChanges
            // must run before sendMessage, which, unlike Transport.send, does not call it. The
            // finally block closes the connection even when sending fails.
            if (bEnableAuth == 1) {
                Transport tr = session.getTransport("smtp");
                try {
                    tr.connect(serverName, userName, Password);
                    msg.saveChanges();
                    tr.sendMessage(msg, msg.getAllRecipients());
                } finally {
                    tr.close();
                }
            } else {
                Transport.send(msg);
            }
            try {
                // Pauses one second after a successful send before returning.
                Thread.sleep(1000);

            } catch (Exception ee) {
            }

        } //end try
        catch (MessagingException mex) {
            throw mex;
        }
    }

}
