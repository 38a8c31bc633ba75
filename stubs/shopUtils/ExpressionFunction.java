package shopUtils;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Stand-in for the ExpressionFunction of the shopUtils expression library, which no registry
 * serves. The definition is parsed and evaluated by exp4j, with implied products such as
 * "(2.0)1/n" and "2pi/n" read as multiplication.
 */
public class ExpressionFunction
{
 private String definition;
 private String[] paramNames;
 private Expression expression;

 public ExpressionFunction(String name, String[] paramNames, String definition, Parser parser)
 {
  this.definition = definition;
  this.paramNames = paramNames;
  expression = new ExpressionBuilder(definition).variables(paramNames).build();
 }

 public String getDefinitionString()
 {
  return definition;
 }

 /**
  * Binds each parameter name to the argument at its index; a term that cannot be evaluated,
  * such as 1/n at n = 0, throws an ArithmeticException.
  */
 public double getVal(double[] args)
 {
  for(int i = 0; i < paramNames.length; i++)
  {
   expression.setVariable(paramNames[i], args[i]);
  }
  return expression.evaluate();
 }
}
