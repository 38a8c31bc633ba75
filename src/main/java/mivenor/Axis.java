/*
 * Maps values from min to max onto length pixels at a whole-number scale of pixels per unit,
 * either horizontally (dir 0) or vertically (dir 1, values rising up the screen). setMin, setMax,
 * setCentre and setLength keep the scale and move the other ends so the range stays length/scale.
 * setScale keeps the centre, while getInRange and changeRange shift the window without resizing
 * it. getOrigin gives the pixel of value 0, from which drawAxis spaces its ticks, and the label
 * vector holds alternating value and text entries for drawLabels.
 */
package mivenor;

import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

public class Axis
{
 private int dir;
 private double min;
 private double max;
 private double centre;
 private int length;
 private int orthlength;
 private int scale;
 private double marks;
 private Font f;
 private boolean whole;
 private Vector labels = new Vector();
 
 // Axis controls the position and labelling of an axis
 
 public Axis(int indir, double inmin, double inmax, int inlength, int inorth)
 {
  dir = indir;
  // Any direction other than 0 or 1 is treated as horizontal.
  if(dir != 0 && dir != 1) dir = 0;
  min = inmin;
  max = inmax;
  centre = (min+max)/2;
  marks = 1; 
  length = inlength;
  orthlength = inorth;

  if(length < 0) length = 100;
  
  if(max > min)
  {
  // Length 400 over -2 to 6 gives 50 pixels per unit; min and max keep their given values even
  // where rounding makes length/scale differ, and an empty or reversed range falls back to scale
  // 10.
  scale = (int)Math.floor(length/(max-min)+0.5);
  }
  else  scale = 10;
  f = new Font("SansSerif", Font.PLAIN, 14);  
  whole = false;
 }

 public double getScale()
 {
  return scale;
 }
 
 public boolean setScale(int insc)
 {
  boolean ok = false;
  
  // Accepts only values from 2 up to below half of Integer.MAX_VALUE; otherwise nothing changes
  // and false is returned.
  if(insc > 1 && insc < Integer.MAX_VALUE/2)
  {
   scale = insc;
   max = centre+ (double)(length)/(2*scale);
   min = centre- (double)(length)/(2*scale);
   ok = true;
  } 
  return ok;
 }
 
 public double getMin()
 {
  return min;
 }

 public double getMax()
 {
  return max;
 }

 public void setWhole(boolean inWhole)
 {
  whole = inWhole;
 }

 public void setOrth(int inl)
 {
  orthlength = inl;
 }


 public void addLabel(String inlabel, double inmk)
 {
  labels.addElement(Double.toString(inmk));
  labels.addElement(inlabel);
 }
 
 public void removeLabel(String inlabel)
 {
  boolean found = false;
  int pos = 0;

  while(pos+1 < labels.size() && !found)
   {
    if(inlabel.equals((String)labels.elementAt(pos+1))) found = true;
    else pos +=2;
   }

  if(found)
  {
   // The value string sits just before the matching text, so removing at pos twice deletes both as
   // the vector shifts; only the first match is removed.
   labels.removeElementAt(pos);
   labels.removeElementAt(pos);
  }
 }


 public void setMin(double inmin)
 {
  // An out-of-range value is ignored, but max and centre are still recomputed from the current
  // min.
  if(inmin > -1.67E28) min = inmin;
  double range = length*1.0/scale;
  centre = min + range/2;
  max = min + range;
 }

 public void setFont(Font inf)
 {
  f = inf;
 }

 public void setMax(double inmax)
 {
  if(inmax < 1.67E28) max = inmax;
  double range = length*1.0/scale;
  centre = max - range/2;
  min = max - range;
 }

 public void setCentre(double incentre)
 {
  centre = incentre;
  double range = length*1.0/scale;
  max = centre+range/2;
  min = max - range;
 }

 
 public void setLength(int inlth)
 {
  length = inlth;
  double range = length*1.0/scale;
  min = centre - range/2;
  max = min + range;
 }

 public void setMarks(double inmks)
 {
  marks = inmks;
 }

 public int getOrigin()
 {
  int opos;
  // Horizontal origins count pixels from the left, so min -2 at scale 50 puts 0 at 100. Vertical
  // ones count from the top, so with length 400 the same min gives 300, and a positive min puts 0
  // below the axis end.
  if(dir == 0) opos =  (int)Math.floor(-1.0*min*scale+0.5);
  else
  {
   if(min < 0) opos = length -(int)Math.floor(-1.0*min*scale+0.5);
   else opos = length +(int)Math.floor(min*scale+0.5);
  }
  return opos;
  } 

 public int getLength()
 {
  return length;
 }

 public double getRange()
 {
  return max-min;
 }

 public double getCentre()
 {
  return centre; 
 }


 public String doubleDisplay(double d)
 {
  int n = 1;
  String result;
  long rd;

 
  if(!whole)
  {
  // a zero value needs no extra decimal places
  while(d != 0 && Math.abs(d) < 1.0/n)
  {
   n*=10;
  }
  // n now marks the first nonzero decimal and the factor 100 keeps two more, so 3.14159 gives 3.14
  // and 0.0345 gives 0.0345.
  n *= 100;
  rd = Math.round(d*n);
  result =  Double.toString((double)rd/n);
  }
  else
  {
  // Whole mode rounds to the nearest integer, halves upward.
  result =  Integer.toString((int)Math.floor(d+0.5));
  }
  return result;
 }

 public void getInRange(int n)
 {
  double range = (max-min);
  // Keeps the width and centres the window on n.
  min = n - range /2;
  max = min + range;
  centre = (max+min)/2;
 }
 
 public void changeRange(int dir)
 {
  // Each step of dir moves the window by 16 pixels' worth of value; at scale 32, dir -1 shifts
  // both ends by -0.5.
  max += (dir*16.0)/scale;  
  min += (dir*16.0)/scale;
  centre = (max+min)/2;
 }

 
public void drawLabels(int x, int y, Graphics g)
{
 double mk;
 String str, label;
 int mkpt;
  
 // Each label pair is drawn; with none, nothing is.
 for(int i = 0; i+1 < labels.size(); i += 2)
 {
 str = (String)labels.elementAt(i);
 label =  (String)labels.elementAt(i+1);
 try 
 {
  mk = (Double.valueOf(str)).doubleValue(); 
  if(mk > min && mk < max)
  {
  // Only labels strictly inside the range get drawn; vertical positions are measured up from
  // y+length, and a value string that does not parse is skipped.
  mkpt =  (int)Math.floor((mk-min)*scale + 0.5);
   switch(dir)
   {
    case 0: g.drawLine(mkpt, y-2, mkpt, y+2);
            g.drawString(label, mkpt, y+f.getSize()+5); break;
    case 1: g.drawLine(x-2, y+length-mkpt, x+2, y+length-mkpt);  
            g.drawString(label, 0, y+length-mkpt); break;  
    default:	      
   }
  } 
 }
 catch(NumberFormatException e){}
 }
} 

public void drawBoundLabels(Graphics g)
{
 switch(dir)
 {
  // Horizontal axes show only max, right-aligned by taking the font size as each character's
  // width, at half the perpendicular length.
  case 0:  g.drawString(doubleDisplay(max), 
                        length-f.getSize()*doubleDisplay(max).length(),
                        orthlength/2);
                        break;
  // Vertical axes put min near the bottom and max near the top.
  case 1:  g.drawString(doubleDisplay(min), 0, length-(f.getSize()*3)/2);  
           g.drawString(doubleDisplay(max), 0,  f.getSize()+5); break;  
  default:	      
 }
} 
 
 public void drawAxis(int x, int y, Graphics g)
 {
  int opos = getOrigin();
  int mkpt = 0;
  // Tick spacing in pixels, at least 1 so the tick loops end.
  int mks = Math.max(1, (int)Math.floor(marks*scale + 0.5));
  switch(dir)
  {
   case 0: mkpt = opos;
           g.drawLine(x, y, x+length, y);
           // A longer tick marks the origin, then short ticks go every mks pixels right to the end
           // and left to 0; tick positions count from pixel 0, not from x.
           g.drawLine(mkpt, y-4, mkpt, y+4);
           while(mkpt <= length)
           {
            g.drawLine(mkpt, y-2, mkpt, y+2);
            mkpt += mks;
           }
           if(opos > 0)
           {
            mkpt = opos-mks;
            while(mkpt >= 0)
            {
             g.drawLine(mkpt, y-2, mkpt, y+2);
             mkpt -= mks;
            }
          }
           break;
    case 1: mkpt = opos;
            g.drawLine(x, y, x, y+length);
            g.drawLine(x-4, mkpt, x+4, mkpt);
            // Vertical ticks run up from the origin while above 0, then down from one step below
            // it to the end.
            while(mkpt > 0)
            {
             g.drawLine(x-2, mkpt, x+2, mkpt);
             mkpt -= mks;
            }
            if(opos < length)
            {
             mkpt = opos+mks;
             while(mkpt < length)
             {
              g.drawLine(x-2, mkpt, x+2, mkpt);
              mkpt += mks;
             }
            } 
           break;
    default:
  }
 }
}
