/*
 * Holds a sequence whose nth term is a formula in n, with its limit, bounds and an epsilon, and
 * maps terms to pixels through an x axis for n and a y axis for values. The drawing methods plot
 * terms, a picked subsequence, the epsilon band, bound lines and the limit. They all place y at
 * origin minus value times scale because screen y grows downward, and setAxes must come before any
 * of them. Evaluation failures are caught and turned into fallback positions. It also renders the
 * formula for display and builds sum and constant-multiple sequences.
 */
package mivenor;

import java.awt.Graphics;
import java.util.Vector;

import shopUtils.ExpressionFunction;
import shopUtils.Parser;

public class AniSequence 
{
 private boolean converges;
 private double ubound;
 private double lbound;
 private double limit;
 private double e;
 private Axis xaxis;
 private Axis yaxis;
 private ExpressionFunction termfun;
 /**
  * Indices of a picked subsequence; setNext keeps them strictly increasing.
  */
 private Vector subseq = new Vector();
 /**
  * Dot size multiplier, 1 to 3, set from the font size by setSize.
  */
 private int gsize;
 

 public AniSequence(String fun)
 {
  String[] params = new String[1];
  Parser aParser = new Parser(1094);
  params[0] = "n";
  termfun = new ExpressionFunction("nth", params, fun, aParser); 
  gsize = 1;
 }

 public ExpressionFunction getTermFun()
 {
  return termfun;
 } 

 public void setSize(int s)
 {
  // Font size 14 gives 1, 18 gives 2 and 22 gives 3; any other size keeps the previous value.
  switch(s)
  {
   case 14: gsize = 1; break;
   case 18: gsize = 2; break;
   case 22: gsize = 3; break;
   default: break;
  }
 }

 public void setUbound(double ub)
 {
  ubound = ub;
 }
 
 public void setLbound(double lb)
 {
  lbound = lb;
 }

 public void setLimit(double inl)
 {
  limit = inl;
 }

 public String getStr()
 {
  return termfun.getDefinitionString();
 }
 
public String getPString()
{
 
 int i = 0;
 String pi = "\u03C0";
 
 String definition = termfun.getDefinitionString();
  
 int n = definition.length();
 StringBuffer text = new StringBuffer();
 
 // Stops one short of the end so the pair test can read i+1; a last character not consumed by "pi"
 // is appended after the loop, so "n+1" gets its final "1" there while "2pi" has nothing left.
 while(i < n-1)
 {
   if(definition.charAt(i) == 'p' && definition.charAt(i+1) == 'i')
   {
    text = text.append(pi);
    i += 2;
   }
   else
   {
    text = text.append(definition.charAt(i));
    i++;
   }
 } 
 if(i < n) 
 {
  text = text.append(definition.charAt(i));
 }
 
 return text.toString();
}
 
 
 
 /**
  * HTML form: "pi" becomes an entity and "^" opens a superscript. A bracketed exponent is copied
  * up to and including the ")", and an unbracketed one takes the next character plus any digits
  * or points, so "n^2+1" gives "n<sup>2</sup>+1".
  */
 public String getString()
 {
 
 int i = 0;
 String pi = "&#960";
 
 String definition = termfun.getDefinitionString();
  
 int n = definition.length();
 StringBuffer text = new StringBuffer();
 
 while(i < n-1)
 {
   if(definition.charAt(i) == 'p' && definition.charAt(i+1) == 'i')
   {
    text = text.append(pi);
    i += 2;
   }
   else
   {
    if(definition.charAt(i) == '^')
    {
     text = text.append("<sup>");
     i++;
     if(definition.charAt(i) == '(')
     {
      text = text.append(definition.charAt(i));
      i++;
      while(i < n && definition.charAt(i) != ')')
      {
       text = text.append(definition.charAt(i));
       i++;
      }
      if(i < n) text = text.append(definition.charAt(i++));
      text = text.append("</sup>");
     }
     else
     {
      text = text.append(definition.charAt(i));
      i++;
      while(i < n && isDigit(definition.charAt(i)))
      {
       text = text.append(definition.charAt(i));
       i++;
      }
      text = text.append("</sup>");
     }
    }
    else
    {
     text = text.append(definition.charAt(i));
     i++;
    }
   }
 } 
 if(i < n) 
 {
  text = text.append(definition.charAt(i));
 }
 
 return "<html>" + text + "</html>";
 }

 public boolean isDigit(char c)
 {
  // The point counts as a digit so an exponent such as 2.5 stays inside the superscript.
  boolean result = false;
  if(c == '0') result = true;
  if(c == '1') result = true;
  if(c == '2') result = true;
  if(c == '3') result = true;
  if(c == '4') result = true;
  if(c == '5') result = true;
  if(c == '6') result = true;
  if(c == '7') result = true;
  if(c == '8') result = true;
  if(c == '9') result = true;
  if(c == '.') result = true;

  return result;
 }
 
 public AniSequence add(AniSequence inseq)
 {
  // The new formula is the two definitions joined by "+", and its limit is the sum of the limits;
  // bounds and epsilon are not carried over.
  String s = termfun.getDefinitionString() + "+" + inseq.getStr();
  AniSequence news = new AniSequence(s);
  news.setLimit(limit+inseq.getLimit());
  
  return news;
 }

 public AniSequence cmult(double c)
 {
  String cstr = Double.toString(c);
  // Both parts are bracketed so each keeps its own grouping; c 2 and "1/n" give "(2.0)(1/n)" with
  // twice the limit.
  String s = "("+cstr+")("+termfun.getDefinitionString()+")";
  AniSequence news = new AniSequence(s);
  news.setLimit(c*limit);
  
  return news;
 }

 public boolean inBand(int n)
 {
  double[] arg = new double[1];
  boolean ok = false;
  
  arg[0] = n;
  double term = 0;
  try
  {
   term = termfun.getVal(arg);
   // True only when the term is strictly less than e from the limit; an evaluation failure leaves
   // false.
   if(Math.abs(term-limit) < e) ok = true;
   else ok =false;
  }
  catch(Exception e){}
  
  return ok;
 }

 public int nTerm(int n)
 {
  double[] arg = new double[1];
  int termpt;
  
  arg[0] = n;
  try
  {
  double term = termfun.getVal(arg);
  // The result is the term's pixel height above the y origin, not a panel coordinate.
  termpt = (int)Math.floor(term*yaxis.getScale()+0.5); 
  }
  catch(Exception e) {termpt = yaxis.getOrigin()+1;}
  
  return termpt;
 }


 public int getTermPos(int n, double sc)
 {
  double[] arg = new double[1];
  int termpt;
  
  arg[0] = n;
  try
  {
  double term = termfun.getVal(arg);
  termpt = (int)Math.floor(term*sc+0.5); 
  }
  catch(Exception e) {termpt = 0;}
  
  return termpt;
 }


 public double xTerm(int n)
 {
  double[] arg = new double[1];
  double term;
  
  arg[0] = n;
  try
  {
  term = termfun.getVal(arg);
  }
  catch(Exception e) {term = yaxis.getOrigin()+50;}
  
  return term;
 }


/**
 * Turns a panel y back into a value, (origin - iny)/scale, and sets e to its distance from the
 * limit. With origin 200, scale 50, iny 150 and limit 0.5, the value is 1 and e is 0.5. A click
 * exactly on the limit gives one pixel's worth, 1/scale, so the band never has zero width.
 */
public void setEBand(int iny)
{
 double value, offset, scale;
 
 offset = yaxis.getOrigin() - iny;
 scale = yaxis.getScale();
 value = offset/scale;
 
 if (value == limit) e = 1.0/scale;
 else e = Math.abs(limit-value);
}

 
 public int getN(int inx)
 {
  int n ;
  // Inverse of the x mapping, rounded to the nearest n: origin 20, scale 30 and inx 85 give 65/30
  // + 0.5, floored to 2.
  n = (int)Math.floor((inx-xaxis.getOrigin())/xaxis.getScale()+0.5);
  return n;
 }

 public void setNext(int inx)
 {
  int n, m;
  n =  (int)Math.floor((inx-xaxis.getOrigin())/xaxis.getScale()+0.5);
  // The first pick is always kept; later picks are kept only when past the last index, so repeated
  // or backward clicks are ignored.
  if(subseq.size()==0) 
  {
   subseq.addElement(new Integer(n));
  }
  else
  {
   m = ((Integer)subseq.lastElement()).intValue();
   if(n > m) subseq.addElement(new Integer(n));
  }
 }


 public void setAxes(Axis inx, Axis iny)
 {
  xaxis = inx;
  yaxis = iny;
  // The n axis shows whole-number bound labels.
  xaxis.setWhole(true);
 }

 public void setEpsilon(double ine)
 {
  e = ine;
 }
 
 public double getEpsilon()
 {
  return e;
 }

 public double getUBound()
 {
  return ubound;
 }

 public double getLBound()
 {
  return lbound;
 }
 

 public double getLimit()
 {
  return limit;
 }

 public boolean inEBand(int iny)
 {
  int y, eInt;
  
  y = yaxis.getOrigin() + -1*(int)Math.floor(limit*yaxis.getScale()+0.5);
  // The band half-width in pixels is truncated and the test is strict, so a y exactly on the band
  // edge counts as outside.
  eInt = (int)Math.floor(e*yaxis.getScale());
  
  return(Math.abs(y-iny) < eInt);
 }

public boolean nearEBand(int iny)
{
 int y, eInt;
 boolean ok = false;
 
 y = yaxis.getOrigin() + -1*(int)Math.floor(limit*yaxis.getScale()+0.5);
 eInt = (int)Math.floor(e*yaxis.getScale());
  
 // Near means on the band edge or up to 29 pixels beyond it, on either side of the limit.
 if(Math.abs(y-iny)-eInt >= 0 && 
            Math.abs(y-iny)-eInt < 30) ok = true;
        
 return ok; 
}


 public void showTerm(Graphics g, int n)
 {
  int j, yval, ny;
  
  ny = yaxis.getLength();
  yval = yaxis.getOrigin() + -1*nTerm(n);
  if(yval > 0 && yval < ny)
  {
   j = xaxis.getOrigin() + (int)Math.floor(n*xaxis.getScale()+0.5);  
   // An outline circle twice the diameter of a plotTerm dot, drawn only when the term's y is
   // strictly inside the panel.
   g.drawOval(j-2*gsize, yval-2*gsize, 4*gsize, 4*gsize);
  }
 }


 public void plotTerm(Graphics g, int n)
 {
  int j, yval, ny;
  
  ny = yaxis.getLength();
  yval = yaxis.getOrigin() + -1*nTerm(n);
  if(yval > 0 && yval < ny)
  {
   j = xaxis.getOrigin() + (int)Math.floor(n*xaxis.getScale()+0.5);  
   g.fillOval(j-gsize, yval-gsize, 2*gsize, 2*gsize);
  }
 } 

 public void showSubsequence(Graphics g)
 {
  int k, j, m, n, ns, yval, ny;
  
  m = (int)xaxis.getMin();
  n = (int)xaxis.getMax();
  ns = subseq.size();
  ny = yaxis.getLength();
   
  for(int i=0; i<ns; i++)
  {
   k = ((Integer)subseq.elementAt(i)).intValue();
   yval = yaxis.getOrigin() + -1*nTerm(k);
   // Only indices strictly between the n axis min and max are drawn.
   if(yval > 0 && yval < ny && k > m && k < n)
   {
    j = xaxis.getOrigin() + (int)Math.floor(k*xaxis.getScale()+0.5);  
    g.fillOval(j-gsize, yval-gsize, 2*gsize, 2*gsize);
   }
  }
 }
 
 public void drawLimitPt(Graphics g)
 {
  int lim1, lim2;
  
  lim1 = xaxis.getOrigin() + (int)Math.floor(getLimit()*xaxis.getScale()+0.5);
  lim2 = yaxis.getOrigin();
  
  // An X with 5-pixel arms, at the limit along the x axis and at the height of the y origin.
  g.drawLine(lim1-5, lim2-5, lim1+5, lim2+5);
  g.drawLine(lim1+5, lim2-5, lim1-5, lim2+5);
   
 }
 
public void plotSequence(Graphics g)
{
 int m, n, j, yval, ny;
 
 m = (int)xaxis.getMin();
 n = (int)xaxis.getMax();
 ny = yaxis.getLength();
 
 for(int i=m; i<n; i++)
 {
  // Terms start at n = 1, and the range end max is excluded.
  if(i > 0)
  {
   yval = yaxis.getOrigin() + -1*nTerm(i);
   if(yval > 0 && yval < ny)
   {
    j = xaxis.getOrigin() + (int)Math.floor(i*xaxis.getScale()+0.5);  
    g.fillOval(j-gsize, yval-gsize, 2*gsize, 2*gsize);
   }
  }
 }
}

 public void drawEband(Graphics g)
 {
  int epos, y;
  
  // Two strips of epos pixels: the first runs down from the limit line to limit-e, the second down
  // from the limit+e line to the limit, so together they cover limit-e to limit+e.
  epos = (int)Math.floor(e*yaxis.getScale()+0.5); 
  
  y = yaxis.getOrigin() + -1*(int)Math.floor(limit*yaxis.getScale()+0.5);
  g.fillRect(0, y, xaxis.getLength(), epos);
  
  y = yaxis.getOrigin() + -1*(int)Math.floor((limit+e)*yaxis.getScale()+0.5);
  g.fillRect(0, y, xaxis.getLength(), epos);
  
 }

 public void drawUBound(Graphics g)
 {
  int y;
  
  y = yaxis.getOrigin() + -1*(int)Math.floor(ubound*yaxis.getScale()+0.5);
  
  g.drawLine(0, y, xaxis.getLength(), y); 
  // This second row is one pixel above the upper bound, and drawLBound adds one below the lower
  // bound, so the thickened lines grow away from the region between them.
  g.drawLine(0, y-1, xaxis.getLength(), y-1); 
  
 }
  
 public void drawLBound(Graphics g)
 {
  int y;
  
  y = yaxis.getOrigin() + -1*(int)Math.floor(lbound*yaxis.getScale()+0.5);
  
  g.drawLine(0, y, xaxis.getLength(), y); 
  g.drawLine(0, y+1, xaxis.getLength(), y+1); 
  
 }
  
public void drawLimit(Graphics g)
{
 int y;
 
 y = yaxis.getOrigin() + -1*(int)Math.floor(limit*yaxis.getScale()+0.5);
  
 g.drawLine(0, y, xaxis.getLength(), y);
 
}

}
