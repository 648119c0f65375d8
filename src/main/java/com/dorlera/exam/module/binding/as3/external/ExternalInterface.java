/*
 * Names each movie function that the binding calls, writes the XML invoke request for it, and
 * reads the movie's XML reply back into a Java value. Constants whose replies matter override
 * decode, and the rest inherit the base decode that gives null. decodeResult parses the reply,
 * turns a null or undefined reply into the caller's default, and only then dispatches to decode,
 * so no override sees those two tags.
 */
package com.dorlera.exam.module.binding.as3.external;

import com.dorlera.exam.module.binding.as3.AS3ResponseDescriptor;
import com.dorlera.exam.module.binding.as3.flashplayer.FlashPlayer;
import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * ExternalInterface
 * 
 * The movie's functions that the binding calls, with their requests and replies in Flash's
 * ExternalInterface XML.
 * 
 */
public enum ExternalInterface {

  APPLY_RUNTIME_CONFIG("applyRuntimeConfig"),
  GET_RESPONSES("getResponses") {
    @Override
    Object decode(final Element reply, final XPath xPath) throws XPathExpressionException {
      // The reply's property/object children each describe one response and are read by
      // AS3ResponseDescriptor in document order. An array holding two properties gives a list of
      // two.
      final NodeList objects = (NodeList) xPath.evaluate("property/object", reply,
          XPathConstants.NODESET);
      final List<ResponseDescriptor> responses = new ArrayList<ResponseDescriptor>(
          objects.getLength());
      for (int i = 0; i < objects.getLength(); i++) {
        responses.add(new AS3ResponseDescriptor(objects.item(i), xPath));
      }
      return responses;
    }
  },
  GET_STATE("getState") {
    @Override
    Object decode(final Element reply, final XPath xPath) {
      // getTextContent undoes the XML escaping: "<string>a&lt;b</string>" gives "a<b".
      return reply.getTextContent();
    }
  },
  INIT("init"),
  INIT_HEADLESS("initHeadless"),
  IS_VIEWED_COMPLETELY("isViewedCompletely") {
    @Override
    Object decode(final Element reply, final XPath xPath) {
      // The boolean is the reply's tag itself, <true/> or <false/>; any other tag gives FALSE.
      return Boolean.valueOf("true".equals(reply.getTagName()));
    }
  },
  RELEASE("release"),
  SET_RESPONSE("setResponse");

  private final String functionName;

  private ExternalInterface(final String functionName) {
    this.functionName = functionName;
  }

  /**
   * @throws IllegalArgumentException if the movie has no such function
   */
  public static ExternalInterface fromName(final String functionName) {
    // Matches the movie's function name, not the constant's name: "getState" gives GET_STATE,
    // while "GET_STATE" throws.
    for (final ExternalInterface function : values()) {
      if (function.functionName.equals(functionName)) {
        return function;
      }
    }
    throw new IllegalArgumentException("No such function: " + functionName);
  }

  public Object call(final FlashPlayer flashPlayer, final String... arguments) {
    // Hands the player the movie's function name and the arguments as given; the player's result
    // is returned unread.
    return flashPlayer.callFunction(functionName, arguments);
  }

  /**
   * Reads the movie's reply into what the function returns; a null or undefined reply gives
   * nullValue.
   */
  public Object decodeResult(final String result, final Object nullValue)
      throws ParserConfigurationException, SAXException, IOException, XPathExpressionException {
    // A new factory and builder are made for each reply.
    final Element reply = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(result))).getDocumentElement();
    if ("null".equals(reply.getTagName()) || "undefined".equals(reply.getTagName())) {
      return nullValue;
    }
    return decode(reply, XPathFactory.newInstance().newXPath());
  }

  /**
   * The functions whose replies are not read give null.
   */
  Object decode(final Element reply, final XPath xPath) throws XPathExpressionException {
    return null;
  }

  public String encodeRequest(final String... arguments) {
    final StringBuilder request = new StringBuilder("<invoke name=\"" + functionName
        + "\" returntype=\"xml\"><arguments>");
    for (final String argument : arguments) {
      // A null argument becomes <null/>. "&" is replaced first so that the entities added by the
      // later replacements are not escaped again: "a&b<" becomes "a&amp;b&lt;".
      request.append(argument == null ? "<null/>" : "<string>"
          + argument.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
              .replace("\"", "&quot;").replace("'", "&apos;") + "</string>");
    }
    return request.append("</arguments></invoke>").toString();
  }

}
