package com.dormemex.stepBystep;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads a hairstyle feed of the form
 * <pre>
 * &lt;items&gt;
 *   &lt;item&gt;&lt;catId/&gt;&lt;thumbImage/&gt;&lt;mainImage/&gt;&lt;appName/&gt;&lt;/item&gt;
 *   ...
 * &lt;/items&gt;
 * </pre>
 * Runs on the caller's thread, so it must not be called on the main thread.
 */
public class XMLParser {

    /**
     * One HairStylePhoto per item element, in document order. A failed fetch or a broken document
     * gives the entries read before the failure, possibly none; never null.
     */
    public static ArrayList<HairStylePhoto> getPIPThumbnailsFromAPI(String url) {
        ArrayList<HairStylePhoto> photos = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(connection.getInputStream(), null);
            HairStylePhoto photo = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if (tag.equals("item")) {
                    photo = new HairStylePhoto();
                    photos.add(photo);
                } else if (photo != null) {
                    switch (tag) {
                        case "catId":
                            photo.setCatId(parser.nextText());
                            break;
                        case "thumbImage":
                            photo.setThumbImage(parser.nextText());
                            break;
                        case "mainImage":
                            photo.setMainImage(parser.nextText());
                            break;
                        case "appName":
                            photo.setAppNAme(parser.nextText());
                            break;
                    }
                }
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return photos;
    }
}
