/*
 * Turns epoch milliseconds and the current time into display strings, and reformats strings in the
 * "d MM yyyy" pattern into a long month name, a bare month, a year or a two-digit day.
 * getCurrentDate writes the same pattern that every string-taking method parses, so its output can
 * be passed straight into them. The string-taking methods all parse with a US-locale
 * SimpleDateFormat and, when parsing throws, return their input unchanged; a null input makes
 * parse throw, so null comes back as null.
 */
package com.sellanor.nwayoorevo5.Methods;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateConfig {
    public static String getCurrentDate(){
        Calendar c= Calendar.getInstance();
        // A new SimpleDateFormat is made on each call, so no formatter state is shared between
        // calls; the class keeps parse and format state inside each instance.
        SimpleDateFormat sdf= new SimpleDateFormat("d MM yyyy",Locale.US);
        return sdf.format(c.getTime());
    }

    /**
     * The Calendar is made with only a locale, so it uses the device's default time zone, and the
     * same timestamp prints different wall-clock times on devices set to different zones.
     */
    public static String formattedTimestamp(long timestamp){
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(timestamp);
        // "HH" is the 24-hour clock, so 14:05 and 02:05 stay apart.
        return DateFormat.format("dd/MM/yyyy HH:mm:ss",cal).toString();
    }

    public  static String formatDate(String Dateissue){
        SimpleDateFormat sdf= new SimpleDateFormat("d MM yyyy", Locale.US);
        try{
            // SimpleDateFormat parses leniently by default, so an out-of-range day or month rolls
            // over into a later date instead of throwing.
            Date date= sdf.parse(Dateissue);
            SimpleDateFormat sdfstring= new SimpleDateFormat("d MMMM,yyyy",Locale.US);
            // The long-month pattern writes the English month name after the day, with a comma and
            // no space before the year.
            Dateissue=sdfstring.format(date);
        }catch (Exception e){

        }
        return Dateissue;
    }

    /**
     * Parsing and formatting use the same pattern, so the result is the input normalised: a month
     * written as 3 comes back as 03, and a day written as 07 comes back as 7.
     */
    public static String formatDateForDateChange(String Dateissue){
        SimpleDateFormat sdf= new SimpleDateFormat("d MM yyyy",Locale.US);
        try{
            Date date= sdf.parse(Dateissue);
            SimpleDateFormat sdfstring= new SimpleDateFormat("d MM yyyy",Locale.US);
            Dateissue=sdfstring.format(date);
        }catch (Exception e){

        }
        return Dateissue;
    }

    /**
     * Gives the full English month name, so a string whose month field is 03 returns "March".
     */
    public static String formattedMonth(String Dateissue){
        SimpleDateFormat sdf= new SimpleDateFormat("d MM yyyy",Locale.US);
        try{
            Date date= sdf.parse(Dateissue);
            SimpleDateFormat sdfstring= new SimpleDateFormat("MMMM", Locale.US);
            Dateissue=sdfstring.format(date);
        }catch (Exception e){

        }
        return Dateissue;
    }

    /**
     * With Year_To_Save and Day_To_Save, this splits one parsed string into a zero-padded month
     * such as "03", a four-digit year and a two-digit day such as "05".
     */
    public static String Month_To_Save(String Dateissue){
        SimpleDateFormat sdf= new SimpleDateFormat("d MM yyyy", Locale.US);
        try{
            Date date= sdf.parse(Dateissue);
            SimpleDateFormat sdfstring= new SimpleDateFormat("MM", Locale.US);
            Dateissue=sdfstring.format(date);
        }catch (Exception e){

        }
        return Dateissue;
    }

    public static String Year_To_Save(String Dateissue){
        SimpleDateFormat sdf= new SimpleDateFormat("d MM yyyy", Locale.US);
        try{
            Date date= sdf.parse(Dateissue);
            SimpleDateFormat sdfstring= new SimpleDateFormat("yyyy", Locale.US);
            Dateissue=sdfstring.format(date);
        }catch (Exception e){

        }
        return Dateissue;
    }
    public static String Day_To_Save(String Dateissue){
        SimpleDateFormat sdf= new SimpleDateFormat("d MM yyyy", Locale.US);
        try{
            Date date= sdf.parse(Dateissue);
            SimpleDateFormat sdfstring= new SimpleDateFormat("dd", Locale.US);
            Dateissue=sdfstring.format(date);
        }catch (Exception e){

        }
        return Dateissue;
    }

    /**
     * Drops the year and the seconds, leaving day/month and the 24-hour time.
     */
    public static String timestamp2date(Context context, long timestamp){
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(timestamp);
        return DateFormat.format("dd/MM HH:mm",cal).toString();
    }
}
