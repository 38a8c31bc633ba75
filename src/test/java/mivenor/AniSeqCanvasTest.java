/*
 * Checks that AniSeqCanvas paints its own background. The canvas gets axes, a 1/n sequence and a
 * cyan background. After paintComponent, a pixel near the top centre must be cyan.
 */
package mivenor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class AniSeqCanvasTest
{
 @Test
 void theDiagramPaintsItsBackgroundFirst()
 {
  AniSeqCanvas canvas = new AniSeqCanvas(Color.white, Color.yellow);
  canvas.setBack(Color.cyan);
  AniSequence seq = new AniSequence("1/n");
  Axis xaxis = new Axis(0, -2, 18, 400, 300);
  Axis yaxis = new Axis(1, -1, 2, 300, 400);
  canvas.setAxes(xaxis, yaxis);
  canvas.setSequence(seq);
  seq.setAxes(xaxis, yaxis);
  canvas.setSize(400, 300);
  BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
  Graphics g = image.getGraphics();
  // The grey fill means the pixel can only come out cyan if paintComponent itself covers the image
  // with the background colour.
  g.setColor(Color.gray);
  g.fillRect(0, 0, 400, 300);
  canvas.paintComponent(g);
  assertEquals(Color.cyan.getRGB(), image.getRGB(200, 20));
 }
}
