/*
 * Runs normalshade's main on the event thread and finds the normalshade container in the frame it
 * opens. Each test then types into fields, ticks checkboxes and reads labels, plot pixels and any
 * message frame. Components are reached by their index in that container, so the constants must
 * follow the order in which normalshade adds them. After each test every frame is disposed, so
 * windows and messages don't carry over.
 */
package brivatec;

import RVLS.message;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

//Each job as a user does it, in the window that normalshade's own start opens
public class normalshadeTest
{
  /**
   * Indices of the fields and checkboxes in the container; component 0 is the plot that shaded
   * paints.
   */
  static final int MEAN = 2, SD = 3, AREA = 6, ABOVE = 7, BELOW = 8, BETWEEN = 9, OUTSIDE = 10;
  Container applet;

  @Before
  public void start() throws Exception
  {
    // invokeAndWait returns only after main has built the window, so the search below finds it.
    EventQueue.invokeAndWait(() -> normalshade.main(new String[0]));
    // Frame.getFrames still lists frames disposed by earlier tests, so only displayable ones are
    // searched.
    for (Frame f : Frame.getFrames())
      if (f.isDisplayable() && f.getComponent(0) instanceof normalshade) applet = (Container) f.getComponent(0);
  }

  @After
  public void close()
  {
    // This also disposes any message frames left open.
    for (Frame f : Frame.getFrames()) f.dispose();
  }

  Component part(int i)
  {
    return applet.getComponent(i);
  }

  //The field's peer posts the TextEvent that typing causes
  void type(int field, String text) throws Exception
  {
    EventQueue.invokeAndWait(() -> ((TextField) part(field)).setText(text));
    // The TextEvent is queued behind the setText task, so this empty task waits until the event
    // has been handled.
    EventQueue.invokeAndWait(() -> {});
  }

  void choose(int box) throws Exception
  {
    EventQueue.invokeAndWait(() ->
      {
        Checkbox c = (Checkbox) part(box);
        // setState alone fires no ItemEvent, so the test dispatches the event a click would cause.
        c.setState(true);
        c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
      });
  }

  String label(int box)
  {
    return ((Checkbox) part(box)).getLabel();
  }

  //Whether the plot is shaded at that fraction of its width
  boolean shaded(double at) throws Exception
  {
    // Painting into an image makes the result independent of the screen. Image columns stand for
    // plot columns, so at = 0.5 reads column 189.
    BufferedImage image = new BufferedImage(380, 180, BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> part(0).paint(image.getGraphics()));
    for (int y = 0; y < 180; y++)
      if (image.getRGB((int) (at * 379), y) == 0xff0000ff) return true;
    return false;
  }

  Frame shown()
  {
    for (Frame f : Frame.getFrames())
      if (f instanceof message && f.isShowing()) return f;
    return null;
  }

  String shownMessage()
  {
    // The label is component 0 of a message because it was added first.
    return shown() == null ? null : ((Label) shown().getComponent(0)).getText();
  }

  @Test
  public void startShowsCurveFieldsAndChoices() throws Exception
  {
    assertTrue(applet.isShowing());
    assertEquals("0", ((TextField) part(MEAN)).getText());
    assertEquals("1", ((TextField) part(SD)).getText());
    assertEquals("0.05", ((TextField) part(AREA)).getText());
    assertEquals("Above Below Between Outside",
      label(ABOVE) + " " + label(BELOW) + " " + label(BETWEEN) + " " + label(OUTSIDE));
    assertFalse(shaded(0.5) || shaded(0.8));
  }

  @Test
  public void aboveShadesRightTail() throws Exception
  {
    choose(ABOVE);
    // The default area 0.05 above the cutoff gives z = 1.6449, printed with 4 digits.
    assertEquals("Above: 1.6449", label(ABOVE));
    assertTrue(shaded(0.8));
    assertFalse(shaded(0.2) || shaded(0.5));
  }

  @Test
  public void belowShadesLeftTailAndResetsOthers() throws Exception
  {
    choose(ABOVE);
    choose(BELOW);
    assertEquals("Below: -1.6449", label(BELOW));
    // Choosing another box returns Above's label to its plain name.
    assertEquals("Above", label(ABOVE));
    assertTrue(shaded(0.2));
    assertFalse(shaded(0.5) || shaded(0.8));
  }

  @Test
  public void betweenShadesMiddle() throws Exception
  {
    type(AREA, "0.95");
    choose(BETWEEN);
    // An area of 0.95 between the cutoffs leaves 0.025 in each tail, giving plus or minus 1.96.
    assertEquals("Between: -1.9600 and 1.9600", label(BETWEEN));
    assertTrue(shaded(0.5));
    assertFalse(shaded(0.2) || shaded(0.8));
  }

  @Test
  public void outsideShadesBothTails() throws Exception
  {
    choose(OUTSIDE);
    // Outside splits the default 0.05 into 0.025 per tail, so it has the same cutoffs as Between
    // with 0.95.
    assertEquals("Outside: -1.9600 or 1.9600", label(OUTSIDE));
    assertTrue(shaded(0.2) && shaded(0.8));
    assertFalse(shaded(0.5));
  }

  @Test
  public void meanSdAndAreaRecompute() throws Exception
  {
    choose(ABOVE);
    type(MEAN, "100");
    type(SD, "15");
    // 100 + 15 * 1.6448536 = 124.6728.
    assertEquals("Above: 124.6728", label(ABOVE));
    type(AREA, "0.5");
    assertEquals("Above: 100.0000", label(ABOVE));
    //the shading starts at the mean, in the middle of the plot
    assertTrue(shaded(0.52));
    assertFalse(shaded(0.48));
  }

  @Test
  public void areasZeroAndOne() throws Exception
  {
    type(AREA, "0");
    choose(ABOVE);
    // An area of 0 leaves nothing to shade, while an area of 1 further down shades the whole plot.
    assertEquals("Above: none", label(ABOVE));
    assertFalse(shaded(0.2) || shaded(0.5) || shaded(0.8));
    choose(OUTSIDE);
    assertEquals("Outside: none", label(OUTSIDE));
    assertFalse(shaded(0.2) || shaded(0.5) || shaded(0.8));
    type(AREA, "1");
    choose(BELOW);
    assertEquals("Below: infinite", label(BELOW));
    assertTrue(shaded(0.2) && shaded(0.5) && shaded(0.8));
    choose(BETWEEN);
    assertEquals("Between: negative and positive infinite", label(BETWEEN));
    assertTrue(shaded(0.2) && shaded(0.5) && shaded(0.8));
  }

  @Test
  public void inputErrorsShowMessages() throws Exception
  {
    // An empty field, a lone minus or a lone point is treated as unfinished typing and raises no
    // message.
    for (String text : new String[] {"", "-", "."})
      {
        type(MEAN, text);
        assertNull(shownMessage());
      }
    type(MEAN, "abc");
    assertEquals("Please enter a numeric value for mean.", shownMessage());
    // Closing and restarting disposes the message and resets every field before the next case.
    close();
    start();
    // A sd of 0.001 is refused with the non-zero message, so values this small count as zero.
    type(SD, "0.001");
    assertEquals("Please enter none-zero value for sd.", shownMessage());
    //a rejected sd, or a 0 on the way to 0.5, leaves the cutoffs on the sd the plot shows
    choose(ABOVE);
    assertEquals("Above: 1.6449", label(ABOVE));
    type(SD, "0");
    choose(BELOW);
    assertEquals("Below: -1.6449", label(BELOW));
    close();
    start();
    type(AREA, "1.5");
    assertEquals("Please enter the value of area as the cumulative probability between 0 and 1.", shownMessage());
    // A rejected area leaves the default 0.05 in force.
    choose(ABOVE);
    assertEquals("Above: 1.6449", label(ABOVE));
  }

  @Test
  public void messageClosesWithOkOrItsCloseBox() throws Exception
  {
    type(MEAN, "abc");
    // The OK button is the only child of the panel, which is component 1 of the message.
    Button ok = (Button) ((Container) shown().getComponent(1)).getComponent(0);
    EventQueue.invokeAndWait(() -> ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK")));
    assertNull(shown());
    type(MEAN, "abcd");
    Frame m = shown();
    EventQueue.invokeAndWait(() -> m.dispatchEvent(new WindowEvent(m, WindowEvent.WINDOW_CLOSING)));
    assertNull(shown());
    // Closing a message leaves the main window open.
    assertTrue(applet.isShowing());
  }
}
