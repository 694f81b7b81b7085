/*
 * Static helpers for the app's business screens: money text with two decimals, day-precision date
 * text in both directions, the export file name, and opening a file in another app through
 * FileProvider. None of them keep state; each date call builds its own formatter.
 */
package com.ixralix.javacode.project.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description：业务相关的格式化和文件工具
 */
public final class AppBuzUtils
{
    /*日期格式，与后台的发货时间一致*/
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * The private constructor means the class is never created; all members are static.
     */
    private AppBuzUtils()
    {
    }

    /**
     * A money string with two decimals ("3050" gives "3050.00"). Null or empty gives "0.00";
     * text that is not a number is returned as it is.
     */
    public static String formatPrice(String price)
    {
        if (price == null || price.trim().isEmpty())
        {
            return "0.00";
        }
        try
        {
            // BigDecimal keeps the decimal text exact, HALF_UP rounds ".345" to ".35", and
            // toPlainString writes "1E3" as "1000.00" rather than in exponent form. " 7 " is
            // trimmed first and gives "7.00".
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e)
        {
            // Text such as "abc" is not a number, so it is returned untouched, including any
            // spaces.
            return price;
        }
    }

    /**
     * Reads a date written by formatDate. Null or unreadable text gives today.
     */
    public static Date parseDate(String date)
    {
        if (date != null)
        {
            try
            {
                // A new formatter on each call means no SimpleDateFormat is shared between
                // threads. Locale.US keeps the digits ASCII. parse reads from the start and
                // ignores any text after a full date.
                return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date);
            } catch (ParseException ignored)
            {
            }
        }
        // The fallback is the current moment, including the time of day, not midnight.
        return new Date();
    }

    public static String formatDate(Date date)
    {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    /**
     * The file name an order's export is saved under: the backend answers a CSV spreadsheet.
     */
    public static String getExportFileName(String id)
    {
        // The id is appended as it is, so a null id gives "null.csv".
        return id + ".csv";
    }

    /**
     * Offers the apps that can view the file, shared through the app's FileProvider.
     */
    public static void openFile(Context context, File file)
    {
        // The authority is the package name plus ".fileprovider". FileProvider throws
        // IllegalArgumentException if the manifest's provider does not declare it or its paths do
        // not cover the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String name = file.getName();
        // For "Report.CSV" this gives "csv". A name with no dot gives the whole lowercased name,
        // which usually has no MIME type.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // If the extension is unknown, the type falls back to any type, so the chooser still lists
        // apps.
        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
        // Without this flag the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        // The chooser is started as a new task, so a non-Activity context such as the application
        // can start it.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

}
