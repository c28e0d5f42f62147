/*
 * Drives a calculator keypad. Each button click goes through dispatchKeyPress to handleKeyPress,
 * which edits the operand being typed and pushes both the text expression and the live numeric
 * result into a CalculatorViewModel scoped to the activity. The state is three fields: the digits
 * being typed, the left operand captured when an operator key is pressed, and that pending
 * operator. Pressing an operator first reads the current result from the view model, so results
 * chain left to right: 3 + 4 shows 7, then pressing * makes 7 the left operand. All arithmetic is
 * done on BigDecimal values parsed from strings.
 */
package com.ixveren.mywallet.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixveren.mywallet.viewmodel.CalculatorViewModel
import com.ixveren.mywallet.R
import java.math.BigDecimal

class CalculatorKeyboardFragment : Fragment() {

    /**
     * Each constant computes the pending left operand op1 combined with the typed operand op2,
     * both given as decimal strings.
     */
    enum class Operator(private val symbol: String) {
        INIT("") {
            // With no operator pending, the result is simply the number being typed.
            override fun compute(op1: String, op2: String): String = op2
        },
        ADD("+") {
            override fun compute(op1: String, op2: String): String =
                BigDecimal(op1).add(BigDecimal(op2)).toPlainString()
        },
        SUB("-") {
            override fun compute(op1: String, op2: String): String =
                BigDecimal(op1).subtract(BigDecimal(op2)).toPlainString()
        },
        MULTI("*") {
            override fun compute(op1: String, op2: String): String =
                BigDecimal(op1).multiply(BigDecimal(op2)).toPlainString()
        },
        DIV("/") {
            override fun compute(op1: String, op2: String): String {
                return try {
                    // Division keeps two decimals with half-up rounding, so 2/3 gives "0.67". A
                    // zero divisor throws ArithmeticException and yields "0".
                    BigDecimal(op1).divide(BigDecimal(op2), 2, BigDecimal.ROUND_HALF_UP).toPlainString()
                } catch (e : ArithmeticException) {
                    "0"
                }
            }
        };

        fun getSymbol() = symbol

        abstract fun compute(op1: String, op2: String): String
    }

    private lateinit var viewModel: CalculatorViewModel

    /**
     * Operand being typed. It starts as "0" and digits are appended to it, so "05" is parsed by
     * BigDecimal as 5.
     */
    private val currentInputStr: StringBuilder = StringBuilder("0")
    /**
     * Left operand, captured as plain text from the view model's result when an operator is
     * chosen.
     */
    private var lastResultStr: String = "0"

    /**
     * INIT means no operator has been chosen yet.
     */
    private var pendingOperator = Operator.INIT

    companion object {
        @JvmStatic
        fun dispatchKeyPress(fragment: CalculatorKeyboardFragment, v: View) : Boolean {
            fragment.handleKeyPress(v)
            return true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.calculator_keyboard_fragment, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Obtained from the activity rather than the fragment, so other parts of the same
            // activity observe the same expression and result.
            viewModel = ViewModelProviders.of(it).get(CalculatorViewModel::class.java)
        }
        requireView().findViewById<Button>(R.id.btn_one)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_two)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_three)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_four)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_five)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_six)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_seven)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_eight)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_nine)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_zero)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_dot)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_add)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_sub)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_multi)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_div)
            .setOnClickListener { dispatchKeyPress(this, it) }
        requireView().findViewById<Button>(R.id.btn_del)
            .setOnClickListener { dispatchKeyPress(this, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleKeyPress(v: View) : Boolean {
        when(v.id) {
            // click number {0,1,2,3,4,5,6,7,8,9}
            R.id.btn_one, R.id.btn_two, R.id.btn_three,
            R.id.btn_four, R.id.btn_five, R.id.btn_six,
            R.id.btn_seven, R.id.btn_eight, R.id.btn_nine,
            R.id.btn_zero -> {
                // A digit key's label text is the digit itself, so it is appended directly.
                currentInputStr.append((v as? TextView)?.text as String)
                updateExpression()
                updateResultExpression()
            }

            // click add
            R.id.btn_add -> {
                // Each operator key overwrites any pending operator, and the left operand comes
                // from the current result.
                applyOperator(Operator.ADD)
            }
            
            // click sub
            R.id.btn_sub -> {
                applyOperator(Operator.SUB)
            }

            // click multi
            R.id.btn_multi -> {
                applyOperator(Operator.MULTI)
            }

            R.id.btn_div -> {
                applyOperator(Operator.DIV)
            }

            // click dot
            R.id.btn_dot -> {
                // Only one decimal point is allowed per operand. The dot refreshes the expression
                // but not the result, because the numeric value is unchanged.
                if (currentInputStr.contains(".")) {
                    return true
                }
                currentInputStr.append(".")
                updateExpression()
            }

            // click del
            R.id.btn_del -> {
                // Example: deleting from "-5" leaves "-", which is not a number, so the next line
                // turns it into "0".
                if (currentInputStr.length > 1) {
                    currentInputStr.deleteCharAt(currentInputStr.lastIndex)
                    if (currentInputStr.toString() == "-") currentInputStr.setCharAt(0, '0')
                    updateExpression()
                    updateResultExpression()
                    return true
                }

                // just one character left, restore the last result as the current input
                if (pendingOperator != Operator.INIT) {
                    pendingOperator = Operator.INIT
                    // A negative result is written into an emptied buffer so that the minus sign
                    // comes first; otherwise it is appended after the remaining character.
                    if (lastResultStr.startsWith("-")) currentInputStr.clear()
                    currentInputStr.append(lastResultStr)
                    lastResultStr = "0"
                    updateExpression()
                    updateResultExpression()
                    return true
                }
            }
        }
        return true
    }

    private fun applyOperator(op: Operator) {
        pendingOperator = op
        // This requires the view model result to be set already; the non-null assertion throws if
        // it is null.
        val lastResultDecimal : BigDecimal = viewModel.result.value!!
        lastResultStr = lastResultDecimal.toPlainString()
        currentInputStr.clear();
        currentInputStr.append("0")
        // The expression shows only the left operand and the symbol, such as "7*", until a digit
        // is typed.
        viewModel.expression.value = lastResultStr + pendingOperator.getSymbol()
    }

    private fun updateResultExpression() {
        // This recomputes the whole pending operation on each edit, so the result is live: with 7
        // and * pending, typing 3 sets 21.
        val result: String = pendingOperator.compute(lastResultStr, currentInputStr.toString())
        viewModel.result.value = BigDecimal(result)
    }

    private fun updateExpression() {
        val expression: String
        if (pendingOperator == Operator.INIT) {
            // Parsing and printing again removes leading zeros, so "012" is shown as "12".
            expression = BigDecimal(currentInputStr.toString()).toPlainString()
        } else {
            expression = StringBuilder()
                .append(BigDecimal(lastResultStr).toPlainString())
                .append(pendingOperator.getSymbol())
                .append(BigDecimal(currentInputStr.toString()).toPlainString())
                .toString()
        }
        viewModel.expression.value = expression
    }
}
