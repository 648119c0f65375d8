/*
 * Validates XML against a schema named by a DocumentContext and hands each element to an
 * ElementHandler that the context creates. Open handled elements are kept on a stack, and the top
 * one is the current handler. Text and unhandled nested tags reach the current handler as escaped
 * content through setContent. When logging is enabled, problems go to the LoggingService and
 * errors are thrown as RuntimeException; otherwise they are collected as ValidationFaults for
 * getFaults. Call setLoggingEnabled before a parse overload, since each parse builds a new SAX
 * parser and resets the faults.
 */
package com.dorlera.exam.module.core.content;

import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.services.LoggingService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.xerces.jaxp.validation.XMLSchemaFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class SimpleXMLParser extends DefaultHandler {

  /**
   * Charset stringFromFile uses to decode file bytes.
   */
  private static final String DEFAULT_ENCODING = "UTF-8";

  /**
   * Text passed to handlers is escaped with these entities, so a handler receives markup-safe
   * content such as "a&lt;b" for the characters a<b.
   */
  private static final Map<Character, String> CHARACTER_REPLACEMENTS =
    new HashMap<Character, String> (4);

  static {
    // replaceCharacter returns any character not in this map unchanged.
    CHARACTER_REPLACEMENTS.put('<', "&lt;");
    CHARACTER_REPLACEMENTS.put('>', "&gt;");
    CHARACTER_REPLACEMENTS.put('&', "&amp;");
    CHARACTER_REPLACEMENTS.put('"', "&quot;");
    CHARACTER_REPLACEMENTS.put('\'', "&apos;");
  };

  /**
   * Receives text and end tags; it is the top of handlerStack, or null when the stack is empty.
   */
  private ElementHandler currentHandler;

  private final DocumentContext documentContext;

  /**
   * Each parse assigns a new list, so a list taken earlier from getFaults keeps the faults of the
   * earlier run.
   */
  private List<ValidationFault> faults;

  /**
   * Only elements with a handler are pushed, so only an end tag matching the current handler pops.
   */
  private final Stack<ElementHandler> handlerStack =
    new Stack<ElementHandler> ();

  /**
   * Set by the reader before parsing; while it is null, makeLogMessage reports the location as
   * "unknown".
   */
  private Locator locator;

  private final LoggingService logger;

  /**
   * When true, errors are logged and thrown; when false, errors and warnings become faults and
   * nothing is thrown from the callbacks.
   */
  private boolean loggingEnabled;

  /**
   * Created by each parse call; startDocument reads it.
   */
  private SAXParser saxParser;

  public SimpleXMLParser (final DocumentContext documentContext,
                          final LoggingService logger) {
    this.loggingEnabled = false;
    this.faults = new ArrayList<ValidationFault> ();
    this.documentContext = documentContext;
    this.logger = logger;
  }

  @Override
  public void characters (final char[] ch, final int start, final int length)
    throws SAXException {

    // Text outside any handled element is dropped.
    if (currentHandler != null) {
      // Each character is escaped, so the chars x&y become "x&amp;y"; SAX may split one text run
      // across several calls, so setContent can be called more than once for it.
      final StringBuilder builder = new StringBuilder (length);

      for (int i = start; i < start + length; ++i) {
        builder.append (replaceCharacter (ch[i]));
      }

      logDebug (makeLogMessage ("CHARACTERS='" + builder.toString () + "'",
                                true,
                                null));

      currentHandler.setContent (builder.toString ());
    }
  }

  // Builds a "file:" URL from the absolute path, using '/' as separator
  // and making sure the path starts with '/'.
  private static String convertToFileURL (final String filename) {
    String path = new File (filename).getAbsolutePath ();
    if (File.separatorChar != '/') {
      path = path.replace (File.separatorChar, '/');
    }
    if (!path.startsWith ("/")) {
      path = "/" + path;
    }
    return "file:" + path;
  }

  @Override
  public void endDocument () {
    String success = " successfully.";

    logDebug ("Validating document type '" +
              documentContext.getDescription () + "'.");

    documentContext.validate ();

    if (!faults.isEmpty ()) {

      int warnings = 0;
      int errors = 0;

      for (final ValidationFault fault : faults) {
        ++errors;
      }

      success = " with " + warnings + " warnings(s) and " +
                errors + " error(s).";
    }

    logDebug ("Parsing completed" + success);
  }

  @Override
  public void endElement (final String uri, final String name, final String qName) {
    logDebug (makeLogMessage ("END TAG <" + qName + ">",
                              true,
                              null));

    // End tags seen while no handler is active are ignored.
    if (currentHandler != null) {
      // A tag that doesn't close the current handler belongs to an unhandled nested element, so it
      // is forwarded as text to match the start tag built in startElement.
      if (currentHandler.getElementName ().equals (qName)) {
        currentHandler.end ();
        handlerStack.pop ();
        // After the pop, the enclosing handler becomes current again, or null at the outermost
        // level.
        currentHandler = handlerStack.isEmpty () ? null :
                         handlerStack.peek ();
      }
      else {
        currentHandler.setContent ("</" + qName + ">");
      }

    }
  }

  @Override
  public void error (final SAXParseException e)
    throws SAXException {

    // The cast selects the overload below, which parse also uses for a SAXException thrown by the
    // reader.
    error ((SAXException) e);
  }

  public void error (final SAXException e) {
    logError (makeLogMessage ("Parser error",
                              true,
                              e));

    if (loggingEnabled) {
      throw new RuntimeException (makeLogMessage ("SAX error parsing content",
                                                  true,
                                                  null),
                                  e);
    }
  }

  @Override
  public void fatalError (final SAXParseException e)
    throws SAXException {

    // Same handling as error, differing only in the message texts.
    logError (makeLogMessage ("Fatal parser error",
                              true,
                              e));

    if (loggingEnabled) {
      throw new RuntimeException (makeLogMessage ("Fatal error in SAX Parser",
                                                  true,
                                                  null),
                                  e);
    }
  }

  public DocumentContext getDocumentContext () {
    return documentContext;
  }

  public List<ValidationFault> getFaults () {
    return faults;
  }

  private void logDebug (final String message) {
    if (loggingEnabled) {
      logger.debug (message);
    }
  }

  /**
   * With logging off, the message is recorded as a fault under the context's component name rather
   * than dropped, as logDebug drops it.
   */
  private void logError (final String message) {
    if (loggingEnabled) {
      logger.error (message);
    }
    else {
      faults.add (new ValidationFault (documentContext.getComponentName (),
                                       message));
    }
  }

  private void logWarning (final String message) {
    if (loggingEnabled) {
      logger.warn (message);
    }
    else {
      faults.add (new ValidationFault (documentContext.getComponentName (),
                                       message));
    }
  }

  private String makeLogMessage (final String message,
                                 final boolean logLocation,
                                 final Throwable e) {
    String location = "";

    if (logLocation) {
      final String line = locator == null ? "unknown" :
                          String.valueOf (locator.getLineNumber ());
      final String column = locator == null ? "unknown" :
                            String.valueOf (locator.getColumnNumber ());

      location = " [line: " + line + " column: " + column + " of '" +
                 documentContext.getDescription () + "'] ";
    }

    return message + location +
           (e == null ? "" : e.getMessage ());
  }

  public void parse (final InputSource inputSource) {
    // Clears faults from any earlier parse.
    faults = new ArrayList<ValidationFault> ();

    final SAXParserFactory spf = SAXParserFactory.newInstance ();

    spf.setNamespaceAware (true);
    spf.setValidating (true);

    try {
      // The schema path is looked up as a resource of the system class loader.
      final SchemaFactory schemaFactory = new XMLSchemaFactory ();
      final URL resource =
        ClassLoader.getSystemClassLoader ().getResource (documentContext.getSchemaPath ());
      final Schema schema = schemaFactory.newSchema (resource);
      spf.setSchema (schema);
      saxParser = spf.newSAXParser ();
    }
    catch (final ParserConfigurationException ex) {
      throw new RuntimeException
        ("Error creating sax parser from the factory configuration", ex);
    }
    catch (final SAXException ex) {
      throw new RuntimeException
        ("Error creating sax parser.", ex);
    }

    XMLReader xmlReader = null;

    if (saxParser != null) {
      try {
        xmlReader = saxParser.getXMLReader ();
        // Xerces dynamic validation: the reader validates only when the document has a grammar.
        xmlReader.setFeature
          ("http://apache.org/xml/features/validation/dynamic", true);
        // Do not resolve external entities from parsed content.
        xmlReader.setFeature
          ("http://xml.org/sax/features/external-general-entities", false);
        xmlReader.setFeature
          ("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (final SAXNotRecognizedException ex) {
        throw new RuntimeException ("SAX Parser does not recognized configured properties", ex);
      }
      catch (final SAXNotSupportedException ex) {
        throw new RuntimeException ("SAX Parser does not support the configured properties", ex);
      }
      catch (final SAXException ex) {
        throw new RuntimeException ("Unable to configure SAX Parser reader", ex);
      }
    }

    if ((saxParser != null) && (xmlReader != null) &&
        faults.isEmpty ()) {

      // This object takes content callbacks, error reports and entity resolution; DefaultHandler's
      // resolveEntity returns null, so the reader resolves entities in its default way.
      xmlReader.setContentHandler (this);
      xmlReader.setErrorHandler (this);
      xmlReader.setEntityResolver (this);

      try {
        xmlReader.parse (inputSource);
      }
      catch (final IOException ex) {
        // A read failure becomes a fault; with logging on, it is logged and rethrown.
        logError (makeLogMessage ("IOException parsing content",
                                  true,
                                  ex));

        if (loggingEnabled) {
          throw new RuntimeException (makeLogMessage ("SAX error parsing content",
                                                      true,
                                                      null),
                                      ex);
        }
      }
      catch (final SAXException ex) {
        error (ex);
      }
    }
  }

  /**
   * The file is passed as a file: URL system id, so the reader opens it itself.
   */
  public void parse (final File file) {
    final InputSource inputSource =
      new InputSource (SimpleXMLParser.convertToFileURL (file.getAbsolutePath ()));
    parse (inputSource);
  }

  public void parse (final InputStream byteStream) {
    final InputSource inputSource = new InputSource (byteStream);
    parse (inputSource);
  }

  /**
   * Takes XML text, not a file name; stringFromFile loads a file's text.
   */
  public void parse (final String xmlString) {
    final InputSource inputSource = new InputSource (new StringReader (xmlString));
    parse (inputSource);
  }

  private String replaceCharacter (final char ch) {
    String result = SimpleXMLParser.CHARACTER_REPLACEMENTS.get (ch);

    if (result == null) {
      result = Character.toString (ch);
    }

    return result;
  }

  @Override
  public void setDocumentLocator (final Locator locator) {
    this.locator = locator;
    // Keeps DefaultHandler's own handling of the locator.
    super.setDocumentLocator (locator);
  }

  /**
   * Read during parsing, so it affects only parses that start after the call.
   */
  public void setLoggingEnabled (final boolean loggingEnabled) {
    this.loggingEnabled = loggingEnabled;
  }

  @Override
  public void startDocument () {
    saxParser.getSchema ();

    logDebug ("Begin parsing document of type '" +
              documentContext.getDescription () + "'.");
  }

  @Override
  public void startElement (final String uri,
                            final String name,
                            final String qName,
                            final Attributes attributes) {

    logDebug (makeLogMessage ("START TAG <" + qName + ">",
                              true,
                              null));

    // Names are lowercased with Locale.US, so handler lookup ignores case and doesn't depend on
    // the default locale; the current handler is passed as the parent.
    final ElementHandler newHandler =
      documentContext.createHandler (qName.toLowerCase (Locale.US),
                                     currentHandler);

    // Null means the context has no handler for this element.
    if (newHandler == null) {
      // An unhandled element inside a handled one is passed on as its own start tag with
      // attributes, so it reaches the enclosing handler as text; attribute values are escaped
      // like character content.
      if (documentContext.areUnhandledElementsContent () &&
          (currentHandler != null)) {
        final StringBuilder buf = new StringBuilder ();

        buf.append ("<");
        buf.append (qName);

        // For element b with attribute class="x<y", this builds <b class="x&lt;y">.
        for (int i = 0; i < attributes.getLength (); ++i) {
          buf.append (" ");
          buf.append (attributes.getQName (i));
          buf.append ("=\"");
          for (final char ch : attributes.getValue (i).toCharArray ()) {
            buf.append (replaceCharacter (ch));
          }
          buf.append ("\"");
        }

        buf.append (">");

        currentHandler.setContent (buf.toString ());

        logDebug (makeLogMessage (buf.toString (), true, null));
      }
      else {
        // Otherwise the element is reported as a warning, or as a fault when logging is off.
        logWarning (makeLogMessage ("Unhandled element '" + qName,
                                    true,
                                    null));
      }
    }
    else {
      // The new handler becomes current and is pushed before begin runs, so text that follows goes
      // to it.
      currentHandler = newHandler;
      handlerStack.push (newHandler);
      newHandler.begin (qName, attributes);
    }
  }

  /**
   * Reads the file as UTF-8 and joins its lines with no separator, so lines "a" and "b" give "ab".
   */
  public static String stringFromFile (final String filename)
    throws IOException {

    final File file = new File (filename);
    final InputStream in = new FileInputStream (file);
    final Reader fileReader = new InputStreamReader (in, DEFAULT_ENCODING);
    final BufferedReader bufferedReader = new BufferedReader (fileReader);

    try {
      String str = bufferedReader.readLine ();
      final StringBuilder configuration = new StringBuilder ();

      while (str != null) {
        configuration.append (str);
        str = bufferedReader.readLine ();
      }

      return configuration.toString ();
    }
    finally {
      // Closing the BufferedReader also closes the wrapped reader and stream.
      bufferedReader.close ();
      fileReader.close ();
    }
  }

  @Override
  public void warning (final SAXParseException e)
    throws SAXException {

    // Warnings never throw, even with logging on.
    logWarning (makeLogMessage ("SAX Parser Warning",
                                true,
                                e));
  }
}
