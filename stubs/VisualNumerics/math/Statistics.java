// Stand-in for Visual Numerics' VisualNumerics.math.Statistics, which cannot be had here:
// only the member that normalshade calls, handed on to commons-math3.
package VisualNumerics.math;

import org.apache.commons.math3.distribution.NormalDistribution;

public class Statistics
{
  //The standard normal quantile: the z with P(Z <= z) = p
  public static double inverseNormalCdf(double p)
  {
    return new NormalDistribution().inverseCumulativeProbability(p);
  }
}
