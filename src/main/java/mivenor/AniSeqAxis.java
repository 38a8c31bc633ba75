/*
 * Draws a sequence's terms as dots on a single horizontal number line. Each paint stretches the
 * axis to the panel width, centres it on the sequence limit, fills the background, and draws the
 * axis and its end label. It can then shade a band of half-width epsilon about the limit, dot
 * terms aniStart to term-1 in the foreground colour and dot term itself in high2. setAxes and
 * setSequence must both be called before the first paint, since paintComponent reads both.
 */
package mivenor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class AniSeqAxis extends JPanel
{
  
  // Controls how the axis is drawn and painted

 private Font f;
 private Color back;
 private Color high;
 private Color fore;
 private Color high2;
 private Axis axis;
 private AniSequence seq;
 private int term;
 private int aniStart;
 private boolean band;
 private Graphics g;

 
 public AniSeqAxis(Color inback, Color infore)
 {
  
  f = new Font("SansSerif", Font.PLAIN, 14); 
  back = inback;
  high = Color.yellow;
  fore = infore;
  high2 = Color.red;
  term = 1;
  aniStart = 1;
  band = false;
 }

 public void setBand(boolean ins)
 {
  band = ins;
 }

 public void setTerm(int n)
 {
  term = n;
 }

 public void setAniStart(int n)
 {
  aniStart = n;
 }

 
 public int getTerm()
 {
  return term;
 } 
 
 public void setBack(Color inback)
 {
  back = inback;
 }

 public void setHigh(Color inhigh)
 {
  high = inhigh;
 }

 public void setFore(Color infore)
 {
  fore = infore;
 }

 public void setHigh2(Color inh2)
 {
  high2 = inh2;
 }

 public void setFont(Font inf)
 {
  f = inf;
 }

 public void setAxes(Axis ina)
 {
  axis = ina;
 }

 public void setSequence(AniSequence inseq)
 {
  seq = inseq;
 }

public void resizeAxis()
{
  int w = getWidth();
  
  axis.setLength(w);

}


 public void paintComponent(Graphics g)
 {
  int cent, val, pos;
  
  resizeAxis();
  
  double sc = axis.getScale();
   
  // Epsilon is converted to pixels with rounding, so epsilon 0.1 at scale 50 gives 5 and the band
  // spans 10 pixels around cent.
  int eps = (int)Math.floor(seq.getEpsilon()*sc + 0.5);
  
  int w = getWidth();
  int h = getHeight();
  g.setColor(back);
  g.fillRect(0, 0, w, h);
 
  // Font size 14, 18 or 22 sets the sequence's dot size; any other size keeps the previous one.
  seq.setSize(f.getSize());
  
  axis.setCentre(seq.getLimit());
  
  cent = axis.getOrigin() + (int)Math.floor(axis.getCentre()*sc + 0.5);
  pos = getHeight()/2;
    
  g.setFont(f);
  g.setColor(fore);
  axis.drawAxis(0, pos, g);
  axis.drawBoundLabels(g);
  if(band)
  {
   g.setColor(high);
   g.fillRect(cent-eps, pos-2, 2*eps, 4);
  }
  g.setColor(fore);
  for(int i=aniStart; i<term; i++)
  {
   // getTermPos gives the term's value times the scale, rounded, and adding the origin turns it
   // into a panel x; term 1.5 at scale 50 with origin 100 lands at x 175.
   val = axis.getOrigin() + seq.getTermPos(i, axis.getScale());
   g.fillOval(val-2, pos-2, 4, 4);
  }
  g.setColor(high2);
  val = axis.getOrigin() + seq.getTermPos(term, axis.getScale());
  g.fillOval(val-2, pos-2, 4, 4);
 
 } 
}
