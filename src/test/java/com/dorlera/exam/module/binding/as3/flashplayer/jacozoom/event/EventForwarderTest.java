/*
 * Feeds the forwarder dispatchEvent invocations laid out like those the player's FlashCall events
 * carry. It checks that the two lifecycle events release their latches and that state and response
 * changes reach the listener with their text still XML-escaped. A second test expects the event
 * schema to admit a response change.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.binding.as3.AS3ComponentListener;
import com.dorlera.exam.module.binding.as3.AS3ComponentLogger;
import com.dorlera.exam.module.binding.as3.AS3ComponentState;
import com.dorlera.exam.module.core.content.SimpleXMLParser;
import com.dorlera.exam.module.services.LoggingService;
import com.dorlera.exam.module.ui.ResponseComponentListener;
import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EventForwarderTest {

  /**
   * One response, R1, whose value holds escaped characters, so the test can see whether they
   * arrive escaped or decoded; its choice list is empty.
   */
  private static final String RESPONSE_CHANGE = event("Response Change", "<array><property id=\"0\">"
      + "<object><property id=\"ident\"><string>R1</string></property>"
      + "<property id=\"type\"><string>STRING</string></property>"
      + "<property id=\"minChoices\"><number>0</number></property>"
      + "<property id=\"maxChoices\"><number>1</number></property>"
      + "<property id=\"value\"><string>1 &lt; 2 &amp; 3</string></property>"
      + "<property id=\"allChoices\"><array/></property></object></property></array>");

  private final AS3ComponentLogger logger = new AS3ComponentLogger(new LoggingService() {
    public void debug(final String message) {
    }

    public void info(final String message) {
    }

    public void warn(final String message) {
    }

    public void error(final String message) {
    }
  }, "item");

  /**
   * Builds the same layout as FlashPlayerControl.raise. The data property is left out when null,
   * as for the two lifecycle events, and type is pasted in unescaped, so it must hold no markup.
   */
  private static String event(final String type, final String data) {
    return "<invoke name=\"dispatchEvent\" returntype=\"xml\"><arguments><array>"
        + "<property id=\"0\"><object><property id=\"type\"><string>" + type + "</string></property>"
        + (data == null ? "" : "<property id=\"data\">" + data + "</property>")
        + "</object></property></array></arguments></invoke>";
  }

  @Test
  public void forwardsEachEventWithItsWholeText() throws Exception {
    // Both listener methods add here. Polling with a timeout works whether the forwarder calls the
    // listener at once or on another thread, and it gives null rather than hanging if the listener
    // is never called.
    final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
    final CountDownLatch movieReady = new CountDownLatch(1);
    final CountDownLatch movieInitialized = new CountDownLatch(1);
    final EventForwarder forwarder = new EventForwarder(logger, new AS3ComponentListener(
        new ResponseComponentListener() {
          public void stateChanged(final ComponentState state) {
            events.add(state);
          }

          public void responseChanged(final ResponseDescriptor response) {
            events.add(response);
          }
        }), movieReady, movieInitialized);

    // movieReady is read straight after with no wait, so the forwarder must count it down before
    // flashCall returns.
    forwarder.flashCall(event("Creation Complete", null));
    assertEquals(0, movieReady.getCount());
    forwarder.flashCall(event("Initialization Complete", null));
    assertEquals(0, movieInitialized.getCount());

    // The expected state equals the inner text as written, so the forwarder hands on entities such
    // as &amp; without decoding them.
    forwarder.flashCall(event("State Change", "<string>a&amp;b&lt;c&gt;d</string>"));
    assertEquals("a&amp;b&lt;c&gt;d",
        ((AS3ComponentState) events.poll(10, TimeUnit.SECONDS)).getState());
    forwarder.flashCall(RESPONSE_CHANGE);
    // The queue keeps order and the state change was taken above, so the next item must be the
    // response.
    final ResponseDescriptor response = (ResponseDescriptor) events.poll(10, TimeUnit.SECONDS);
    assertEquals("R1", response.getIdent());
    assertEquals("1 &lt; 2 &amp; 3", response.getValue());
  }

  @Test
  public void admitsThePlayersEventsInItsSchema() {
    final SimpleXMLParser parser = new SimpleXMLParser(new EventDocumentContext(logger,
        "com/dorlera/exam/module/binding/as3/flashplayer/jacozoom/event/Event.xsd"), logger);
    parser.parse(RESPONSE_CHANGE);
    assertTrue(parser.getFaults().toString(), parser.getFaults().isEmpty());
  }
}
