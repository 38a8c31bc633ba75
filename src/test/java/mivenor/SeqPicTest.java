/*
 * Runs SeqPic end to end through its own widgets. Each test builds a fresh instance with init,
 * drives buttons, menu items, text fields and mouse and key events, then reads the axis scales,
 * epsilon, current term and timer. The helpers edt, get and waitFor carry every step onto the
 * event dispatch thread and back and rethrow what it throws. The close step stops the animation
 * timer and disposes every window, so no state carries into the next test.
 */
package mivenor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the program as MiveNor.main starts it: SeqPic.init builds the windows, and each job
 * goes through the controls, menus and listeners that init joins.
 */
class SeqPicTest
{
 SeqPic pic;

 /**
  * Unlike Runnable, this lets a lambda throw checked exceptions, which edt passes on to the test.
  */
 interface Action
 {
  void run() throws Exception;
 }

 static void edt(Action a) throws Exception
 {
  get(() -> { a.run(); return null; });
 }

 /**
  * invokeAndWait runs the FutureTask on the dispatch thread. task.get then rethrows any exception
  * from c wrapped in an ExecutionException, so a failure there fails the test.
  */
 static <T> T get(Callable<T> c) throws Exception
 {
  FutureTask<T> task = new FutureTask<T>(c);
  SwingUtilities.invokeAndWait(task);
  return task.get();
 }

 /**
  * Polls up to 250 times with 20 ms pauses, reading the condition on the dispatch thread each
  * time. The final assertTrue fails the test if it never became true.
  */
 static void waitFor(Callable<Boolean> c) throws Exception
 {
  for(int i = 0; i < 250 && !get(c); i++)
  {
   Thread.sleep(20);
  }
  assertTrue(get(c));
 }

 /** Types text into the ε field and presses Enter. */
 void epsilon(String text) throws Exception
 {
  // postActionEvent fires the field's action listeners just as pressing Enter would.
  edt(() -> { pic.epsField.setText(text); pic.epsField.postActionEvent(); });
 }

 void mouse(int id, int y) throws Exception
 {
  // Drag events carry the left-button mask so they count as a button-1 drag. x is fixed at 100 and
  // only y varies.
  int buttons = id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0;
  edt(() -> pic.graph.dispatchEvent(new MouseEvent(pic.graph, id, 0, buttons, 100, y, 0, false)));
 }

 void press(int keyCode) throws Exception
 {
  // Only the key code matters here, so the character is left undefined.
  edt(() -> pic.graph.dispatchEvent(new KeyEvent(pic.graph, KeyEvent.KEY_PRESSED, 0, 0,
    keyCode, KeyEvent.CHAR_UNDEFINED)));
 }

 @BeforeEach
 void start() throws Exception
 {
  pic = new SeqPic();
  // init builds the windows, so it runs on the dispatch thread like every later step.
  edt(() -> pic.init());
 }

 @AfterEach
 void close() throws Exception
 {
  edt(() ->
  {
   // The timer is stopped first so that no animation tick fires into windows already disposed.
   pic.clock.stop();
   // Window.getWindows also returns hidden frames and dialogs, so all of them are disposed.
   for(Window w : Window.getWindows()) w.dispose();
  });
 }

 @Test
 void startShowsTheSequencesWindowWithOneOverNSelected() throws Exception
 {
  assertTrue(pic.aFrame.isShowing());
  assertEquals("Sequences", pic.aFrame.getTitle());
  assertEquals(4, pic.seqChoice.getItemCount());
  assertEquals("<html>(-1)<sup>n</sup>/n</html>", pic.seqChoice.getItemAt(2));
  // The combo box holds the HTML form of 1/n, while getStr returns the plain definition.
  assertEquals("<html>1/n</html>", pic.seqChoice.getSelectedItem());
  assertEquals("1/n", pic.seq.getStr());
 }

 @Test
 void choosingASequenceCentresTheYAxisOnItsLimit() throws Exception
 {
  edt(() -> pic.seqChoice.setSelectedIndex(3));
  assertEquals("1-16/(n^2)", pic.seq.getStr());
  // The y axis centre must move to 1.0, the limit used for 1-16/(n^2) elsewhere in these tests.
  assertEquals(1.0, pic.yaxis.getCentre());
 }

 @Test
 void beginDrawsTermsUpToNAndStopPausesWhereItIs() throws Exception
 {
  // A blank n field still starts the animation, with 50 as the stop term.
  edt(() -> { pic.nField.setText(" "); pic.Begin.doClick(); });
  assertEquals(50, pic.aniStop);
  waitFor(() -> pic.term > 2);
  edt(() -> pic.Stop.doClick());
  int reached = get(() -> pic.term);
  // After Stop the term must not change during the 200 ms pause, and the next start term must
  // equal it.
  Thread.sleep(200);
  assertFalse(pic.clock.isRunning());
  assertEquals(reached, (int)get(() -> pic.term));
  assertEquals(reached, pic.aniStart);

  edt(() -> { pic.nField.setText("x"); pic.Begin.doClick(); });
  assertEquals(50, pic.aniStop);
  // Begin resumes from the paused term rather than from 1. For example, if reached is 5, term
  // climbs to 8 and stops there, while graph and canvas2 report 7.
  edt(() -> { pic.Stop.doClick(); pic.nField.setText(Integer.toString(reached + 3)); pic.Begin.doClick(); });
  assertTrue(get(() -> pic.term) >= reached);
  waitFor(() -> pic.term == reached + 3);
  Thread.sleep(150);
  assertEquals(reached + 3, (int)get(() -> pic.term));
  assertEquals(reached + 2, pic.graph.getTerm());
  assertEquals(reached + 2, pic.canvas2.getTerm());
 }

 @Test
 void resetRestoresScalesTermAndN() throws Exception
 {
  edt(() ->
  {
   pic.yUp.doClick();
   pic.Enlarge.doClick();
   pic.nField.setText("7");
   pic.Begin.doClick();
  });
  waitFor(() -> pic.term == 7);
  edt(() -> pic.Reset.doClick());
  // After Reset, yUp and Enlarge no longer count: both scales return to 64, the x scale to 16,
  // term to 1 and n to "50".
  assertEquals(64.0, pic.yaxis.getScale());
  assertEquals(64.0, pic.axis.getScale());
  assertEquals(16.0, pic.xaxis.getScale());
  assertEquals(1, pic.term);
  assertEquals(1, pic.graph.getTerm());
  assertEquals("50", pic.nField.getText());
 }

 @Test
 void yUpAndDownDoubleAndHalveTheScale() throws Exception
 {
  edt(() -> pic.yUp.doClick());
  assertEquals(128.0, pic.yaxis.getScale());
  // From 128, two halvings give 32.
  edt(() -> { pic.yDown.doClick(); pic.yDown.doClick(); });
  assertEquals(32.0, pic.yaxis.getScale());
 }

 @Test
 void enlargeAndShrinkScaleTheNumberLineUpToTheLargestScale() throws Exception
 {
  edt(() -> pic.Shrink.doClick());
  assertEquals(32.0, pic.axis.getScale());
  // The whole loop runs inside one dispatch-thread task, so no message frame event is handled
  // until it ends.
  edt(() ->
  {
   while(pic.sc < (1 << 29)) pic.Enlarge.doClick();
  });
  assertFalse(pic.mFrame.isVisible());
  // One more click at 2^29 keeps the scale and shows the message frame instead.
  edt(() -> pic.Enlarge.doClick());
  assertEquals(1 << 29, pic.sc);
  assertEquals((double)(1 << 29), pic.axis.getScale());
  assertTrue(pic.mFrame.isVisible());
  assertTrue(pic.mPane.getText().contains("This is the largest scale we can manage."));
 }

 @Test
 void epsilonFieldSetsTheBandAndIgnoresText() throws Exception
 {
  epsilon("0.25");
  assertEquals(0.25, pic.seq.getEpsilon());
  // Text that is not a number leaves epsilon at 0.25 and puts "0.25" back in the field.
  epsilon("wide");
  assertEquals(0.25, pic.seq.getEpsilon());
  assertEquals("0.25", pic.epsField.getText());
 }

 @Test
 void epsilonStartsAtOneHalfAndReturnsToItOnResetAndANewSequence() throws Exception
 {
  assertEquals("0.5", pic.epsField.getText());
  assertEquals(0.5, pic.seq.getEpsilon());
  epsilon("0.25");
  // Both Reset and choosing another sequence must bring epsilon and the field back to 0.5.
  edt(() -> pic.Reset.doClick());
  assertEquals(0.5, pic.seq.getEpsilon());
  epsilon("0.25");
  edt(() -> pic.seqChoice.setSelectedIndex(3));
  assertEquals(0.5, pic.seq.getEpsilon());
  assertEquals("0.5", pic.epsField.getText());
 }

 @Test
 void bandItemTogglesTheBandAndItsText() throws Exception
 {
  edt(() -> pic.bandItem.doClick());
  assertTrue(pic.bandVisible);
  assertEquals("Hide Epsilon Band", pic.bandItem.getText());
  edt(() -> pic.bandItem.doClick());
  assertFalse(pic.bandVisible);
  assertEquals("Show Epsilon Band", pic.bandItem.getText());
 }

 @Test
 void draggingMovesTheBandEdgeAndTheCursorShowsItNearTheEdge() throws Exception
 {
  // The band is shown first, since the drag and cursor checks assume a visible band.
  edt(() -> pic.bandItem.doClick());
  int origin = get(() -> pic.yaxis.getOrigin());
  // At the default y scale of 64, a point 32 pixels above the origin is 0.5 units, so epsilon
  // stays 0.5.
  mouse(MouseEvent.MOUSE_DRAGGED, origin - 32);
  assertEquals(0.5, pic.seq.getEpsilon());
  assertEquals("0.5", pic.epsField.getText());
  // 40 pixels above the origin lies 8 pixels beyond the band edge and shows the resize cursor. 10
  // pixels above lies 22 pixels inside it and shows the default cursor.
  mouse(MouseEvent.MOUSE_MOVED, origin - 40);
  assertEquals(Cursor.N_RESIZE_CURSOR, pic.graph.getCursor().getType());
  mouse(MouseEvent.MOUSE_MOVED, origin - 10);
  assertEquals(Cursor.DEFAULT_CURSOR, pic.graph.getCursor().getType());
 }

 @Test
 void arrowKeysScrollTheYRange() throws Exception
 {
  double centre = pic.yaxis.getCentre();
  press(KeyEvent.VK_UP);
  // The tolerance absorbs floating-point error in the 0.25 step.
  assertEquals(centre + 0.25, pic.yaxis.getCentre(), 1e-9);
  press(KeyEvent.VK_DOWN);
  assertEquals(centre, pic.yaxis.getCentre(), 1e-9);
 }

 @Test
 void slowDownDoublesTheDelay() throws Exception
 {
  edt(() -> pic.slowItem.doClick());
  assertEquals(100, pic.clock.getDelay());
 }

 @Test
 void exitAfterAFinishedAnimationLeavesNoClockRunning() throws Exception
 {
  edt(() -> { pic.nField.setText("3"); pic.Begin.doClick(); });
  waitFor(() -> pic.term == 3 && !pic.clock.isRunning());
  edt(() -> pic.exitItem.doClick());
  assertFalse(pic.aFrame.isDisplayable());
  assertFalse(pic.isDisplayable());
 }

 @Test
 void aClockReplacedDuringAnAnimationIsStopped() throws Exception
 {
  // The timer is held before and after Slow Down, and the held timer must have stopped after the
  // replacement.
  Timer first = pic.clock;
  edt(() -> pic.Begin.doClick());
  waitFor(() -> pic.term > 2);
  edt(() -> pic.slowItem.doClick());
  assertFalse(first.isRunning());
  Timer slow = pic.clock;
  // Choosing a sequence during a running animation must stop the timer that was running.
  edt(() -> { pic.Begin.doClick(); pic.seqChoice.setSelectedIndex(2); });
  assertFalse(slow.isRunning());
 }

 @Test
 void sizeMenuSetsTheFonts() throws Exception
 {
  edt(() -> pic.bigItem.doClick());
  assertEquals(18, pic.Begin.getFont().getSize());
  edt(() -> pic.hugeItem.doClick());
  assertEquals(22, pic.Begin.getFont().getSize());
  edt(() -> pic.normItem.doClick());
  assertEquals(14, pic.Begin.getFont().getSize());
 }

 /** Opens the colour dialog of the given menu item, picks c in it and presses OK. */
 void choose(AbstractButton item, Color c) throws Exception
 {
  // invokeLater is used because doClick opens a modal dialog and blocks until it closes. Waiting
  // for it here would leave no dispatch-thread turn to press OK.
  SwingUtilities.invokeLater(() -> item.doClick());
  // A one-element array lets the lambda hand back the dialog it finds.
  JDialog[] dialog = new JDialog[1];
  waitFor(() ->
  {
   for(Window w : Window.getWindows())
    if(w instanceof JDialog && w.isShowing()) dialog[0] = (JDialog)w;
   return dialog[0] != null;
  });
  edt(() ->
  {
   find(dialog[0], JColorChooser.class).setColor(c);
   // The dialog's default button is its OK button, which applies the chosen colour.
   dialog[0].getRootPane().getDefaultButton().doClick();
  });
  // Waiting for the dialog to close means the menu item's handler has finished before the colour
  // is read.
  waitFor(() -> !dialog[0].isShowing());
 }

 /**
  * Depth-first search through nested containers, returning the first component of the type, or
  * null if none is found.
  */
 static <T> T find(Container c, Class<T> type)
 {
  for(Component k : c.getComponents())
  {
   if(type.isInstance(k)) return type.cast(k);
   if(k instanceof Container)
   {
    T t = find((Container)k, type);
    if(t != null) return t;
   }
  }
  return null;
 }

 @Test
 void coloursEqualToTheBackgroundAreRefused() throws Exception
 {
  // White matches the white background, so the foreground and the highlight keep black and yellow.
  choose(pic.foreItem, Color.white);
  assertEquals(Color.black, pic.fore);
  choose(pic.highItem, Color.white);
  assertEquals(Color.yellow, pic.high);
  choose(pic.backItem, Color.red);
  assertEquals(Color.white, pic.back);
  choose(pic.h2Item, Color.blue);
  assertEquals(Color.blue, pic.high2);
  // The dialogs leave the unseen frame undisplayable, so closing the window ends the program.
  assertFalse(pic.isDisplayable());
 }

 @Test
 void helpShowsTheInformationWindowAndCloseClosesIt() throws Exception
 {
  edt(() -> pic.helpItem.doClick());
  assertTrue(pic.hFrame.isShowing());
  assertEquals("Information", pic.hFrame.getTitle());
  // The help text is checked by a phrase it must contain, not by its full content.
  assertTrue(pic.helpPane.getText().contains("picturing sequences"));
  edt(() -> pic.HClose.doClick());
  assertFalse(pic.hFrame.isShowing());
 }
}
