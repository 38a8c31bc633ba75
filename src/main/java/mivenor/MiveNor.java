/*
 * Starts the program by creating a SeqPic frame, setting it to dispose on close, and calling its
 * init.
 */
package mivenor;

import javax.swing.JFrame;

public class MiveNor 
{
  public static void main(String args[])
  {
    SeqPic f = new SeqPic();
    f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    f.init();
  }
}
