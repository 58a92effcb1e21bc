/*
 * Parses an XML string into a DOM Document with default factory settings, and finds the first
 * element with a given tag beneath a Document or an Element.
 */
package app.xml;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class XmlHelper {
    public static Document parse(String xml) throws ParserConfigurationException, IOException, SAXException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** The first element of that tag under the node, or null. */
    public static Element firstElement(Node node, String tag) {
        // getElementsByTagName searches all descendants in document order, not only direct
        // children, so the match can sit at any depth; a node that is neither a Document nor an
        // Element fails the cast with ClassCastException.
        NodeList nodes = node instanceof Document
                ? ((Document) node).getElementsByTagName(tag)
                : ((Element) node).getElementsByTagName(tag);
        return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
    }
}
