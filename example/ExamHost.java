/*
 * Runs one item through an AS3 exam component from the command line, doing the delivery program's
 * part. main sorts the arguments into flags and positional paths, reads the component
 * configuration, and builds either a display-only component (--ui) or a response-taking one. With
 * --headless it only validates the configuration on the response component, prints the faults and
 * exits. Otherwise it reads runtime.xml through readRuntimeConfiguration, initializes the
 * component with the listener and any saved state, and shows it in a window. It then runs stdin
 * commands against the component until quit or end of input, and releases the component before
 * exiting.
 */
import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.ExamComponent;
import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.binding.as3.AS3ComponentState;
import com.dorlera.exam.module.binding.as3.AS3ResponseComponent;
import com.dorlera.exam.module.binding.as3.AS3UIComponent;
import com.dorlera.exam.module.core.content.RuntimeConfiguration;
import com.dorlera.exam.module.core.content.RuntimeConfigurationDocument;
import com.dorlera.exam.module.core.content.SimpleXMLParser;
import com.dorlera.exam.module.services.LoggingService;
import com.dorlera.exam.module.services.ResourceLocator;
import com.dorlera.exam.module.ui.ResponseComponentListener;
import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * ExamHost
 * 
 * An example host: it does the exam delivery program's part for one item, with commands typed on
 * standard input.
 * 
 * Usage: ExamHost [--ui | --headless] [--state FILE] ITEM_FOLDER [CONFIGURATION]
 * 
 */
public final class ExamHost {

  /**
   * Handed to whichever component is built through setSchemaPath; the configuration is checked
   * against it.
   */
  private static final String CONFIGURATION_SCHEMA = "item/configuration.xsd";
  /**
   * Used only by readRuntimeConfiguration, to check each runtime document it reads.
   */
  private static final String RUNTIME_SCHEMA =
      "com/dorlera/exam/module/core/content/RuntimeConfiguration.xsd";

  /**
   * Shared by the component and the runtime parsing, so all output goes to standard output in
   * order. Each prefix is padded to six characters so that messages line up.
   */
  private static final LoggingService LOG = new LoggingService() {
    // Debug messages are left out.
    public void debug(final String message) {
    }

    public void info(final String message) {
      System.out.println("INFO  " + message);
    }

    public void warn(final String message) {
      System.out.println("WARN  " + message);
    }

    public void error(final String message) {
      System.out.println("ERROR " + message);
    }
  };

  /**
   * Flags may come in any order. Every argument that is not a flag is a positional path: the first
   * is the item folder and the optional second is the configuration. At least one positional path
   * is needed, or files.get(0) throws.
   */
  public static void main(final String[] args) throws Exception {
    boolean ui = false;
    boolean headless = false;
    ComponentState state = null;
    final List<String> files = new ArrayList<String>();
    for (int i = 0; i < args.length; i++) {
      if ("--ui".equals(args[i])) {
        ui = true;
      } else if ("--headless".equals(args[i])) {
        headless = true;
      } else if ("--state".equals(args[i])) {
        // --state consumes the next argument as the path of a saved state file. That state goes to
        // init so the component starts from it; without the flag it stays null and the item starts
        // fresh.
        state = new AS3ComponentState(SimpleXMLParser.stringFromFile(args[++i]));
      } else {
        files.add(args[i]);
      }
    }
    final File item = new File(files.get(0));
    // Example: "ExamHost item" reads item/configuration.xml, while "ExamHost item other.xml" reads
    // other.xml relative to the working directory.
    final String configuration = SimpleXMLParser.stringFromFile(files.size() > 1 ? files.get(1)
        : new File(item, "configuration.xml").getPath());
    // Resolves every path the component asks for against the item folder, so "item.swf" becomes
    // item/item.swf.
    final ResourceLocator locator = new ResourceLocator() {
      public File findFile(final String path) {
        return new File(item, path);
      }
    };

    // Exactly one of display and responses is non-null, chosen by --ui. component refers to the
    // same object for the calls that both kinds share.
    final AS3UIComponent display = ui ? new AS3UIComponent() : null;
    final AS3ResponseComponent responses = ui ? null : new AS3ResponseComponent();
    final ExamComponent<?> component;
    if (ui) {
      display.setName("item");
      display.setMoviePath("item.swf");
      display.setResourceLocator(locator);
      display.setLogger(LOG);
      display.setSchemaPath(CONFIGURATION_SCHEMA);
      component = display;
    } else {
      responses.setName("item");
      responses.setMoviePath("item.swf");
      responses.setResourceLocator(locator);
      responses.setLogger(LOG);
      responses.setSchemaPath(CONFIGURATION_SCHEMA);
      component = responses;
    }

    // Headless validation returns before the runtime configuration is read or any window is made.
    // The exit code is 0 however many faults were found.
    if (headless) {
      final List<ValidationFault> faults = responses.initHeadless(configuration);
      for (final ValidationFault fault : faults) {
        System.out.println("fault: " + fault.getMessage());
      }
      System.out.println(faults.size() + " fault(s)");
      System.exit(0);
    }

    // The state is cast to AS3ComponentState to print its text form, e.g. "CITY=;REASON=" before
    // any answer.
    final ResponseComponentListener listener = new ResponseComponentListener() {
      public void stateChanged(final ComponentState state) {
        System.out.println("state changed: " + ((AS3ComponentState) state).getState());
      }

      public void responseChanged(final ResponseDescriptor response) {
        System.out.println("response changed: " + describe(response));
      }
    };
    // runtime.xml always comes from the item folder. Its faults are printed but do not stop init,
    // because its text is returned regardless.
    final String runtime = readRuntimeConfiguration(new File(item, "runtime.xml").getPath());
    if (ui) {
      display.init(configuration, runtime, listener, state);
    } else {
      responses.init(configuration, runtime, listener, state);
    }
    final JFrame frame = new JFrame("Exam host: " + item.getName());
    frame.getContentPane().add(ui ? display.getComponent() : responses.getComponent());
    frame.pack();
    frame.setVisible(true);

    System.out.println("commands: set IDENT VALUE, responses, state, runtime FILE, viewed, "
        + "input on|off, quit");
    final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    // A line of just "quit" (after trimming) or end of input ends the loop. The split keeps at
    // most three words, so "set REASON seat of government" gives ["set", "REASON", "seat of
    // government"] and the value keeps its spaces.
    for (String line = in.readLine(); line != null && !"quit".equals(line.trim()); line = in
        .readLine()) {
      final String[] words = line.trim().split(" ", 3);
      // Any RuntimeException from one command is printed and the loop goes on. That covers a
      // missing word (e.g. "runtime" alone) and a call the component refuses.
      try {
        // Checked first, so under --ui the null responses is never reached for these two commands.
        if (ui && ("set".equals(words[0]) || "responses".equals(words[0]))) {
          System.out.println("this component takes no responses");
        } else if ("set".equals(words[0])) {
          // "set IDENT" with no value sets the empty string.
          responses.setResponse(words[1], words.length > 2 ? words[2] : "");
        } else if ("responses".equals(words[0])) {
          for (final ResponseDescriptor response : responses.getResponses()) {
            System.out.println("response: " + describe(response));
          }
        } else if ("state".equals(words[0])) {
          System.out.println("state: " + ((AS3ComponentState) component.getState()).getState());
        } else if ("runtime".equals(words[0])) {
          // The file is read, printed and checked in the same way as runtime.xml before its text
          // is applied to the running component.
          component.applyRuntimeConfig(readRuntimeConfiguration(words[1]));
        } else if ("viewed".equals(words[0])) {
          System.out.println("viewed completely: "
              + (ui ? display.isViewedCompletely() : responses.isViewedCompletely()));
        } else if ("input".equals(words[0])) {
          if (ui) {
            // Any word other than "on" turns input off. The Swing component's enabled flag is then
            // printed to show the effect.
            display.setInputEnabled("on".equals(words[1]));
          } else {
            responses.setInputEnabled("on".equals(words[1]));
          }
          System.out.println("input enabled: "
              + (ui ? display.getComponent() : responses.getComponent()).isEnabled());
        } else if (!words[0].isEmpty()) {
          System.out.println("unknown command: " + line);
        }
      } catch (final RuntimeException ex) {
        System.out.println("failed: " + ex);
      }
    }
    // After an invalid configuration the movie never starts and release throws its timeout;
    // the host still exits, or its window would keep it running.
    try {
      component.release();
    } catch (final RuntimeException ex) {
      System.out.println("failed: " + ex);
    }
    System.out.println("released: " + component.isReleased());
    System.exit(0);
  }

  /**
   * Puts one response on one line. For example, R1 answered "A & B" with two choices A and B gives
   * "R1 = 'A & B' (ANSWERED, LOGICAL_IDENTIFIER reported as LID, 1 to 2 of [A, B])".
   */
  private static String describe(final ResponseDescriptor response) {
    return response.getIdent() + " = '" + response.getValue() + "' (" + response.getStatus()
        + ", " + response.getType() + " reported as " + response.getReportedType() + ", "
        + response.getMinChoices() + " to " + response.getMaxChoices() + " of "
        + response.getAllChoices() + ")";
  }

  /**
   * Reads a runtime configuration, prints what it holds and its faults, and returns its text.
   */
  private static String readRuntimeConfiguration(final String path) throws IOException {
    // The text is returned unchanged; parsing it here serves only the printout and the fault list.
    final String text = SimpleXMLParser.stringFromFile(path);
    final RuntimeConfigurationDocument document = new RuntimeConfigurationDocument(
        RUNTIME_SCHEMA, LOG);
    document.setComponentName("runtime configuration");
    // The parser feeds each element into document, which builds the RuntimeConfiguration read
    // below.
    final SimpleXMLParser parser = new SimpleXMLParser(document, LOG);
    parser.parse(text);
    final RuntimeConfiguration read = document.getRuntimeConfiguration();
    // Only categories that the document gave a color or font are printed.
    for (final RuntimeConfiguration.ColorCategory category : RuntimeConfiguration.ColorCategory
        .values()) {
      if (read.getColor(category) != null) {
        System.out.println("color " + category.getName() + ": " + read.getColor(category));
      }
    }
    for (final RuntimeConfiguration.FontCategory category : RuntimeConfiguration.FontCategory
        .values()) {
      if (read.getFont(category) != null) {
        System.out.println("font " + category + ": " + read.getFont(category));
      }
    }
    System.out.println("dpi " + read.getDpi() + ", locale " + read.getLocale() + ", "
        + (read.isLTRText() ? "left to right" : "right to left") + ", view mode "
        + read.getViewMode() + ", zoom " + read.getZoomFactor());
    // Copied into a new list so that the document's faults are appended after the parser's,
    // without adding to the parser's own list.
    final List<ValidationFault> faults = new ArrayList<ValidationFault>(parser.getFaults());
    faults.addAll(document.validate());
    for (final ValidationFault fault : faults) {
      System.out.println("runtime configuration fault: " + fault.getMessage());
    }
    return text;
  }

}
