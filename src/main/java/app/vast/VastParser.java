/*
 * Turns one VAST Ad element into a SAVASTAd. It looks for an InLine child first and a Wrapper
 * child second, then copies the click-through text and every Tracking and MediaFile element from
 * that body. loadWrapper fetches a wrapper's URL on a new thread. It then hands the status, body
 * and success flag, along with the listener, ad and parser, to a DispatchHolder, which carries the
 * work on from there.
 */
package app.vast;

import app.ads.VastListener;
import app.compat.DispatchHolder;
import app.xml.XmlHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tv.superawesome.lib.samodelspace.vastad.SAVASTAd;
import tv.superawesome.lib.samodelspace.vastad.SAVASTEvent;
import tv.superawesome.lib.samodelspace.vastad.SAVASTMedia;

/**
 * Reads VAST Ad elements and follows wrappers to the ad they point at.
 */
public final class VastParser {
    /**
     * InLine gives an in-line ad with its click-through URL, tracking events and media files;
     * Wrapper gives a wrapper with its VASTAdTagURI and the same lists; neither gives an invalid ad.
     */
    public SAVASTAd parseAd(Element adElement) {
        SAVASTAd ad = new SAVASTAd();
        // InLine is checked first, so an Ad with both an InLine and a Wrapper child is read as
        // in-line.
        Element body = XmlHelper.firstElement(adElement, "InLine");
        if (body != null) {
            ad.b = SAVASTAd.Type.InLine;
        } else {
            body = XmlHelper.firstElement(adElement, "Wrapper");
            if (body == null) {
                // With neither child, the ad is returned as newly constructed, with none of the
                // values below set.
                return ad;
            }
            ad.b = SAVASTAd.Type.Wrapper;
            // A missing VASTAdTagURI gives null through text rather than an exception.
            ad.a = text(XmlHelper.firstElement(body, "VASTAdTagURI"));
        }
        ad.c = text(XmlHelper.firstElement(body, "ClickThrough"));
        // getElementsByTagName searches all descendants, not only direct children, so every
        // Tracking element under the body is collected, in document order.
        NodeList events = body.getElementsByTagName("Tracking");
        for (int i = 0; i < events.getLength(); i++) {
            Element element = (Element) events.item(i);
            SAVASTEvent event = new SAVASTEvent(0);
            event.a = element.getAttribute("event");
            event.b = text(element);
            ad.d.add(event);
        }
        NodeList files = body.getElementsByTagName("MediaFile");
        for (int i = 0; i < files.getLength(); i++) {
            Element element = (Element) files.item(i);
            SAVASTMedia media = new SAVASTMedia(0);
            media.a = element.getAttribute("type");
            media.b = text(element);
            media.c = number(element, "bitrate");
            media.d = number(element, "width");
            media.e = number(element, "height");
            ad.e.add(media);
        }
        return ad;
    }

    /**
     * Fetches the URL off the calling thread; the status, body and success go to a holder of the
     * listener, the ad and this parser, which reports the ad that comes of them.
     */
    public void loadWrapper(String url, SAVASTAd ad, VastListener listener) {
        // A new thread for each call keeps the network read off the caller's thread. The caller
        // gets no handle to it.
        new Thread(() -> {
            int status = 0;
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // The status is read first, so it survives even when getInputStream throws for an
                // error reply. In that case body stays null.
                status = connection.getResponseCode();
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                // reported below as a failed request
            }
            // Success needs a 2xx status and a body. For 200, status / 100 is 2. For 404 it is 4.
            // A connection that failed before replying leaves status at 0.
            new DispatchHolder(listener, ad, this, 0).parseVastAd(status, body, status / 100 == 2 && body != null);
        }).start();
    }

    private static String text(Element element) {
        // A null element gives null, so optional elements need no check first.
        return element == null ? null : element.getTextContent().trim();
    }

    // A missing or non-integer attribute gives 0.
    private static int number(Element element, String name) {
        try {
            // parseInt does not accept surrounding spaces, so a value of " 720" also gives 0.
            return Integer.parseInt(element.getAttribute(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
