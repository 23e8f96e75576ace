package RVLS;

import java.util.Locale;

public class Utility
{
  //x with that many digits after a decimal point, whatever the locale
  public static String format(double x, int digits)
  {
    // Locale.ROOT keeps the point: 1.6449, never 1,6449 under a German default.
    return String.format(Locale.ROOT, "%." + digits + "f", x);
  }
}
