package com.brivolor.drmdlc.api;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

/**
 * Utilities class.
 */
class DxDrmUtils {
    public static final String FUSE_PATH = "/data/DxDrm/fuse";

    public static final String DX_NO_DECRYPT = "/noDecrypt";

    public static final String DX_PREPARE_TO_SEND = "/prepareToSend";

    public static final String DX_PART_ID = "/partId_";

    /**
     * Determines if the given authority is DRM aware.
     * 
     * @param aAuthority
     *            Authority to check.
     * @return true if the given authority is DRM aware, false otherwise.
     */
    public static boolean isDrmAwareAuthority(String aAuthority) {
        // This is an exact, case-sensitive match against four fixed authorities. Anything else,
        // including null, is false.
        if (aAuthority == null)
            return false;
        if (aAuthority.equals("mms"))
            return true;
        if (aAuthority.equals("media"))
            return true;
        if (aAuthority.equals("com.android.email.attachmentprovider"))
            return true;
        if (aAuthority.equals("com.android.email.provider"))
            return true;
        return false;
    }

    /**
     * Gets a MIME type and suggests an intent accordingly.
     * 
     * @param MimeType
     *            MIME type to check what intent is suitable for it.
     * @return the suitable intent.
     */
    public static EDxIntent getIntentFromMimeType(String MimeType) {
        // Only the first five characters are compared, ignoring case. "IMAGE/png" gives display,
        // "audio/mp3" and "video/mp4" give play, and "text/plain" or "application/pdf" give
        // execute. Null, or text shorter than five characters, gives play.
        if (MimeType == null || MimeType.length() < 5)
            return EDxIntent.DX_INTENT_PLAY;
        String type = MimeType.substring(0, 5);
        if (type == null)
            return EDxIntent.DX_INTENT_PLAY;
        if (type.equalsIgnoreCase("image"))
            return EDxIntent.DX_INTENT_DISPLAY;
        if (type.equalsIgnoreCase("audio"))
            return EDxIntent.DX_INTENT_PLAY;
        if (type.equalsIgnoreCase("video"))
            return EDxIntent.DX_INTENT_PLAY;
        return EDxIntent.DX_INTENT_EXECUTE;
    }

    /**
     * Converts a URI into its path counterpart.
     * 
     * @param aContext
     *            Application Context information.
     * @param aUri
     *            The URI to resolve.
     * @return The URI resolved into a path.
     */
    public static String resolveFile(Context aContext, Uri aUri) throws FileNotFoundException {
        if (aUri == null)
            throw new FileNotFoundException("Uri passed is null");

        String aInputFilename = aUri.toString();
        if (aInputFilename.startsWith("content://")) {
            // we have a URI and we cannot access it
            if (aContext == null)
                return null;
            // Null is returned, not thrown, when there is no context, when the last segment is
            // empty, or when it is -1. A non-numeric segment makes the Integer constructor throw.
            // That, like any query failure, becomes FileNotFoundException.
            Cursor aCursor = null;
            try {
                // Obtain the ContentID
                String aContentId = aUri.getLastPathSegment();
                if ((null == aContentId) || (aContentId.length() == 0))
                    // No ContentId so return
                    return null;
                Integer aContentIdInt = new Integer(aContentId);
                if (aContentIdInt.intValue() == -1)
                    // Invalid ContentId
                    return null;

                aCursor = aContext.getContentResolver().query(aUri, new String[] { MediaStore.MediaColumns.DATA },
                        null, null, null);
            } catch (Exception ex) {
                throw new FileNotFoundException("No entry for " + aUri);
            }

            // Exactly one row is required, and a null cursor counts as zero rows. The cursor is
            // closed on every path from here.
            final int aCount = (aCursor != null ? aCursor.getCount() : 0);
            if (aCount != 1) {
                if (aCursor != null)
                    aCursor.close();

                // The Uri points to no entry at all
                if (aCount == 0) {
                    throw new FileNotFoundException("No entry for " + aUri);
                }

                throw new FileNotFoundException("Multiple items at " + aUri);
            }

            aCursor.moveToFirst();
            int aColumnIndex = aCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            String aFilename = null;
            // A missing column and a null value both end in FileNotFoundException.
            if (aColumnIndex >= 0)
                aFilename = aCursor.getString(aColumnIndex);
            aCursor.close();
            if (aFilename == null) {
                throw new FileNotFoundException("Column _data not found.");
            }
            return aFilename;
        } else if (aInputFilename.startsWith("file://")) {
            return aUri.getPath();
        } else {
            return aInputFilename;
        }
    }

    /**
     * Determines if the given extension is a DRM one.
     * 
     * @param aExtension
     *            extension to check
     * @return true if the extension is a DRM extension, false otherwise.
     */
    public static boolean isDrmExtension(String aExtension) {
        if (aExtension == null)
            return false;
        if (aExtension.equalsIgnoreCase("dcf"))
            return true;
        if (aExtension.equalsIgnoreCase("o4a"))
            return true;
        if (aExtension.equalsIgnoreCase("o4v"))
            return true;
        if (aExtension.equalsIgnoreCase("odf"))
            return true;
        return false;
    }

    /**
     * Splits a text to lines of maximum aNumChars characters.
     * 
     * @param aText
     *            the text to be split
     * @param aNumChars
     *            maximum number of chars per line
     */
    public static String[] splitTextToLines(String aText, int aNumChars) {
        if (aText == null)
            return null;
        // A line is cut at a newline found within the first aNumChars+1 characters. Otherwise it
        // is cut at the last space at or before index aNumChars, and that space is dropped. With
        // no space the cut is hard: aNumChars-1 characters plus "-". Example with aNumChars 4:
        // "abcdefgh" becomes "abc-", "def-", "gh". A trailing newline adds no empty line, and
        // empty text gives an empty array. aNumChars must be at least 2 for the hard cut to remove
        // anything.
        int index = -1;
        Vector<String> aList = new Vector<String>();
        while (aText.length() > 0) {
            index = aText.indexOf('\n');
            if ((-1 < index) && (index <= aNumChars)) {
                aList.add(aText.substring(0, index));
                aText = aText.substring(index + 1);
            } else {
                if (aText.length() <= aNumChars) {
                    aList.add(aText);
                    break;
                } else {
                    index = aText.lastIndexOf(' ', aNumChars);
                    if (-1 < index) {
                        aList.add(aText.substring(0, index));
                        aText = aText.substring(index + 1);
                    } else {
                        aList.add(aText.substring(0, aNumChars - 1) + "-");
                        aText = aText.substring(aNumChars - 1);
                        continue;
                    }
                }
            }
        }
        final int listSize = aList.size();
        String[] retVal = new String[listSize];
        for (int i = 0; i < retVal.length; i++) {
            retVal[i] = aList.elementAt(i);
        }
        return retVal;
    }

    /**
     * Joins an array of strings into one single string with breaks between
     * lines.
     * 
     * @param aLines
     *            the array of lines (substrings)
     */
    public static String composeMultiLineText(String[] aLines) {
        if (aLines == null)
            return null;
        final int aListSize = aLines.length;
        if (aListSize == 0)
            return "";
        // Lines are joined with "\n" and no trailing newline. Null gives null, and an empty array
        // gives "".
        StringBuffer sb = new StringBuffer(aLines[0]);
        for (int i = 1; i < aListSize; i++) {
            sb.append("\n");
            sb.append(aLines[i]);
        }
        return new String(sb);
    }

    /**
     * Returns the current call stack as text.
     */
    public static String getStackTrace() {
        // The Throwable is never thrown. It only captures the current call stack, whose top frame
        // is this method.
        Throwable exception = new IllegalArgumentException("Dummy Throwable");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        return sw.toString();
    }

}
