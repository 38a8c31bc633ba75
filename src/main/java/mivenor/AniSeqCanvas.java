/*
 * Animates a sequence as dots over an n axis and a y axis. Each paint fits both axes to the panel,
 * recentres the n axis on the current term and clears to the background colour. It then optionally
 * shades the epsilon band and draws each axis only where the other axis's origin lies strictly
 * inside the panel. Last it plots terms from the visible left edge up to term-1 in the foreground
 * colour and term in high2. AniSequence places the dots through the axes given to its own setAxes,
 * so those should be the same objects passed here.
 */
package mivenor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class AniSeqCanvas extends JPanel
{
  
// A class to control how the animation of a sequence is drawn.
// This requires axes for the n and y axes, a sequence

 private Font f;
 private Color back;
 private Color high;
 private Color fore;
 private Color high2;
 private Axis xaxis;
 private Axis yaxis;
 private AniSequence seq;
 private int term;
 private boolean band;
 private Graphics g;

 
 public AniSeqCanvas(Color inback, Color inhigh)
 {
  
  f = new Font("SansSerif", Font.PLAIN, 14); 
  back = inback;
  high = inhigh;
  fore = Color.black;
  high2 = Color.red;
  term = 1;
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

 public void setAxes(Axis inx, Axis iny)
 {
  xaxis = inx;
  yaxis = iny;
 }

 public void setSequence(AniSequence inseq)
 {
  seq = inseq;
 }

private void resizeAxes()
{
  int h = getHeight();
  int w = getWidth();
  yaxis.setLength(h);
  yaxis.setOrth(w);
  xaxis.setLength(w);
  xaxis.setOrth(h);
}


 public void paintComponent(Graphics g)
 {
  resizeAxes();
  
  xaxis.setFont(f);
  yaxis.setFont(f);
  seq.setSize(f.getSize());
  
  // Keeps the n range width and centres it on term; with width 20 and term 5, min becomes -5,
  // which is clamped to 0 below.
  xaxis.getInRange(term);
  int xmin = (int)xaxis.getMin();
 
  if(xmin < 0) xmin = 0;
  
  // Setting the background first lets the superclass paint clear the panel in the back colour
  // before anything is drawn.
  setBackground(back);
  super.paintComponent(g);
  
  g.setFont(f);
   
  if(band)
  {
   g.setColor(high);
   seq.drawEband(g);
  }
  
  g.setColor(fore);
  
  // The n axis is drawn at the pixel height of the y origin, so it is skipped when value 0 is off
  // the panel.
  if(yaxis.getOrigin() > 0 && yaxis.getOrigin() < yaxis.getLength())
  {
   xaxis.drawAxis(0, yaxis.getOrigin(), g);
  }
  
  if(xaxis.getOrigin() > 0 && xaxis.getOrigin() < xaxis.getLength())
  {
   yaxis.drawAxis(xaxis.getOrigin(), 0, g);
  }
  
  xaxis.drawBoundLabels(g);
  yaxis.drawBoundLabels(g);
  g.setColor(fore);
  for(int i=xmin; i<term; i++)
  {
   seq.plotTerm(g, i);
  }
  
  g.setColor(high2);
  seq.plotTerm(g, term);  
 }
 
}
