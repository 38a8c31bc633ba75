package mivenor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * An applet for displaying a sequence of real numbers both on the number
 * line and as a sequence diagram.
 */
public class SeqPic extends JFrame implements ActionListener, ItemListener,
		MouseListener, MouseMotionListener, KeyListener, ComponentListener {

	Graphics g;  // Graphics object for drawing lines (HACK)
	Cursor hand; // cursor but currently not using
	Cursor def; // default cursor
	Cursor upDownCursor; // up-down cursor for epsilon band

	Dimension dim;  // used for resizing
	Dimension olddim; // used to check resizing has occurred

	Character eps; // epsilon character for labels

	JButton Reset; // reset these terms
	JButton HClose; // close help frame
	JButton MClose; // close message frame
	JButton yUp; // enlarge y scale
	JButton yDown; // reduce y scale
	JButton Begin; // begin animation
	JButton Stop; // stop animation
	JButton Enlarge; // enlarge x scale
	JButton Shrink; // reduce x scale

	JLabel ySc; // y-scale label
	JLabel xSp; // x axis speed label
	JLabel eLabel; // epsilon label for field
	JLabel sLabel; // sequence label
	JLabel nLabel; // n = label for field

	JComboBox<String> seqChoice; // list of sequences

	JPanel acontrol; // handle control buttons for graph
	JPanel gcontrol; // graph controls
	JPanel scontrol; // sequence controls
	JPanel s1control; // top of sequence controls
	JPanel s2control; // bottom of sequence controls
	JPanel spanel; // panel for sequence canvas

	JEditorPane	helpPane; // display help here
	JEditorPane mPane; // display messages here

	JMenuBar mBar; // menu bar
	JMenu fileMenu; // file menu
	JMenu helpMenu; // help menu
	JMenu sizeMenu; // menu for size of text
	JMenu colMenu; // menu for colours
	JMenuItem exitItem; // exit item
	JMenuItem bandItem; // display band
	JMenuItem slowItem; // slow down
	JMenuItem helpItem; // show help window
	JMenuItem normItem; // normal text
	JMenuItem bigItem; // large text
	JMenuItem hugeItem; // largest text
	JMenuItem backItem; // colour background
	JMenuItem foreItem; // colour foreground
	JMenuItem highItem; // colour highlight
	JMenuItem h2Item; // colour 2nd highlight

	JFrame aFrame; // this frame displays the animation
	JFrame hFrame; // show help here
	JFrame mFrame; // show messages here

	JTextField epsField; // field for showing and entering epsilon
	JTextField nField; // field for setting the stop term for animation

	AniSeqCanvas graph; // canvas to put the animated sequence on
	AniSeqAxis canvas2; // canvas drawing the axes

	Font f1; // font 1
	Font f2; // font 2

	int sizeChosen; // selected size for text
	int width; // window width
	int height; // window height
	int xscale; // initial x axis scale
	int yscale; // initial y axis scale
	int ch; // choice of sequence
	int sc; // scale for horizontal number line
	int sp; // scrolling step for the arrow keys
	int aniStart; // animation start term
	int term; // animation term
	int aniStop; // animation stop term
	int delay; // delay between frames default 50 (0.05 second)

	double ech; // epsilon choice
	double epsilon; // epsilon value
	double centre; // y axis center
	double xcentre; // x value of x-axis centre position for doing scrolling

	boolean bandVisible; // display the epsilon band

	Color back; // background colour chosen
	Color fore; // foreground colour chosen
	Color high; // highlight colour chosen
	Color high2; // second highlight colour chosen

	String message; // message for frame
	String tCol; // text colour

	Axis xaxis; // the x axis for the sequences
	Axis yaxis; // the y axis for the sequences
	Axis axis; // the axis for the number line

	AniSequence[] seqarr; // list of available sequences
	AniSequence seq; // the current sequence

	Timer clock; // the clock for timing the activity of the applet



	/**
	 * Sets up the windows, the controls and the initial state.
	 */
	public void init() {

		this.g = getGraphics(); // not as yet needed
		// setSControl uses this value as the first content of the epsilon field.
		this.epsilon = 0.5; // initial epsilon to set up with
		this.ech = this.epsilon; // initState and a newly chosen sequence start from it
		// The sequences must exist before setSControl fills the combo box from seqarr.
		this.getSequences(); // initialize the sequences
		// The colours are set before the graph is built, because its constructor takes the
		// background and highlight.
		this.initChoices(); // get choices for the design element
		this.message = "Hello";

		int w = 800;
		int h = 400;

		this.width = w;
		this.height = h;
		this.xscale = 16;
		this.yscale = 64;
		this.sc = 64;
		this.sp = 10;
		this.centre = 1.0;
		this.term = 1;
		this.aniStart = 1;
		this.aniStop = 50;
		this.bandVisible = false;

		this.dim = new Dimension(w, h);
		this.olddim = new Dimension(w, h);
		// Greek small epsilon, used in the field label.
		this.eps = new Character('\u03b5');

		this.hand = new Cursor(Cursor.HAND_CURSOR);
		this.upDownCursor = new Cursor(Cursor.N_RESIZE_CURSOR);
		this.def = new Cursor(Cursor.DEFAULT_CURSOR);
		this.setCursor(this.def);

		this.graph = new AniSeqCanvas(this.back, this.high);

		this.xaxis = new Axis(0, -1.0, 20, w, h);
		this.yaxis = new Axis(1, -0.1, 1.5, h, w);

		this.axis = new Axis(0, -1.0, 1, w, h);

		this.xaxis.setMin(-2.0);
		this.xcentre = this.xaxis.getCentre();
		this.xaxis.setScale(this.xscale);

		this.yaxis.setCentre(this.centre);
		this.yaxis.setScale(this.yscale);

		this.axis.setCentre(this.centre);
		this.axis.setScale(this.sc);

		this.aFrame = new JFrame("Sequences");
		this.hFrame = new JFrame("Information");
		this.helpPane = new JEditorPane();
		this.helpPane.setEditable(false);
		this.helpPane.setContentType("text/html");
		this.hFrame.getContentPane().add(new JScrollPane(this.helpPane));
		this.hFrame.setSize(700, 500);
		this.hFrame.setResizable(true);
		this.hFrame.setVisible(false);

		this.getContentPane().setBackground(Color.white);

		// The controls must exist before initState, because update writes into epsField and
		// nField.
		this.setGControl(); // set the graph controls
		this.setSControl();

		this.f1 = new Font("SansSerif", Font.BOLD, 14);
		this.f2 = new Font("SansSerif", Font.PLAIN, 14);
		this.getContentPane().setBackground(this.back);
		this.graph.setBackground(this.back);
		this.canvas2 = new AniSeqAxis(this.fore, this.back);

// set borders for the two display panes
		Border etched = BorderFactory.createEtchedBorder();
		this.graph.setBorder(etched);
		this.canvas2.setBorder(etched);

// The help and message frame has a close button in it.

		this.HClose = new JButton("Close");
		this.HClose.setMnemonic('c');
		this.HClose.addActionListener(this);

		this.MClose = new JButton("Close");
		this.MClose.setMnemonic('c');
		this.MClose.addActionListener(this);

// listen for things happening in graph
		this.graph.addMouseListener(this);
		this.graph.addMouseMotionListener(this);
		this.graph.addKeyListener(this);

// initialize the clock with delay default 50 (0.05 second)
		this.delay = 50;
		this.clock = new Timer(this.delay, this);
		// An initial delay of 0 makes the first term appear as soon as Begin is pressed.
		// Coalescing merges queued ticks into one when painting falls behind.
		this.clock.setInitialDelay(0);
		this.clock.setCoalesce(true);
		// initState runs before initframe, so the message frame does not exist yet. Nothing in
		// this path uses it.
		this.initState();  // now set out the basic shape of the page

		this.initframe(); // set up the way the page looks

		// The fonts are applied after initframe, because the menus they style are created there.
		this.setSize(this.sizeChosen); // set the size of the letters
		this.fonts(); // now set the fonts

// set the colours according to the choices
		this.colours();


// set up position listeners
		this.getContentPane().addComponentListener(this);

// the frames are disposed of when closed
		this.aFrame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// mFrame is created in initframe, so this must follow that call.
		this.mFrame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.hFrame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.aFrame.addComponentListener(this);
		this.mFrame.addComponentListener(this);
		this.hFrame.addComponentListener(this);

// put frame buttons on panels
		this.hFrame.getContentPane().add("South",this.HClose);
		this.mFrame.getContentPane().add("South", this.MClose);

// listen for a variety of mouse actions happening by the applet
		this.addMouseListener(this);

	}


	@Override
	public void componentHidden(ComponentEvent e) {
		if(e.getSource() == this.mFrame) {
// need to dispose of the frame completely or it remains fixed on the position
			this.mFrame.dispose();
			this.aFrame.setVisible(false);
			this.update(); // update the position
			this.aFrame.setVisible(true); // update the position
		}
		if(e.getSource() == this.hFrame) {
// need to dispose of the frame completely or it remains fixed on the position
			this.hFrame.dispose();
			this.aFrame.setVisible(false);
			this.update(); // update the position
			this.aFrame.setVisible(true); // update the position
		}

	}



	@Override
	public void componentMoved(ComponentEvent e) {
		this.update();
	}



	@Override
	public void componentResized(ComponentEvent e) {
		this.update();

	}



	@Override
	public void componentShown(ComponentEvent e) {
	}



	@Override
	public void mouseClicked(MouseEvent evt) {
	}

// Events to deal with - none at the moment

	@Override
	public void mouseEntered(MouseEvent e) {
	}



	@Override
	public void mouseExited(MouseEvent e) {
	}



	@Override
	public void mousePressed(MouseEvent e) {

	}



	@Override
	public void mouseReleased(MouseEvent e) {

	}



	/**
	 *  Deal with the event of dragging the mouse in the graph
	 *  This will move the epsilon band.
	 */
	@Override
	public void mouseDragged(MouseEvent evt) {
		int y = evt.getY();

		// Dragging moves the epsilon band to the pointer's y pixel, whether or not the band is
		// shown.
		this.seq.setEBand(y);
		this.update();

	}



	@Override
	public void mouseMoved(MouseEvent evt) {
		int y = evt.getY();
		// The resize cursor is only offered while the band is displayed. When the band is hidden,
		// the cursor is left as it was.
		if(this.bandVisible) {
			if(this.seq.nearEBand(y)) {
				this.graph.setCursor(this.upDownCursor);

			} else {
				this.graph.setCursor(this.def);
			}
		}

	}



	@Override
	public void keyTyped(KeyEvent event) {

	}



	@Override
	public void keyReleased(KeyEvent event) {
	}



	/**
	 * Scrolls the axes using the arrow keys.
	 */
	@Override
	public void keyPressed(KeyEvent event) {
		int code = event.getKeyCode();
		if(code == KeyEvent.VK_RIGHT) {
			this.xaxis.changeRange(this.sp);
		}

		if(code == KeyEvent.VK_LEFT) {
			this.xaxis.changeRange(-this.sp);
		}
		// The y axis and the number line move together so that both views stay centred on the same
		// values.
		if(code == KeyEvent.VK_UP) {
			this.yaxis.changeRange(this.sp);
			this.axis.changeRange(this.sp);
		}
		if(code == KeyEvent.VK_DOWN) {
			this.yaxis.changeRange(-this.sp);
			this.axis.changeRange(-this.sp);
		}
		this.update();

	}



	public synchronized void startFlowing() {
		// aniStart is passed on even when the clock is already running. A second Begin does not
		// start a second timer.
		this.canvas2.setAniStart(this.aniStart);
		if(!this.clock.isRunning()) {
			this.clock.start();
		}
	}



	public synchronized void stopFlowing() {
		if(this.clock.isRunning()) {
			this.clock.stop();
		}
		// The next Begin resumes from the term the animation reached, because startFlowing hands
		// aniStart to the axis canvas.
		this.aniStart = this.term;
	}



	/**
	 *  Deal with the various actions that are happening on the screen
	 */
	@Override
	public void actionPerformed(ActionEvent event) {

// Reset
		if(event.getSource() == this.Reset)
			 {
			if(this.clock.isRunning())
				this.clock.stop(); // stop animation

			this.initState(); // need to reset the graphs to the initial state
		}

// Animation step: show the next term
		if(event.getSource() == this.clock) {
			// Each tick draws the current term and then advances it. Starting at 1 with aniStop =
			// 50, ticks draw terms 1 to 49. The tick after that stops the clock.
			if(this.term < this.aniStop && this.clock.isRunning()) {
				this.graph.setTerm(this.term);
				this.canvas2.setTerm(this.term);

				this.term++;

				this.aFrame.getContentPane().repaint();
			} else {
				this.clock.stop();
			}

		}

// Help Close
		if(event.getSource() == this.HClose) {
			this.hFrame.dispose();
			this.aFrame.setVisible(false);
			this.update(); // update the position
			this.aFrame.setVisible(true); // update the position
		}

// Message Close
		if(event.getSource() == this.MClose) {
			this.mFrame.dispose();
			this.aFrame.setVisible(false);
			this.update(); // update the position
			this.aFrame.setVisible(true); // update the position
		}



		if(event.getSource() == this.yDown) { // reduce y axis scale
			// Halving stops at 1, so the scale never reaches 0.
			if(this.yscale > 1) {  // halving 1 would give 0
				this.yscale = this.yscale / 2;
			}
			this.yaxis.setScale(this.yscale);
			this.update();
		}
		if(event.getSource() == this.yUp) {
			// The scale is doubled first and then offered to the axis. If the axis refuses it, the
			// old value is restored and the message window explains why. For example, 64 becomes
			// 128, or stays 64 when refused.
			this.yscale = this.yscale * 2;
			boolean ok = this.yaxis.setScale(this.yscale);
			if(!ok) {
				this.yscale = this.yscale / 2;
				this.message = "This is the largest scale we can manage. Sorry!";
				this.alert();
			} else {
				this.update();
			}
		}
		if(event.getSource() == this.Shrink) {
			// Same lower bound as the y scale: sc stays at least 1.
			if(this.sc > 1) {
				this.sc = this.sc / 2;
			}
			this.axis.setScale(this.sc);
			this.update();
		}
		if(event.getSource() == this.Enlarge) {

			// Same doubling rule as yUp, applied to the number line.
			this.sc = this.sc * 2;
			boolean ok = this.axis.setScale(this.sc);
			if(!ok) {
				this.sc = this.sc / 2;
				this.message = "This is the largest scale we can manage. Sorry!";
				this.alert();
			} else {
				this.update();
			}

		}
		if(event.getSource() == this.Begin) {
			String nstr = this.nField.getText();
			try {
				// A blank or non-numeric n falls back to 50 terms.
				this.aniStop = (Integer.valueOf(nstr)).intValue();
			} catch(NumberFormatException e) {
				this.aniStop = 50;
			}

			this.startFlowing();
		}
		if(event.getSource() == this.Stop) {
			this.stopFlowing();
			this.update();
		}
		if(event.getSource() == this.epsField) {
			String epstr = this.epsField.getText();
			try {
				// Text that is not a number leaves the sequence's epsilon unchanged. update then
				// rewrites the field from the sequence.
				this.epsilon = (Double.valueOf(epstr)).doubleValue();
				this.seq.setEpsilon(this.epsilon);
			}

			catch(NumberFormatException e) {

			}
			this.graph.setTerm(0);
			this.canvas2.setTerm(0);
			this.update();
		}
		if(event.getSource() == this.nField) {
			String nstr = this.nField.getText();
			try {
				this.aniStop = (Integer.valueOf(nstr)).intValue();
			} catch(NumberFormatException e) {
				this.aniStop = 50;
			}

			this.update();
		}

// If exit was chosen in the menu
		if(event.getSource() == this.exitItem) {
			// Only the animation frame and this frame are disposed here.
			this.aFrame.dispose();
			this.dispose();
		}
		if(event.getSource() == this.bandItem) {
			this.bandVisible = !this.bandVisible;
			// The menu text always names the action the next click will take.
			if(this.bandVisible) {
				this.bandItem.setText("Hide Epsilon Band");
			} else {
				this.bandItem.setText("Show Epsilon Band");
			}
			this.update();
		}
		if(event.getSource() == this.slowItem) {
			// Each choice doubles the delay, 50 ms then 100 then 200. The new Timer is not started
			// here. initState rebuilds the clock at 50 ms, so Reset or a new sequence undoes the
			// slow-down.
			this.delay = this.delay * 2;

// recreate the clock with the doubled delay
			this.clock.stop();
			this.clock = new Timer(this.delay, this);
			this.clock.setInitialDelay(0);
			this.clock.setCoalesce(true);
		}
		if(event.getSource() == this.helpItem) {
			this.addHelp();
			this.hFrame.setVisible(true);
		}
		if(event.getSource() == this.normItem) {
			this.sizeChosen = 1;
			this.setSize(this.sizeChosen);
			this.fonts();
			this.update();
		}
		if(event.getSource() == this.bigItem) {
			this.sizeChosen = 2;
			this.setSize(this.sizeChosen);
			this.fonts();
			this.update();
		}
		if(event.getSource() == this.hugeItem) {
			this.sizeChosen = 3;
			this.setSize(this.sizeChosen);
			this.fonts();
			this.update();
		}
		if(event.getSource() == this.backItem) {
			this.colChoice(1);
		}
		if(event.getSource() == this.foreItem) {
			this.colChoice(2);
		}
		if(event.getSource() == this.highItem) {
			this.colChoice(3);
		}
		if(event.getSource() == this.h2Item) {
			this.colChoice(4);
		}

	}



	public void colChoice(int colCh) {
		Color oldHigh = this.high;
		Color oldBack = this.back;
		Color oldFore = this.fore;
		Color oldh2 = this.high2;

		// a cancelled dialog returns null and keeps the old colour
		switch(colCh) {
			case 1:
				this.back = JColorChooser.showDialog(this.aFrame,
						"Background Colour", this.back);
				// The background must differ from the foreground and from both highlights. The
				// other colours only have to differ from the background. A rejected choice, or
				// null from a cancelled dialog, restores the previous colour.
				if(this.back == null || this.back.equals(this.high) || this.back.equals(this.fore) ||
						this.back.equals(this.high2)) {
					this.back = oldBack;
				}

				break;
			case 2:
				this.fore = JColorChooser.showDialog(this.aFrame, "Foreground Colour",
						this.fore);
				if(this.fore == null || this.fore.equals(this.back)) {
					this.fore = oldFore;
				}
				break;
			case 3:
				this.high = JColorChooser.showDialog(this.aFrame, "Highlight Colour",
						this.high);
				if(this.high == null || this.high.equals(this.back)) {
					this.high = oldHigh;
				}
				break;
			case 4:
				this.high2 = JColorChooser.showDialog(this.aFrame, "2nd Highlight Colour",
						this.high2);
				if(this.high2 == null || this.high2.equals(this.back)) {
					this.high2 = oldh2;
				}
				break;
		}
		// Every canvas and pane receives the new colours, and tCol is rebuilt for later HTML
		// messages.
		this.colours();
		this.update();
	}



	@Override
	public void itemStateChanged(ItemEvent event) {
		if(event.getSource() == this.seqChoice) {
			// Combo item 0 is the "Sequence" heading, so the list index is one ahead of seqarr.
			// Choosing the heading gives -1, which skips the switch.
			int choice = this.seqChoice.getSelectedIndex() - 1;
			this.epsilon = this.ech;

			if(choice >= 0 && choice <= this.seqarr.length) {
				this.seq = this.seqarr[choice];
				this.initState();
			}
			this.aFrame.getContentPane().repaint();
		}

	}



	/**
	 *  Builds the sequence list from the built-in sequence description.
	 *  Items are separated by ;  and parts of the item by ,
	 *  The first item is the number of sequences.
	 *  Each sequence is then given as the string describing it
	 *  followed by the limit it converges to.
	 */

	private void getSequences() {
		// The string holds items separated by ";" and each item's parts by ",". The first item is
		// the count, and each later item is "expression,limit". For example, "3;1/n,0;..." gives
		// num = 3, then "1/n" with limit 0.
		String seqparam =  "3;1/n,0;(-1)^n/n,0;1-16/(n^2),1;";
		int last = seqparam.length();
		this.ch = 1;
		int first = 0;
		int num;
		double bd;

		last = seqparam.indexOf(';');
// Check that number is ok
		try {
			// If the count is not an integer, only one sequence is read.
			num = (Integer.valueOf(seqparam.substring(first, last))).intValue();
		} catch(NumberFormatException e) {
			num = 1;
		}

		this.seqarr = new AniSequence[num];

		for(int i = 0; i < num; i++) {
			try {
				first = last + 1;
				last = seqparam.indexOf(',', first);
				this.seqarr[i] = new AniSequence(seqparam.substring(first, last));
				first = last + 1;
				last = seqparam.indexOf(';', first);

// Check that double value is ok
				bd = (Double.valueOf(seqparam.substring(first, last))).doubleValue();
				this.seqarr[i].setLimit(bd);
			} catch(NumberFormatException e) {
				this.seqarr[i] = new AniSequence("1-1/n");
				this.seqarr[i].setLimit(0.0);
			}
		}
		// ch = 1 selects the second parsed sequence as the starting one.
		this.seq = this.seqarr[this.ch];
	}



	/**
	 * Initialize the state of the sequence canvas.
	 */
	private void initState() {

// set the scale buttons
		this.xscale = 16;
		this.yscale = 64;
		this.sc = 64;

// scrolling step
		this.sp = 1;

// the first term
		this.term = 1;

// starting the animation at the first term
		this.aniStart = 1;

// stopping the animation
		this.aniStop = 50;

// set the centre where the centre of the axis is
		this.epsilon = this.ech;
		this.seq.setEpsilon(this.epsilon);
		// The y axis and number line are centred on the limit of the chosen sequence.
		this.centre = this.seq.getLimit();

// set the graph to the first term
		this.xaxis.setMin(-2.0);
		// xcentre is read after setMin so it reflects the shifted x range.
		this.xcentre = this.xaxis.getCentre();
		this.xaxis.setScale(this.xscale);
		this.yaxis.setCentre(this.centre);
		this.yaxis.setScale(this.yscale);
		this.axis.setScale(this.sc);

// set the same sequence on all the canvases
		this.graph.setSequence(this.seq);
		this.canvas2.setSequence(this.seq);

		this.canvas2.setAxes(this.axis);
// initialize the clock with delay default 50 (0.05 second)
		this.delay = 50;
		// The clock is replaced with a fresh 50 ms Timer each time the state is reset.
		this.clock.stop();
		this.clock = new Timer(this.delay, this);
		this.clock.setInitialDelay(0);
		this.clock.setCoalesce(true);
		this.update();
	}



	private void update() {

// Set the display of the sequence
		this.epsilon = this.seq.getEpsilon();
		this.epsField.setText(Double.toString(this.epsilon));
		this.nField.setText(Integer.toString(this.aniStop));
		this.graph.setTerm(this.term);

		this.canvas2.setTerm(this.term);

		// The sequence gets the same axes as the graph, so its band and term positions match what
		// is drawn.
		this.graph.setAxes(this.xaxis, this.yaxis);
		this.seq.setAxes(this.xaxis, this.yaxis);
		this.canvas2.setAxes(this.axis);

		this.graph.setBand(this.bandVisible);
		this.canvas2.setBand(this.bandVisible);

		this.aFrame.getContentPane().repaint();
		// Focus goes back to the graph because the key listener is attached there. Without it, the
		// arrow keys stop scrolling after a button is clicked.
		this.graph.requestFocus();

	}



	private void initmenu() {

// Set up the menu with item listeners
		this.fileMenu = new JMenu("File");
		this.fileMenu.setMnemonic('f');
		this.fileMenu.setToolTipText("help here");
		this.mBar.add(this.fileMenu);

// The exit item will exit if clicked
		this.exitItem = new JMenuItem("Exit");
		this.exitItem.addActionListener(this);
		this.exitItem.setMnemonic('x');
		this.fileMenu.add(this.exitItem);

// The band item will show or hide the epsilon band
		this.bandItem = new JMenuItem("Show Epsilon Band");
		this.bandItem.addActionListener(this);
		this.bandItem.setMnemonic('b');
		this.fileMenu.add(this.bandItem);

// The slow down item will make the animation go a bit slower
		this.slowItem = new JMenuItem("Slow down");
		this.slowItem.addActionListener(this);
		this.slowItem.setMnemonic('s');
		this.fileMenu.add(this.slowItem);

// Set up size menu with a list of item listeners
		this.sizeMenu = new JMenu("Size");
		this.sizeMenu.setMnemonic('s');
		this.sizeMenu.setToolTipText("Choose preferred size");
		this.mBar.add(this.sizeMenu);

		this.normItem = new JMenuItem("Normal");
		this.normItem.addActionListener(this);
		this.sizeMenu.add(this.normItem);

		this.bigItem = new JMenuItem("Large");
		this.bigItem.addActionListener(this);
		this.sizeMenu.add(this.bigItem);

		this.hugeItem = new JMenuItem("Largest");
		this.hugeItem.addActionListener(this);
		this.sizeMenu.add(this.hugeItem);

// Set up colours menu with item listeners
		this.colMenu = new JMenu("Colours");
		this.colMenu.setMnemonic('c');
		this.colMenu.setToolTipText("Choose preferred colours");
		this.mBar.add(this.colMenu);

		this.backItem = new JMenuItem("Background");
		this.backItem.addActionListener(this);
		this.colMenu.add(this.backItem);

		this.foreItem = new JMenuItem("Foreground");
		this.foreItem.addActionListener(this);
		this.colMenu.add(this.foreItem);

		this.highItem = new JMenuItem("Highlight");
		this.highItem.addActionListener(this);
		this.colMenu.add(this.highItem);

		this.h2Item = new JMenuItem("2nd highlight");
		this.h2Item.addActionListener(this);
		this.colMenu.add(this.h2Item);

// The help menu will display a window of help information.
		this.helpMenu = new JMenu("Help");
		this.helpMenu.setMnemonic('h');
		this.helpMenu.setToolTipText("Instructions");
		this.mBar.add(this.helpMenu);
		this.helpItem = new JMenuItem("Help");
		this.helpItem.addActionListener(this);
		this.helpItem.setMnemonic('h');
		this.helpMenu.add(this.helpItem);

	}

	private void setGControl() {

		this.gcontrol = new JPanel();
		this.gcontrol.setLayout(new GridLayout(3, 2));
		this.gcontrol.setBackground(Color.cyan);
		this.ySc = new JLabel("y-axis scale");

		this.xSp = new JLabel("Scroll speed");
		this.yUp = new JButton("Up");
		this.yUp.setMnemonic('u');
		this.yUp.addActionListener(this);
		this.yDown = new JButton("Down");
		this.yDown.setMnemonic('d');
		this.yDown.addActionListener(this);
		this.Begin = new JButton("Begin");
		this.Begin.setMnemonic('b');
		this.Begin.addActionListener(this);
		this.Stop = new JButton("Stop");
		this.Stop.setMnemonic('p');
		this.Stop.addActionListener(this);

		this.gcontrol.add(this.ySc);
		this.gcontrol.add(this.xSp);
		this.gcontrol.add(this.yUp);
		this.gcontrol.add(this.Begin);
		this.gcontrol.add(this.yDown);
		this.gcontrol.add(this.Stop);

	}



	private void setSControl() {

		this.scontrol = new JPanel();
		this.s1control = new JPanel();
		this.s2control = new JPanel();
		this.s1control.setLayout(new GridLayout(1, 2));
		this.s2control.setLayout(new BoxLayout(this.s2control, BoxLayout.X_AXIS));

		this.scontrol.setLayout(new GridLayout(3, 1));

// Put in the seq chooser list
		this.seqChoice = new JComboBox<String>();
		this.seqChoice.addItem("Sequence");
		for (int i = 0; i < this.seqarr.length; i++) {
			this.seqChoice.addItem(this.seqarr[i].getString());
		}
		this.seqChoice.addItemListener(this);
		this.seqChoice.setPrototypeDisplayValue(
				"This is really quite a long string");
		this.seq = this.seqarr[this.ch];
		this.sLabel = new JLabel("Sequence is ", SwingConstants.LEFT);
		this.s1control.setBackground(Color.cyan);
		this.eLabel = new JLabel(this.eps.toString() + " = ", SwingConstants.RIGHT);
		this.nLabel = new JLabel("n = ", SwingConstants.RIGHT);
		this.epsField = new JTextField(10);
		this.epsField.setText(Double.toString(this.epsilon));
		this.epsField.addActionListener(this);
		this.nField = new JTextField(4);
		this.nField.setText(""); // start with a blank value
		this.nField.addActionListener(this);

		this.Reset = new JButton("Reset");
		this.Reset.addActionListener(this);
		this.Reset.setMnemonic('r');

		this.s1control.add(this.sLabel);
		this.s1control.add(this.Reset);
		this.s2control.add(this.eLabel);
		this.s2control.add(this.epsField);
		this.s2control.add(this.nLabel);
		this.s2control.add(this.nField);
		this.scontrol.add(this.s1control);
		this.scontrol.add(this.seqChoice);
		this.scontrol.add(this.s2control);

	}



	/**
	 * Initializes the frame.
	 */
	private void initframe() {

		this.mBar = new JMenuBar();
		this.initmenu();

		this.acontrol = new JPanel();
		this.spanel = new JPanel();
		this.spanel.setLayout(new BorderLayout());
		this.aFrame.getContentPane().setBackground(Color.white);
		this.aFrame.setResizable(true);
		this.aFrame.setSize(700, 600);
		this.olddim = this.aFrame.getSize();
		this.dim = this.aFrame.getSize();
		this.Enlarge = new JButton("Enlarge");
		this.Enlarge.setMnemonic('e');
		this.Enlarge.addActionListener(this);

		this.Shrink = new JButton("Shrink");
		this.Shrink.setMnemonic('h');
		this.Shrink.addActionListener(this);

		this.aFrame.setJMenuBar(this.mBar);
		this.aFrame.addMouseListener(this);

// Set up the message window
		this.mFrame = new JFrame("Message");
		this.mPane = new JEditorPane();
		this.mPane.setEditable(false);
		this.mPane.setContentType("text/html");
		this.mFrame.getContentPane().add(new JScrollPane(this.mPane));
		this.mFrame.setSize(400, 200);
		this.mFrame.setVisible(false);

// The axis needs to be set to start with and the sequence
		this.graph.setAxes(this.xaxis, this.yaxis);
		this.graph.setSequence(this.seq);
		this.seq.setAxes(this.xaxis, this.yaxis);
		// The item listener is already attached, so this selection runs itemStateChanged. That
		// picks seqarr[ch - 1] and calls initState.
		this.seqChoice.setSelectedIndex(this.ch);

// Set up the panes
		this.acontrol.add(this.gcontrol);
		this.acontrol.add(this.scontrol);
		this.spanel.add("East", this.Shrink);
		this.spanel.add("West", this.Enlarge);
		this.spanel.add("Center", this.canvas2);
		this.spanel.add("South", this.acontrol);
// The graph is in the centre and the number line with the controls at the bottom
		this.aFrame.getContentPane().add("Center", this.graph);

		this.aFrame.getContentPane().add("South", this.spanel);

		this.aFrame.setVisible(true);

	}



	/**
	 *  Shows the current message as HTML in the message window
	 */
	public void alert() {

		String message2;
		// Normal size uses plain text. Larger sizes wrap the message in big. tCol must already be
		// set by colours().
		if(this.sizeChosen == 1) {
			message2 = "<html><FONT COLOR=" + this.tCol + ">";
		} else {
			message2 = "<html><FONT COLOR=" + this.tCol + "><big>";
		}
		message2 += this.message;

		if(this.sizeChosen == 1) {
			message2 += "</p></html>";
		} else {
			message2 += "</p></big></html>";
		}

// Set the message into the HTML text window
		this.mPane.setText(message2);
		this.mFrame.setVisible(true);

	}



// The following sets up the choices of colour and text size.

	private void initChoices() {
		this.back = Color.white;
		this.high = Color.yellow;
		this.fore = Color.black;
		this.high2 = Color.red;
		this.sizeChosen = 1; // normal text
	}



	private Color setColour(char c) {
		// A character outside the listed cases gives white.
		Color result = Color.white;

		switch(c) {
			case 'w':
				result = Color.white;
				break;
			case 'y':
				result = Color.yellow;
				break;
			case 'o':
				result = Color.orange;
				break;
			case 'c':
				result = Color.cyan;
				break;
			case 'r':
				result = Color.red;
				break;
			case 'm':
				result = Color.magenta;
				break;
			case 'p':
				result = Color.pink;
				break;
			case 'b':
				result = Color.blue;
				break;
			case 'g':
				result = Color.green;
				break;
			case '0':
				result = Color.black;
				break;
			case 'n':
				result = new Color(50, 0, 100);
		}

		return result;
	}



	/**
	 * Sizes 1, 2 and 3 give 14, 18 and 22 point SansSerif. Any other value falls back to 14. f1 is
	 * bold and f2 is plain.
	 */
	private void setSize(int s) {

		switch(s) {
			case 1:
				this.f1 = new Font("SansSerif", Font.BOLD, 14);
				this.f2 = new Font("SansSerif", Font.PLAIN, 14);
				break;
			case 2:
				this.f1 = new Font("SansSerif", Font.BOLD, 18);
				this.f2 = new Font("SansSerif", Font.PLAIN, 18);
				break;
			case 3:
				this.f1 = new Font("SansSerif", Font.BOLD, 22);
				this.f2 = new Font("SansSerif", Font.PLAIN, 22);
				break;
			default:
				this.f1 = new Font("SansSerif", Font.BOLD, 14);
				this.f2 = new Font("SansSerif", Font.PLAIN, 14);

		}

	}



	private void colours() {
		this.getContentPane().setBackground(this.back);
		this.aFrame.getContentPane().setBackground(this.back);
		this.hFrame.getContentPane().setBackground(this.back);
		this.getContentPane().setForeground(this.fore);
		this.aFrame.getContentPane().setForeground(this.fore);
		this.hFrame.getContentPane().setForeground(this.fore);
		this.helpPane.setBackground(this.back);
		this.mPane.setBackground(this.back);
		this.graph.setBack(this.back);
		this.graph.setFore(this.fore);
		this.graph.setHigh(this.high);
		this.graph.setHigh2(this.high2);
		// The number-line canvas draws with foreground and background swapped relative to the
		// sequence graph.
		this.canvas2.setBack(this.fore); // axis colours are swapped
		this.canvas2.setFore(this.back); // axis colours are swapped
		this.canvas2.setHigh(this.high);
		this.canvas2.setHigh2(this.high2);
		// tCol is the foreground as six hex digits rrggbb for the HTML FONT tag. Each channel is
		// padded to two digits. For example, Color(50, 0, 100) gives "32", "00" and "64", so tCol
		// is "320064".
		int c = this.fore.getRed();
		String sCol = Integer.toString(c, 16);
		if(sCol.length() == 1)
			sCol = "0" + sCol;
		this.tCol = sCol;
		c = this.fore.getGreen();
		sCol = Integer.toString(c, 16);
		if(sCol.length() == 1)
			sCol = "0" + sCol;
		this.tCol += sCol;
		c = this.fore.getBlue();
		sCol = Integer.toString(c, 16);
		if(sCol.length() == 1)
			sCol = "0" + sCol;
		this.tCol += sCol;
	}



	private void fonts() {
		this.graph.setFont(this.f1);
		this.HClose.setFont(this.f1);
		this.MClose.setFont(this.f1);
		this.Reset.setFont(this.f1);
		this.Begin.setFont(this.f1);
		this.Enlarge.setFont(this.f1);
		this.Shrink.setFont(this.f1);
		this.yUp.setFont(this.f1);
		this.yDown.setFont(this.f1);
		this.Stop.setFont(this.f1);
		this.ySc.setFont(this.f1);
		this.xSp.setFont(this.f1);
		this.fileMenu.setFont(this.f1);
		this.exitItem.setFont(this.f1);
		this.bandItem.setFont(this.f1);
		this.slowItem.setFont(this.f1);
		this.epsField.setFont(this.f1);
		this.nField.setFont(this.f1);
		this.seqChoice.setFont(this.f1);
		this.eLabel.setFont(this.f1);
		this.nLabel.setFont(this.f1);
		this.sLabel.setFont(this.f1);
		this.sizeMenu.setFont(this.f1);
		this.colMenu.setFont(this.f1);
		this.helpMenu.setFont(this.f1);
		this.helpItem.setFont(this.f1);
		this.normItem.setFont(this.f1);
		this.bigItem.setFont(this.f1);
		this.hugeItem.setFont(this.f1);
		this.backItem.setFont(this.f1);
		this.foreItem.setFont(this.f1);
		this.highItem.setFont(this.f1);
		this.h2Item.setFont(this.f1);

		// Only the animation pane takes the plain font. Every control uses the bold one.
		this.aFrame.getContentPane().setFont(this.f2);
		this.helpPane.setFont(this.f1);
		this.mPane.setFont(this.f1);
	}



	/**
	 *  Sets up the help message in HTML code
	 */
	public void addHelp() {

		// Same size and colour wrapping as alert. The result is kept in message and shown in the
		// help pane.
		if(this.sizeChosen == 1) {
			this.message = "<html><FONT COLOR=" + this.tCol + ">";
		} else {
			this.message = "<html><FONT COLOR=" + this.tCol + "><big>";
		}
		this.message += "This applet allows you to view different approaches to picturing sequences.";
		this.message += "The centre frame shows the sequence diagram and the bottom narrow frame";
		this.message += " shows the sequence plotted on the real line.";

		this.message += "<ul>";
		this.message += "<li>Choose your sequence from the list provided.</li>";
		this.message += "<li>Choose a term in the sequence greater than 1.</li>";
		this.message += "<li>Click on BEGIN and you will see the two ";
		this.message += " views animated up until the selected term.</li>";
		this.message += "<li>Click on STOP to finish the animation.</li>";

		this.message += "<li>The scale of the graph can be increased in the y direction.</li>";
		this.message += "<li>The scale of the axis at the bottom can be adjusted using the";
		this.message += " SHRINK and ENLARGE buttons.</li>";
		this.message += "</ul>";

		if(this.sizeChosen == 1) {
			this.message += "</p></html>";
		} else {
			this.message += "</p></big></html>";
		}

// Set the message into the HTML text window
		this.helpPane.setText(this.message);

	}

}
