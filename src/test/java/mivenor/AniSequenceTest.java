package mivenor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The rules that the diagram and the number line rest on, with terms evaluated by shopUtils. */
class AniSequenceTest
{
 /** y axis with origin at pixel 200 and 50 pixels a unit; x axis with origin 40, 20 a unit. */
 static AniSequence seq(String definition, double limit)
 {
  AniSequence s = new AniSequence(definition);
  s.setLimit(limit);
  s.setAxes(new Axis(0, -2, 18, 400, 400), new Axis(1, -4, 4, 400, 400));
  return s;
 }

 @Test
 void termsAreEvaluatedAndAFailedTermIsHandled()
 {
  AniSequence s = seq("(-1)^n/n", 0);
  assertEquals(0.25, s.xTerm(4));
  assertEquals(-32, s.getTermPos(1, 32.0));
  assertEquals(25, s.nTerm(2));
  // the term at n = 0 divides by zero and cannot be evaluated
  assertEquals(0, s.getTermPos(0, 32.0));
  assertEquals(201, s.nTerm(0));
  assertEquals(250.0, s.xTerm(0));
  assertEquals(3, s.getN(100));
 }

 @Test
 void stringsShowSuperscriptsAndPi()
 {
  assertEquals("<html>(-1)<sup>n</sup>/n</html>", seq("(-1)^n/n", 0).getString());
  assertEquals("<html>1-16/(n<sup>2</sup>)</html>", seq("1-16/(n^2)", 1).getString());
  assertEquals("<html>2&#960/n<sup>0.5</sup>+1</html>", seq("2pi/n^0.5+1", 0).getString());
  assertEquals("2\u03C0/n", seq("2pi/n", 0).getPString());
  assertEquals("n\u03C0", seq("npi", 0).getPString());
 }

 @Test
 void addAndCmultBuildTheSumAndTheMultipleWithTheirLimits()
 {
  AniSequence sum = seq("1/n", 0).add(seq("1-16/(n^2)", 1));
  assertEquals(-2.5, sum.xTerm(2));
  assertEquals(1.0, sum.getLimit());
  AniSequence twice = seq("1-16/(n^2)", 1).cmult(2.0);
  assertEquals(0.0, twice.xTerm(4));
  assertEquals(-6.0, twice.xTerm(2));
  assertEquals(2.0, twice.getLimit());
 }

 @Test
 void inBandComparesTheTermWithTheLimit()
 {
  AniSequence s = seq("1/n", 0);
  s.setEpsilon(0.3);
  assertTrue(s.inBand(4));
  assertFalse(s.inBand(2));
  assertFalse(s.inBand(0));
 }

 @Test
 void theBandEdgeFollowsThePointer()
 {
  AniSequence s = seq("1/n", 0.5);
  s.setEBand(150);
  assertEquals(0.5, s.getEpsilon());
  // the limit sits at pixel 175 and the band reaches 25 pixels either side
  assertTrue(s.inEBand(160));
  assertFalse(s.inEBand(150));
  assertTrue(s.nearEBand(150));
  assertTrue(s.nearEBand(204));
  assertFalse(s.nearEBand(175));
  assertFalse(s.nearEBand(120));
  s.setEBand(175);
  assertEquals(0.02, s.getEpsilon());
 }
}
