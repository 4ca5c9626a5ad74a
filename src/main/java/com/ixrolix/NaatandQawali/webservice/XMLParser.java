/*
 * Turns XML text into a DOM Document and reads element text from it. getDomElement builds a fresh
 * DocumentBuilder on every call and gives back an empty document rather than throwing, so callers
 * can always walk the result. getValue then reads from any Element of that result the text of the
 * first matching descendant, or "" when there is none.
 */
package com.ixrolix.NaatandQawali.webservice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads XML text into a DOM Document and the text of its elements.
 */
public class XMLParser {

    /**
     * The parsed document, never null: null text, or text that is not XML, gives an empty
     * document.
     */
    public Document getDomElement(String xml) {
        DocumentBuilder builder;
        try {
            // A new factory and builder on each call, so no parser state is shared between calls.
            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // Only a broken parser configuration reaches this point, and it is rethrown unchecked
            // so callers never have to handle it.
            throw new IllegalStateException(e);
        }
        if (xml != null) {
            // Rethrows instead of printing, so text that is not XML is dropped quietly.
            builder.setErrorHandler(new ErrorHandler() {
                @Override
                public void warning(SAXParseException e) {
                }

                @Override
                public void error(SAXParseException e) throws SAXException {
                    throw e;
                }

                @Override
                public void fatalError(SAXParseException e) throws SAXException {
                    throw e;
                }
            });
            try {
                return builder.parse(new InputSource(new StringReader(xml)));
            } catch (SAXException | IOException e) {
                // not XML: an empty document below
            }
        }
        // Reached for null text or after a failed parse; the same builder still makes the empty
        // document.
        return builder.newDocument();
    }

    /** Text of the first element named tag inside item, "" when there is none. */
    public String getValue(Element item, String tag) {
        // getElementsByTagName searches all descendants in document order, so item(0) is the first
        // match at any depth, not only a direct child.
        NodeList nodes = item.getElementsByTagName(tag);
        if (nodes.getLength() == 0) {
            return "";
        }
        // getTextContent joins the text of every descendant, so nested markup comes back as flat
        // text.
        return nodes.item(0).getTextContent();
    }
}
