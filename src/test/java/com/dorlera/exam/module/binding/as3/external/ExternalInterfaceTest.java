/*
 * Checks ExternalInterface's request encoding and reply decoding against literal XML, without any
 * player.
 */
package com.dorlera.exam.module.binding.as3.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorlera.exam.module.ui.ResponseDescriptor;
import com.dorlera.exam.module.ui.ResponseStatus;
import com.dorlera.exam.module.ui.ResponseType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ExternalInterfaceTest {

  @Test
  public void encodesARequestWithItsArgumentsEscaped() {
    // Each of the five special characters is escaped, a null argument becomes <null/>, and the
    // arguments keep their order.
    assertEquals("<invoke name=\"setResponse\" returntype=\"xml\"><arguments>"
        + "<string>R&lt;1&gt;</string><string>&quot;a&amp;b&apos;</string><null/>"
        + "</arguments></invoke>",
        ExternalInterface.SET_RESPONSE.encodeRequest("R<1>", "\"a&b'", null));
    assertEquals(ExternalInterface.IS_VIEWED_COMPLETELY,
        ExternalInterface.fromName("isViewedCompletely"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void knowsNoOtherFunction() {
    // Lookup goes by the movie's function name, so the constant's own name is unknown to it.
    ExternalInterface.fromName("GET_STATE");
  }

  @Test
  public void decodesEachFunctionsReply() throws Exception {
    assertEquals("a<b&c", ExternalInterface.GET_STATE.decodeResult(
        "<string>a&lt;b&amp;c</string>", ""));
    // Both <null/> and <undefined/> give back the default the caller passed, here "".
    assertEquals("", ExternalInterface.GET_STATE.decodeResult("<null/>", ""));
    assertEquals("", ExternalInterface.GET_STATE.decodeResult("<undefined/>", ""));
    assertEquals(Boolean.TRUE, ExternalInterface.IS_VIEWED_COMPLETELY.decodeResult("<true/>", ""));
    assertEquals(Boolean.FALSE, ExternalInterface.IS_VIEWED_COMPLETELY.decodeResult("<false/>", ""));
    // A function without its own decode gives null even for a real reply.
    assertNull(ExternalInterface.INIT.decodeResult("<string>ignored</string>", ""));
  }

  @Test
  public void decodesResponses() throws Exception {
    // The first object carries every property. The second has only an ident and an empty choice
    // list and is still read, so the list holds two descriptors.
    final List<?> responses = (List<?>) ExternalInterface.GET_RESPONSES.decodeResult("<array>"
        + "<property id=\"0\"><object>" + "<property id=\"ident\"><string>R1</string></property>"
        + "<property id=\"type\"><string>LOGICAL_IDENTIFIER</string></property>"
        + "<property id=\"reportedType\"><string>LID</string></property>"
        + "<property id=\"minChoices\"><number>1</number></property>"
        + "<property id=\"maxChoices\"><number>2</number></property>"
        + "<property id=\"status\"><string>ANSWERED</string></property>"
        + "<property id=\"value\"><string>A &amp; B</string></property>"
        + "<property id=\"allChoices\"><array><property id=\"0\"><string>A</string></property>"
        + "<property id=\"1\"><string>B</string></property></array></property>"
        + "</object></property>"
        + "<property id=\"1\"><object><property id=\"ident\"><string>R2</string></property>"
        + "<property id=\"allChoices\"><array/></property></object></property></array>", "");
    assertEquals(2, responses.size());
    final ResponseDescriptor first = (ResponseDescriptor) responses.get(0);
    assertEquals("R1", first.getIdent());
    assertEquals(ResponseType.LOGICAL_IDENTIFIER, first.getType());
    assertEquals("LID", first.getReportedType());
    assertEquals(1, first.getMinChoices());
    assertEquals(2, first.getMaxChoices());
    assertEquals(ResponseStatus.ANSWERED, first.getStatus());
    // The value's "&amp;" is unescaped to "&".
    assertEquals("A & B", first.getValue());
    // The allChoices array's properties become the choice list in their order.
    assertEquals(Arrays.asList("A", "B"), first.getAllChoices());
    assertEquals("R2", ((ResponseDescriptor) responses.get(1)).getIdent());
  }
}
