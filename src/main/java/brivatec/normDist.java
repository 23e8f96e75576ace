/*
 * Paints the normal curve for mean and sd across the canvas width, from mean - 4 sd to mean + 4
 * sd. It also draws a baseline and labelled ticks from mean - 3 sd to mean + 3 sd. When shade is
 * set, blue lines fill under the curve, either inside lo to hi or outside it, as shadeBetween
 * chooses. Each setter stores its value and repaints.
 */
package brivatec;

import RVLS.Utility;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

//The normal density of mean and sd over mean - 4 sd to mean + 4 sd,
//shaded between lo and hi, or below lo and above hi
public class normDist extends Canvas
{
  double mean = 0; double sd = 1; double lo = 0; double hi = 0;
  boolean shade = false; boolean shadeBetween = false;

  public void setMean(double mean)
  {
    this.mean = mean;
    repaint();
  }

  public void setSd(double sd)
  {
    this.sd = sd;
    repaint();
  }

  public void setShade(boolean shade)
  {
    this.shade = shade;
    repaint();
  }

  public void setShadeBetween(boolean shadeBetween)
  {
    this.shadeBetween = shadeBetween;
    repaint();
  }

  public void setShadedArea(double lo, double hi)
  {
    this.lo = lo;
    this.hi = hi;
    repaint();
  }

  public void paint(Graphics g)
  {
    int w = getSize().width;
    int base = getSize().height - 20;
    int last = base;
    for (int i = 0; i < w; i++)
      {
        // Maps column i to z so that column 0 gives -4 and the last column gives 4; with w = 380,
        // column 189 gives 8 * 189 / 379 - 4, about -0.01.
        double z = 8.0 * i / (w - 1) - 4;
        double x = mean + sd * z;
        // The density is left unscaled, so the peak at z = 0 reaches y = 10 whatever sd is.
        int y = base - (int) Math.round((base - 10) * Math.exp(-z * z / 2));
        if (shade && (shadeBetween ? x >= lo && x <= hi : x <= lo || x >= hi))
          {
            // The blue line is drawn before the black segment so the curve stays on top of the
            // shading.
            g.setColor(Color.blue);
            g.drawLine(i, base, i, y);
          }
        g.setColor(Color.black);
        g.drawLine(Math.max(i - 1, 0), last, i, y);
        last = y;
      }
    g.drawLine(0, base, w, base);
    // Label precision follows sd: sd = 1 gives 1 digit, sd = 15 gives 0 digits and sd = 0.05 gives
    // 3 digits; the max keeps the count from going negative.
    int digits = Math.max(0, 1 - (int) Math.floor(Math.log10(sd)));
    for (int k = -3; k <= 3; k++)
      {
        // Tick k sits at (k + 4) eighths of the width, so k = 0, the mean, is in the middle.
        int i = (int) Math.round((k + 4) * (w - 1) / 8.0);
        String s = Utility.format(mean + k * sd, digits);
        g.drawLine(i, base, i, base + 4);
        g.drawString(s, i - g.getFontMetrics().stringWidth(s) / 2, base + 16);
      }
  }
}
