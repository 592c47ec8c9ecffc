/*
 * Lets a Kotlin one-argument function act as a DoubleUnaryOperator.
 */
package app.callback;

import kotlin.jvm.functions.Function1;

import java.util.function.DoubleUnaryOperator;

/**
 * Adapts a Kotlin Function1 to a DoubleUnaryOperator.
 */
public final class FunctionAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public FunctionAdapter(ValueMapper function) {
        this.function = function;
    }

    @Override
    public double applyAsDouble(double operand) {
        // The operand is boxed to Double, and the function's result must be a Number or the cast
        // throws.
        return ((Number) function.invoke(operand)).doubleValue();
    }
}
