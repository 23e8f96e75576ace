/*
 * Checks that format rounds to the requested digits and writes a point even when the default
 * locale is German, whose own separator is a comma, then restores the old default.
 */
package RVLS;

import java.util.Locale;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilityTest
{
  @Test
  public void formatRoundsToDigitsWithAPointInAnyLocale()
  {
    Locale locale = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try
      {
        assertEquals("1.6449", Utility.format(1.6448536, 4));
        assertEquals("-1.9600", Utility.format(-1.959964, 4));
      }
    finally
      {
        Locale.setDefault(locale);
      }
  }
}
