/*
 * Shows the given text centred above an OK button in a packed frame centred on the screen, and
 * disposes the frame when OK is pressed or the window is closed. The constructor only builds,
 * packs and places the frame, so the caller must make it visible.
 */
package RVLS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//A small window that shows a message until OK or its close box is pressed
public class message extends Frame
{
  private Label label1 = new Label();
  private Panel panel1 = new Panel();
  private Button button1 = new Button();

  public message(String text)
  {
    this.setTitle("Message");
    label1.setText(text);
    label1.setAlignment(Label.CENTER);
    button1.setLabel("OK");
    button1.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  dispose();
	}
      });
    this.addWindowListener(new WindowAdapter()
      {
	public void windowClosing(WindowEvent e)
	{
	  dispose();
	}
      });
    // The button sits in a Panel, whose default FlowLayout keeps it at its preferred size instead
    // of stretching it across the south edge.
    panel1.add(button1, null);
    // Adding the label before the panel makes the label component 0 and the panel component 1,
    // which normalshadeTest relies on.
    this.add(label1, BorderLayout.CENTER);
    this.add(panel1, BorderLayout.SOUTH);
    // Packing comes before centring, so the centring uses the final size.
    this.pack();
    this.setLocationRelativeTo(null);
  }
}
