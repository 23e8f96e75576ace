/*
 * Displays a normal curve and, from a mean, a standard deviation and an area p typed by the user,
 * computes the cut points of the chosen region (above, below, between or outside) and has the
 * normDist component shade it. Each text field is parsed on every change, stored in mean, sd or p,
 * and followed by do_check, which reruns the handler for whichever checkbox is selected. Selecting
 * a checkbox runs its handler directly. The four handlers share mean, sd and p, and each relabels
 * all four checkboxes so only the chosen one shows numbers.
 */
package brivatec;

import RVLS.Utility;
import RVLS.message;

import VisualNumerics.math.Statistics;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class normalshade extends Applet
{
  /**
   * Set to true only by main, before init runs; it makes getParameter read system properties
   * instead of applet parameters.
   */
  private boolean isStandalone = false;
  private Label label1 = new Label();
  private TextField textField1 = new TextField();
  private Label label2 = new Label();
  private TextField textField2 = new TextField();
  private normDist normDist1 = new normDist();
  private Label label3 = new Label();
  private TextField textField3 = new TextField();
  /**
   * Sharing this group makes the four checkboxes mutually exclusive; none is selected at start, so
   * do_check does nothing until the user picks one.
   */
  private CheckboxGroup checkboxGroup1 = new CheckboxGroup();
  private Checkbox checkbox1 = new Checkbox();
  private Checkbox checkbox2 = new Checkbox();
  private Checkbox checkbox3 = new Checkbox();
  private Checkbox checkbox4 = new Checkbox();

  /**
   * These defaults match the fields' initial text "0", "1" and "0.05", and each one changes only
   * when its field holds an accepted number.
   */
  double mean = 0; double sd = 1; double p = 0.05;
  /**
   * Read only in jbInit to set normDist1's starting state; the region handlers pass literal flags
   * afterwards.
   */
  boolean shade = false; boolean shadebetween = false;

  //Get a parameter value
  public String getParameter(String key, String def)
  {
    // Standalone, a missing system property yields def; in a browser, a missing applet parameter
    // yields def.
    return isStandalone ? System.getProperty(key, def) :	
      (getParameter(key) != null ? getParameter(key) : def);
  }

  //Construct the applet
  public normalshade()
  {
  }
  //Initialize the applet
  public void init()
  {
    // A failure while building the components is only printed, so the applet may show with part of
    // its controls.
    try
      {
	jbInit();
      }
    catch(Exception e)
      {
	e.printStackTrace();
      }
  }
  //Component initialization
  private void jbInit() throws Exception
  {
    this.setSize(new Dimension(400, 400));
    Font font = new Font("Dialog", Font.PLAIN, 12);

    label1.setFont(font);
    label1.setText("Mean:");
    label1.setBounds(new Rectangle(100, 235, 45, 20));
    this.setBackground(Color.white);
    // With no layout manager, every component is placed by its setBounds rectangle inside the 400
    // by 400 panel, and one added without bounds would have zero size.
    this.setLayout(null);
    textField1.setText("0");
    textField1.setFont(font);
    textField1.setBounds(new Rectangle(145, 235, 50, 20));
    textField1.addFocusListener(new FocusAdapter()
      {
	public void focusGained(FocusEvent e)
	{
	  textField1_focusGained(e);
	}
	public void focusLost(FocusEvent e)
	{
	  textField1_focusLost(e);
	}
    });
    textField1.addTextListener(new TextListener()
      {
	public void textValueChanged(TextEvent e)
	{
	  textField1_textValueChanged(e);
	}
      });
    label2.setFont(font);
    label2.setText("Sd:");
    label2.setBounds(new Rectangle(225, 235, 25, 20));
    textField2.setBounds(new Rectangle(250, 235, 50, 20));
    textField2.addFocusListener(new FocusAdapter()
      {
	public void focusLost(FocusEvent e)
	{
	  textField2_focusLost(e);
	}
	public void focusGained(FocusEvent e)
	{
	  textField2_focusGained(e);
	}
      });
    textField2.addTextListener(new TextListener()
      {
	public void textValueChanged(TextEvent e)
	{
	  textField2_textValueChanged(e);
	}
      });
    textField2.setText("1");
    textField2.setFont(font);
    // The curve fills the upper strip, and the controls sit below it from y 235 down; shading
    // starts off because shade is false.
    normDist1.setBounds(20, 40, 380, 180);
    normDist1.setShade(shade);
    normDist1.setShadeBetween(shadebetween);
    label3.setFont(font);
    label3.setAlignment(Label.CENTER);
    label3.setText("Shaded Area:");
    label3.setBounds(new Rectangle(120, 265, 100, 20));
    textField3.setFont(font);
    textField3.setText("0.05");
    textField3.setForeground(Color.blue);
    textField3.setBounds(new Rectangle(220, 265, 60, 20));
    textField3.addFocusListener(new FocusAdapter()
      {
	public void focusLost(FocusEvent e)
	{
	  textField3_focusLost(e);
	}
        public void focusGained(FocusEvent e)
	{
	  textField3_focusGained(e);
	}
      });
    textField3.addTextListener(new TextListener()
      {
	public void textValueChanged(TextEvent e)
	{
	  textField3_textValueChanged(e);
	}
      });
    checkbox1.setCheckboxGroup(checkboxGroup1);
    checkbox1.setForeground(Color.black);
    checkbox1.setLabel("Above");
    checkbox1.setFont(font);
    checkbox1.setBounds(new Rectangle(100, 300, 250, 25));
    checkbox1.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        checkbox1_itemStateChanged(e);
      }
    });
    checkbox2.setCheckboxGroup(checkboxGroup1);
    checkbox2.setLabel("Below");
    checkbox2.setFont(font);
    checkbox2.setBounds(new Rectangle(100, 325, 250, 25));
    checkbox2.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        checkbox2_itemStateChanged(e);
      }
    });
    checkbox3.setCheckboxGroup(checkboxGroup1);
    checkbox3.setFont(font);
    checkbox3.setLabel("Between");
    checkbox3.setBounds(new Rectangle(100, 350, 250, 25));
    checkbox3.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        checkbox3_itemStateChanged(e);
      }
    });
    checkbox4.setCheckboxGroup(checkboxGroup1);
    checkbox4.setFont(font);
    checkbox4.setLabel("Outside");
    checkbox4.setBounds(new Rectangle(100, 375, 250, 25));
    checkbox4.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        checkbox4_itemStateChanged(e);
      }
    });
    this.add(normDist1, null);
    this.add(label1, null);
    this.add(textField1, null);
    this.add(textField2, null);
    this.add(label2, null);
    this.add(label3, null);
    this.add(textField3, null);
    this.add(checkbox1, null);
    this.add(checkbox2, null);
    this.add(checkbox3, null);
    this.add(checkbox4, null);
  }

  //Get Applet information
  public String getAppletInfo()
  {
    return "Applet Information";
  }

  //Get parameter info
  public String[][] getParameterInfo()
  {
    return null;
  }

  //Start the applet in a window of its own
  public static void main(String[] args)
  {
    normalshade applet = new normalshade();
    // Must be set before init so that any getParameter call during setup reads system properties.
    applet.isStandalone = true;
    applet.init();
    applet.start();
    // pack sizes the frame from preferred sizes, so the 400 by 400 size set in jbInit is copied
    // here to keep the window from collapsing.
    applet.setPreferredSize(applet.getSize());
    Frame frame = new Frame("normalshade");
    frame.add(applet);
    frame.pack();
    frame.addWindowListener(new WindowAdapter()
      {
	public void windowClosing(WindowEvent e)
	{
	  // Closing the window ends the whole JVM, since the frame is the only window in standalone
	  // use.
	  System.exit(0);
	}
      });
    frame.setVisible(true);
  }

  void checkbox1_itemStateChanged(ItemEvent e)
  {
   do_above();
  }

  void checkbox2_itemStateChanged(ItemEvent e)
  {
   do_below();
  }

  void checkbox3_itemStateChanged(ItemEvent e)
  {
   do_between();
  }

  void checkbox4_itemStateChanged(ItemEvent e)
  {
   do_outside();
  }

  void textField1_textValueChanged(TextEvent e)
  {
    try
    {
      // Any text that does not parse lands in the catch block, leaving mean and the curve
      // unchanged; a good value updates the curve and recomputes the selected region.
      mean = Double.valueOf(textField1.getText().trim()).doubleValue();
      normDist1.setMean(mean);
      do_check();
    } catch (Exception ee)
      {
        // An empty field or a partial entry such as "-", "." or "-." shows no message; any other
        // text that fails to parse opens a dialog.
        if (!textField1.getText().trim().equals("")  && !textField1.getText().trim().equals("-")  && !textField1.getText().trim().equals(".")  && !textField1.getText().trim().equals("0.") && !textField1.getText().trim().equals("-.") && !textField1.getText().trim().equals("-0."))
        {
          message m = new message("Please enter a numeric value for mean.");
          m.show();
        }
      }
  }

  void textField2_textValueChanged(TextEvent e)
  {
    try
      {
        double value = Double.valueOf(textField2.getText().trim()).doubleValue();
        // Zero is ignored without a message and leaves sd as it was; any other value below 0.01,
        // negatives included, is refused with a dialog. For example, "0.005" and "-2" both show
        // the message, while "2" sets sd to 2.
        if (value < 0.01 && value != 0)
          {
            message m = new message("Please enter none-zero value for sd.");
            m.show();
          }
        else if (value != 0)
          {
            sd = value;
            normDist1.setSd(sd);
            do_check();
          }
      } catch (Exception ee)
        {
          if (!textField2.getText().trim().equals("")  && !textField2.getText().trim().equals("-")  && !textField2.getText().trim().equals(".")  && !textField2.getText().trim().equals("0.") && !textField2.getText().trim().equals("-.") && !textField2.getText().trim().equals("-0."))
          {
            message m = new message("Please enter a numeric value for sd.");
            m.show();
          }
        }
  }

  void textField3_textValueChanged(TextEvent e)
  {
    try
      {
        double value = Double.valueOf(textField3.getText().trim()).doubleValue();
        // Both ends are accepted, so 0 and 1 reach the special cases in the region handlers; a
        // value such as 1.5 shows the dialog and keeps the old p.
        if (value > 1 || value < 0)
          {
            message m = new message("Please enter the value of area as the cumulative probability between 0 and 1.");
            m.show();
          } else { p = value; do_check(); }
      } catch (Exception ee)
        {
          if (!textField3.getText().trim().equals("")  && !textField3.getText().trim().equals("-")  && !textField3.getText().trim().equals(".")  && !textField3.getText().trim().equals("0.") && !textField3.getText().trim().equals("-.") && !textField3.getText().trim().equals("-0."))
          {
            message m = new message("Please enter a numeric value for area.");
            m.show();
          }
        }
  }

  /**
   * Only one box in the group can be on, so at most one handler runs; with none selected, nothing
   * is redrawn.
   */
  void do_check()
    {
      if (checkbox1.getState()) do_above();
      else if (checkbox2.getState()) do_below();
      else if (checkbox3.getState()) do_between();
      else if (checkbox4.getState()) do_outside();
    }

  void do_above()
    {
      checkbox2.setLabel("Below");
      checkbox3.setLabel("Between");
      checkbox4.setLabel("Outside");
      double above;
        // p of exactly 0 or 1 is handled apart with a fixed bound and a text label instead of a
        // computed quantile, whose value at 0 or 1 would be unbounded.
        if (p==0)
        {
          above = 999999d;
          checkbox1.setLabel("Above: none");
        } else if (p==1)
          {
            above = -999999d;
            checkbox1.setLabel("Above: negative infinite");
          } else
            {
              // The cut is the point with cumulative probability 1-p, so area p lies above it;
              // with mean 0, sd 1 and p 0.05, inverseNormalCdf(0.95) is about 1.6449.
              above = mean + sd * Statistics.inverseNormalCdf(1-p);
              checkbox1.setLabel("Above: "+Utility.format(above, 4));
            }
      normDist1.setShade(true);
      normDist1.setShadeBetween(false);
      // Only the second bound is computed; the first is a fixed large negative number.
      normDist1.setShadedArea(-9.9999999e7, above);
    }

  void do_below()
    {
      checkbox1.setLabel("Above");
      checkbox3.setLabel("Between");
      checkbox4.setLabel("Outside");
      double below;
      if (p==0)
      {
        below = -999999d;
        checkbox2.setLabel("Below: none");
      } else if (p==1)
        {
          below = 999999d;
          checkbox2.setLabel("Below: infinite");
        } else
          {
            // The cut has cumulative probability p, so area p lies below it; with mean 0, sd 1 and
            // p 0.05, it is about -1.6449.
            below = mean + sd * Statistics.inverseNormalCdf(p);
            checkbox2.setLabel("Below: "+Utility.format(below, 4));
          }
      normDist1.setShade(true);
      normDist1.setShadeBetween(false);
      // Here the first bound is the computed cut and the second is a fixed large positive number.
      normDist1.setShadedArea(below, 9.99999999e8);
    }

  void do_between()
    {
      checkbox1.setLabel("Above");
      checkbox2.setLabel("Below");
      checkbox4.setLabel("Outside");
      // The lower cut leaves (1-p)/2 in the left tail, and the upper cut mirrors it around the
      // mean, so area p lies between them; with mean 0, sd 1 and p 0.05, inverseNormalCdf(0.475)
      // gives about -0.0627 and 0.0627.
      double below = mean + sd * Statistics.inverseNormalCdf(0.5*(1-p));
      double above = 2.0*mean - below;
      // Both bounds are computed before p is checked; for p of 1 they are replaced, and for p of 0
      // shading is simply turned off without new bounds.
      if (p==0)
      {
        normDist1.setShade(false);
        checkbox3.setLabel("Between: none");
      } else if (p==1)
        {
          below = -999999d; above = 999999d;
          checkbox3.setLabel("Between: negative and positive infinite");
          normDist1.setShade(true);
          normDist1.setShadeBetween(true);
          normDist1.setShadedArea(below, above);
        } else
          {
            checkbox3.setLabel("Between: "+Utility.format(below, 4)+
              " and "+Utility.format(above, 4));
            normDist1.setShade(true);
            normDist1.setShadeBetween(true);
            normDist1.setShadedArea(below, above);
          }
    }

  void do_outside()
    {
      checkbox1.setLabel("Above");
      checkbox2.setLabel("Below");
      checkbox3.setLabel("Between");
      if (p==0)
      {
        normDist1.setShade(false);
        checkbox4.setLabel("Outside: none");
      } else
        {
          // Each tail gets p/2, and the upper cut mirrors the lower one around the mean; with mean
          // 0, sd 1 and p 0.05, inverseNormalCdf(0.025) gives about -1.96 and 1.96. p of 1 gives a
          // quantile of 0, so both cuts equal the mean.
          double below = mean + sd * Statistics.inverseNormalCdf(0.5*p);
          double above = 2.0*mean - below;
          checkbox4.setLabel("Outside: "+Utility.format(below, 4)+
            " or "+Utility.format(above, 4));
          normDist1.setShade(true);
          normDist1.setShadeBetween(false);
          normDist1.setShadedArea(below, above);

        }

    }

  void textField1_focusGained(FocusEvent e)
  {
      // Selecting the whole text on focus lets a new number replace the old one by typing over it.
      textField1.selectAll();
  }

  void textField2_focusGained(FocusEvent e)
  {
      textField2.selectAll();
  }

  void textField3_focusGained(FocusEvent e)
  {
      textField3.selectAll();
  }

  void textField1_focusLost(FocusEvent e)
  {
    // Clearing the selection on focus loss leaves no highlighted text behind in the field.
    textField1.select(0, 0);
  }

  void textField2_focusLost(FocusEvent e)
  {
    textField2.select(0, 0);
  }

  void textField3_focusLost(FocusEvent e)
  {
    textField3.select(0, 0);
  }

}
