package shopUtils;

/**
 * Stand-in for the Parser of the shopUtils expression library, which no registry serves.
 * ExpressionFunction hands the evaluation on to exp4j, whose default syntax covers the
 * definitions MiveNor writes, so the parser options are accepted and not used.
 */
public class Parser
{
 public Parser(int options)
 {
 }
}
