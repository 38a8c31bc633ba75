/*
 * Pins down Axis arithmetic and drawing: scale and range, where zero falls in pixels, number
 * formatting, label drawing, and that drawAxis returns when its scale is tiny.
 */
package mivenor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.time.Duration;
import org.junit.jupiter.api.Test;

class AxisTest
{
 @Test
 void setScaleKeepsTheCentreAndRefusesScalesOutOfBounds()
 {
  Axis a = new Axis(0, -1, 3, 400, 100);
  // The 400 pixels cover the span from -1 to 3, which is 4 units, so each unit gets 100 pixels.
  assertEquals(100.0, a.getScale());
  // Doubling the scale keeps the centre at 1 and halves the span to 400/200 = 2 units, so the
  // range becomes 0 to 2.
  assertTrue(a.setScale(200));
  assertEquals(0.0, a.getMin());
  assertEquals(2.0, a.getMax());
  // A rejected scale returns false and leaves the axis at 200, as the final assertion checks.
  assertFalse(a.setScale(1));
  assertFalse(a.setScale(Integer.MAX_VALUE / 2));
  assertEquals(200.0, a.getScale());
 }

 @Test
 void originIsWhereZeroFalls()
 {
  assertEquals(200, new Axis(0, -2, 2, 400, 100).getOrigin());
  // On axis 1 the origin is counted down from the maximum: 3 units at 100 pixels each gives 300.
  // With a range of 1 to 5 it gives 500, beyond the 400-pixel length.
  assertEquals(300, new Axis(1, -1, 3, 400, 100).getOrigin());
  assertEquals(500, new Axis(1, 1, 5, 400, 100).getOrigin());
 }

 @Test
 void doubleDisplayKeepsTwoDigitsPastTheFirstSignificantOne()
 {
  Axis a = new Axis(0, -2, 2, 400, 100);
  assertEquals("3.14", a.doubleDisplay(3.14159));
  assertEquals("0.0123", a.doubleDisplay(0.012345));
  assertEquals("0.0", a.doubleDisplay(0));
  a.setWhole(true);
  assertEquals("3", a.doubleDisplay(2.6));
 }

 @Test
 void drawLabelsDrawsEveryLabelAndNothingWithoutOne()
 {
  Axis a = new Axis(0, 0, 4, 400, 100);
  BufferedImage im = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB);
  Graphics g = im.getGraphics();
  g.setColor(Color.WHITE);
  // With no labels nothing is drawn, so the pixel keeps the image's initial black.
  a.drawLabels(0, 50, g);
  assertEquals(Color.BLACK.getRGB(), im.getRGB(100, 50));
  a.addLabel("a", 1);
  a.addLabel("b", 3);
  // At 100 pixels a unit, labels at 1 and 3 fall on pixels 100 and 300 and are drawn in the
  // current white.
  a.drawLabels(0, 50, g);
  assertEquals(Color.WHITE.getRGB(), im.getRGB(100, 50));
  assertEquals(Color.WHITE.getRGB(), im.getRGB(300, 50));
 }

 @Test
 void drawAxisEndsWhenTheScaleRoundsToZero()
 {
  // 100 pixels over 1000 units gives a scale of 0.1. The preemptive timeout fails the test if
  // drawAxis does not return within five seconds.
  Axis a = new Axis(0, 0, 1000, 100, 100);
  Graphics g = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics();
  assertTimeoutPreemptively(Duration.ofSeconds(5), () -> a.drawAxis(0, 50, g));
 }
}
