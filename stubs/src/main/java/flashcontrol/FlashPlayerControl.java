package flashcontrol;

import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.ComObject;
import com.inzoom.comjni.ConnectionPoint;
import com.inzoom.comjni.Variant;
import com.inzoom.util.Guid;

import java.awt.Dimension;
import java.io.File;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the Flash Player ActiveX control, registered under the ProgID
 * ShockwaveFlash.ShockwaveFlash. It plays no movie: it answers the IShockwaveFlash slots that the
 * binding uses (put_Movie, GetVariable and CallFunction), plays in the movie's place a plain item
 * whose responses its configuration declares as
 * {@code <response ident="" type="" reportedType="" minChoices="" maxChoices=""><choice>…}, raises
 * the movie's events as FlashCall events in ExternalInterface XML, and paints a panel that names
 * the movie file. Its state is each response's ident and value, URL-encoded.
 */
public final class FlashPlayerControl extends JLabel implements ComObject {

    private static final long serialVersionUID = 1L;

    private static final String VERSION = "WIN 10,0,0,0";
    private static final Guid EVENTS = new Guid(0xD27CDB6D, (short) 0xAE6D, (short) 0x11cf, new char[] {});
    private static final int FLASH_CALL = 0xC5;
    private static final int PUT_MOVIE = 88;
    private static final int GET_VARIABLE = 264;
    private static final int CALL_FUNCTION = 372;

    private final ConnectionPoint events = new ConnectionPoint();
    private final Map<String, Element> declared = new LinkedHashMap<String, Element>();
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public FlashPlayerControl() {
        super("", CENTER);
        setPreferredSize(new Dimension(480, 320));
    }

    @Override
    public void vtblCall(int offset, Variant[] args, Guid iid) throws ComJniException {
        switch (offset) {
            case PUT_MOVIE:
                putMovie(new File(args[0].getString()));
                break;
            case GET_VARIABLE:
                // Only $version is answered, and always with VERSION, where the real player reads
                // any variable of the loaded movie.
                if (!"$version".equals(args[0].getString())) {
                    throw new ComJniException("E_FAIL: no variable " + args[0].getString());
                }
                args[1].setValue(VERSION);
                break;
            case CALL_FUNCTION:
                args[1].setValue(callFunction(parse(args[0].getString())));
                break;
            // Any slot other than these three fails with E_NOTIMPL, though the real control
            // implements the whole IShockwaveFlash interface.
            default:
                throw new ComJniException("E_NOTIMPL: vtable offset " + offset);
        }
    }

    @Override
    public ConnectionPoint findConnectionPoint(Guid diid) throws ComJniException {
        if (!EVENTS.equals(diid)) {
            throw new ComJniException("CONNECT_E_NOCONNECTION: " + diid);
        }
        return events;
    }

    private void putMovie(final File movie) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setText(movie.getName());
            }
        });
        if (movie.exists()) {
            raise("Creation Complete", null);
        }
    }

    private String callFunction(Element invoke) throws ComJniException {
        final List<String> args = new ArrayList<String>();
        // Each argument becomes the text of its element, or null for a null element, so numbers,
        // booleans and nested objects arrive as plain text. The real player instead hands the
        // movie typed ActionScript values.
        final NodeList nodes = invoke.getElementsByTagName("arguments").item(0).getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            final Node node = nodes.item(i);
            args.add("null".equals(node.getNodeName()) ? null : node.getTextContent());
        }
        switch (invoke.getAttribute("name")) {
            case "init":
                declare(args.get(0));
                restore(args.get(2));
                raise("Initialization Complete", null);
                raise("State Change", string(state()));
                break;
            case "initHeadless":
                declare(args.get(0));
                raise("Initialization Complete", null);
                break;
            case "applyRuntimeConfig":
                final NodeList settings = parse(args.get(0)).getChildNodes();
                final StringBuilder names = new StringBuilder("Applied runtime configuration:");
                for (int i = 0; i < settings.getLength(); i++) {
                    names.append(settings.item(i) instanceof Element ? " " + settings.item(i).getNodeName() : "");
                }
                raise("log", string(names.toString()));
                break;
            case "setResponse":
                if (!declared.containsKey(args.get(0))) {
                    raise("log", string("No response has the ident " + args.get(0)));
                    break;
                }
                values.put(args.get(0), args.get(1) == null ? "" : args.get(1));
                raise("Response Change", "<array>" + property("0", response(args.get(0))) + "</array>");
                raise("State Change", string(state()));
                break;
            case "getState":
                return string(state());
            case "getResponses":
                final StringBuilder responses = new StringBuilder("<array>");
                int index = 0;
                for (String ident : declared.keySet()) {
                    responses.append(property(String.valueOf(index++), response(ident)));
                }
                return responses.append("</array>").toString();
            case "isViewedCompletely":
                return isShowing() ? "<true/>" : "<false/>";
            case "release":
                declared.clear();
                values.clear();
                break;
            default:
                throw new ComJniException("E_FAIL: the movie has no function " + invoke.getAttribute("name"));
        }
        return "<undefined/>";
    }

    private void declare(String configuration) throws ComJniException {
        declared.clear();
        values.clear();
        final NodeList responses = parse(configuration).getElementsByTagName("response");
        for (int i = 0; i < responses.getLength(); i++) {
            final Element response = (Element) responses.item(i);
            declared.put(response.getAttribute("ident"), response);
            values.put(response.getAttribute("ident"), "");
        }
    }

    private void restore(String state) throws ComJniException {
        try {
            for (String entry : state.split(";")) {
                final String[] pair = entry.split("=", 2);
                final String ident = URLDecoder.decode(pair[0], "UTF-8");
                if (pair.length == 2 && declared.containsKey(ident)) {
                    values.put(ident, URLDecoder.decode(pair[1], "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new ComJniException(e.toString());
        }
    }

    private String state() throws ComJniException {
        final StringBuilder state = new StringBuilder();
        try {
            for (Map.Entry<String, String> value : values.entrySet()) {
                state.append(state.length() == 0 ? "" : ";").append(URLEncoder.encode(value.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new ComJniException(e.toString());
        }
        return state.toString();
    }

    private String response(String ident) {
        final Element response = declared.get(ident);
        final String value = values.get(ident);
        final NodeList choices = response.getElementsByTagName("choice");
        final StringBuilder allChoices = new StringBuilder("<array>");
        for (int i = 0; i < choices.getLength(); i++) {
            allChoices.append(property(String.valueOf(i), string(choices.item(i).getTextContent())));
        }
        return "<object>" + property("ident", string(ident))
                + property("type", string(response.getAttribute("type")))
                + property("reportedType", string(response.getAttribute("reportedType")))
                + property("minChoices", "<number>" + response.getAttribute("minChoices") + "</number>")
                + property("maxChoices", "<number>" + response.getAttribute("maxChoices") + "</number>")
                + property("status", string(value.isEmpty() ? "UNANSWERED" : "ANSWERED"))
                + property("value", string(value))
                + property("allChoices", allChoices.append("</array>").toString()) + "</object>";
    }

    /** Raises a FlashCall event whose argument is an object with the event's type and data. */
    private void raise(String type, String data) {
        final String invoke = "<invoke name=\"dispatchEvent\" returntype=\"xml\"><arguments><array>"
                + property("0", "<object>" + property("type", string(type))
                        + (data == null ? "" : property("data", data)) + "</object>")
                + "</array></arguments></invoke>";
        events.fire(FLASH_CALL, new Variant(invoke, (short) 8, false));
    }

    private static String property(String id, String value) {
        return "<property id=\"" + id + "\">" + value + "</property>";
    }

    private static String string(String text) {
        return "<string>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</string>";
    }

    private static Element parse(String xml) throws ComJniException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            throw new ComJniException(e.toString());
        }
    }
}
