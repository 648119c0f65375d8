/*
 * Delivers the example item through both AS3 components and drives the Flash player directly. The
 * shared listener pushes every state and response event into one queue. next waits for the
 * following event and checks its type, so each test reads events in the order the movie sends
 * them. The logger keeps only info messages, for checks on what was applied. The tests cover a
 * full delivery and restore from saved state, display-only delivery, headless validation,
 * lifecycle errors, and a player called before it starts or released before it starts.
 */
package com.dorlera.exam.module.binding.as3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.ExamComponentListener;
import com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.FlashPlayerImpl;
import com.dorlera.exam.module.core.content.SimpleXMLParser;
import com.dorlera.exam.module.services.LoggingService;
import com.dorlera.exam.module.services.ResourceLocator;
import com.dorlera.exam.module.ui.ResponseComponentListener;
import com.dorlera.exam.module.ui.ResponseDescriptor;
import com.dorlera.exam.module.ui.ResponseStatus;
import com.inzoom.axjni.JActiveX;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * Delivers the example's item through the components, as the host does.
 */
public class AS3ComponentTest {

  /**
   * Relative to the working directory, so the tests must run where example/item exists.
   */
  private static final File ITEM = new File("example/item");

  /**
   * Filled by the listener callbacks and, in answersACallMadeBeforeThePlayerStarts, by the calling
   * thread; a blocking queue lets next wait for events that arrive on other threads.
   */
  private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
  private final BlockingQueue<String> infos = new LinkedBlockingQueue<String>();

  private final ResponseComponentListener listener = new ResponseComponentListener() {
    public void stateChanged(final ComponentState state) {
      events.add(state);
    }

    public void responseChanged(final ResponseDescriptor response) {
      events.add(response);
    }
  };

  private final LoggingService logger = new LoggingService() {
    public void debug(final String message) {
    }

    public void info(final String message) {
      infos.add(message);
    }

    public void warn(final String message) {
    }

    public void error(final String message) {
    }
  };

  /**
   * Gives each component the same settings as ExamHost. Returning the argument with its own type
   * lets a call be chained straight onto setUp.
   */
  private <T extends AS3Component> T setUp(final T component) {
    component.setName("item");
    component.setMoviePath("item.swf");
    component.setLogger(logger);
    component.setSchemaPath("item/configuration.xsd");
    component.setResourceLocator(new ResourceLocator() {
      public File findFile(final String path) {
        return new File(ITEM, path);
      }
    });
    return component;
  }

  private static String read(final String name) throws Exception {
    return SimpleXMLParser.stringFromFile(new File(ITEM, name).getPath());
  }

  /**
   * poll returns null after ten seconds without an event. null is no instance of any type, so a
   * timeout fails with "got null".
   */
  private <T> T next(final Class<T> type) throws InterruptedException {
    final Object event = events.poll(10, TimeUnit.SECONDS);
    assertTrue("expected a " + type.getSimpleName() + ", got " + event, type.isInstance(event));
    return type.cast(event);
  }

  @Test
  public void deliversAnItemAndRestoresItFromItsState() throws Exception {
    final AS3ResponseComponent component = setUp(new AS3ResponseComponent());
    component.init(read("configuration.xml"), read("runtime.xml"), listener, null);
    // The first event after init is the state, with both responses still empty.
    assertEquals("CITY=;REASON=", ((AS3ComponentState) next(ComponentState.class)).getState());

    component.setResponse("CITY", "Paris");
    ResponseDescriptor changed = next(ResponseDescriptor.class);
    assertEquals("CITY", changed.getIdent());
    assertEquals("Paris", changed.getValue());
    assertEquals(ResponseStatus.ANSWERED, changed.getStatus());
    // Each setResponse sends a response event and then a state event. The state must be taken off
    // the queue here, or the next next(ResponseDescriptor.class) would meet it.
    next(ComponentState.class);
    component.setResponse("REASON", "seat of government");
    assertEquals("seat of government", next(ResponseDescriptor.class).getValue());
    // In the state text a space becomes "+": "seat of government" is stored as
    // "seat+of+government".
    assertEquals("CITY=Paris;REASON=seat+of+government",
        ((AS3ComponentState) next(ComponentState.class)).getState());

    final List<ResponseDescriptor> responses = component.getResponses();
    assertEquals(2, responses.size());
    assertEquals("Paris", responses.get(0).getValue());
    assertEquals(1, responses.get(0).getMaxChoices());
    assertEquals("[Lyon, Paris, Marseille]", responses.get(0).getAllChoices().toString());
    assertEquals("seat of government", responses.get(1).getValue());

    component.applyRuntimeConfig(read("runtime.xml"));
    // The info message names each runtime section that was applied.
    assertTrue(infos.contains("item - Applied runtime configuration: colors fonts dpi "
        + "language_code text_dir view_mode zoom_factor"));

    // Taken before release so that a new component can be started from it below.
    final ComponentState state = component.getState();
    component.release();
    assertTrue(component.isReleased());
    try {
      component.release();
      fail("a second release");
    } catch (final IllegalStateException expected) {
      assertEquals("Component has already been released", expected.getMessage());
    }

    final AS3ResponseComponent restored = setUp(new AS3ResponseComponent());
    // The restored component reports both values and ANSWERED without any setResponse, so the
    // state alone carries the answers.
    restored.init(read("configuration.xml"), read("runtime.xml"), listener, state);
    assertEquals("Paris", restored.getResponses().get(0).getValue());
    assertEquals("seat of government", restored.getResponses().get(1).getValue());
    assertEquals(ResponseStatus.ANSWERED, restored.getResponses().get(1).getStatus());
    restored.release();
  }

  @Test
  public void showsAnItemThatTakesNoResponses() throws Exception {
    final AS3UIComponent component = setUp(new AS3UIComponent());
    // A display-only component takes a plain ExamComponentListener, so only state events can
    // arrive.
    component.init(read("configuration.xml"), read("runtime.xml"), new ExamComponentListener() {
      public void stateChanged(final ComponentState state) {
        events.add(state);
      }
    }, null);
    assertEquals("CITY=;REASON=", ((AS3ComponentState) next(ComponentState.class)).getState());
    assertTrue(component.getComponent().isVisible());
    component.release();
    assertTrue(component.isReleased());
  }

  @Test
  public void validatesAConfigurationHeadless() throws Exception {
    assertTrue(setUp(new AS3ResponseComponent()).initHeadless(read("configuration.xml")).isEmpty());
    // A bare item with a single response element is reported with at least one fault.
    assertFalse(setUp(new AS3ResponseComponent()).initHeadless(
        "<item><response ident=\"A\" type=\"STRING\"/></item>").isEmpty());
  }

  @Test
  public void keepsToItsLifecycle() {
    final AS3ResponseComponent component = new AS3ResponseComponent();
    expectIllegalState("Component has not been initialized", new Runnable() {
      public void run() {
        component.getState();
      }
    });
    expectIllegalState("moviePath has not been set", new Runnable() {
      public void run() {
        component.init("<item/>", "", listener, null);
      }
    });
    // A failed init still counts as the one init.
    expectIllegalState("Component may not be re-initialized", new Runnable() {
      public void run() {
        setUp(component).init("<item/>", "", listener, null);
      }
    });
  }

  @Test
  public void refusesCallsAfterRelease() throws Exception {
    final AS3ResponseComponent component = setUp(new AS3ResponseComponent());
    // initHeadless counts as initialization here. After release, calls are refused as if the
    // component had never been initialized.
    component.initHeadless(read("configuration.xml"));
    component.release();
    expectIllegalState("Component has not been initialized", new Runnable() {
      public void run() {
        component.setResponse("CITY", "Lyon");
      }
    });
  }

  /**
   * Builds a player outside any component, with its own logger, listener, two single-count latches
   * and the item's movie.
   */
  private FlashPlayerImpl newPlayer() {
    return new FlashPlayerImpl(new AS3ComponentLogger(logger, "item"), new AS3ComponentListener(),
        new CountDownLatch(1), new CountDownLatch(1), new File(ITEM, "item.swf"));
  }

  @Test
  public void answersACallMadeBeforeThePlayerStarts() throws Exception {
    final FlashPlayerImpl player = newPlayer();
    // The call blocks until the player answers. The test waits until the thread is in a timed
    // wait, so the call is pending before the control exists.
    final Thread call = new Thread(new Runnable() {
      public void run() {
        events.add(String.valueOf(player.callFunction("getState")));
      }
    });
    call.start();
    while (call.getState() != Thread.State.TIMED_WAITING) {
      Thread.sleep(10);
    }
    // The control starts, and the player with it, once its frame is packed.
    final JFrame frame = new JFrame();
    frame.getContentPane().add(player.getComponent());
    frame.pack();
    // getState's reply arrives once the player starts, and with no answers it is the empty string.
    assertEquals("", next(String.class));
    player.release();
    frame.dispose();
  }

  /**
   * After release, the control's own thread rejects new work with RejectedExecutionException even
   * though the control never started.
   */
  @Test
  public void releasesAPlayerThatNeverStarted() {
    final FlashPlayerImpl player = newPlayer();
    player.release();
    try {
      ((JActiveX) player.getComponent()).staCall(new Runnable() {
        public void run() {
        }
      });
      fail("the control was not released");
    } catch (final RejectedExecutionException expected) {
    }
  }

  private static void expectIllegalState(final String message, final Runnable call) {
    try {
      call.run();
      fail("expected: " + message);
    } catch (final IllegalStateException expected) {
      assertEquals(message, expected.getMessage());
    }
  }
}
