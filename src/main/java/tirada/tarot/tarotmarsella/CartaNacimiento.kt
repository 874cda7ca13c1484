/*
 * Shows a date picker that starts sixteen years before today and, for the date shown or picked,
 * writes the digit sum of that date and each step that reduces it to one digit into the subtitle.
 * computeNumerology builds that text and also writes the final digit onto the confirm button. The
 * cancel button's click then copies that button text into the shared cardIndex, shows an
 * interstitial and navigates to the card picker. All view access goes through binding, which
 * exists only between onCreateView and onDestroyView.
 */
package tirada.tarot.tarotmarsella

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.binding.DatePickerDialogBinding
import java.util.Calendar

class CartaNacimiento : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding throws if called outside
     * that window.
     */
    private var binding: DatePickerDialogBinding? = null

    private fun getBinding(): DatePickerDialogBinding = binding!!

    // Adds up the digits of the date, then keeps reducing the sum to a single digit,
    // recording each reduction step in the returned text.
    private fun computeNumerology(day: Int, month: Int, year: Int): String {
        // Concatenates the numbers as text so every digit is summed, e.g. 5, 3, 2008 gives
        // "532008" and a sum of 18.
        val totalResult =
            day.toString() + month.toString() + year.toString()
        var header = "dis $day"
        println(header)
        header = "dis $totalResult"
        println(header)
        var resultInt = 0
        for (i in totalResult.indices) {
            val str = totalResult[i].toString()
            val intgr = str.toInt()
            resultInt += intgr
        }

        var result1 = ""
        var totalResultInt = resultInt
        // Each pass replaces the number with the sum of its digits, e.g. 18 becomes 9 and adds the
        // line "1 + 8 = 9"; a sum already below 10 adds no lines.
        while (totalResultInt >= 10) {
            var resultTemp1 = 0
            for (y in totalResultInt.toString().indices) {
                val str = totalResultInt.toString()[y].toString()
                val intgr = str.toInt()
                resultTemp1 += intgr
            }
            result1 += "\n" + formatDigits(totalResultInt) + " = " + resultTemp1
            totalResultInt = resultTemp1
        }
        // The final digit is kept on the confirm button, where the cancel listener reads it into
        // cardIndex.
        getBinding().confirmButton.text = totalResultInt.toString()

        // For 5, 3, 2008 this returns "18\n1 + 8 = 9", and the confirm button shows "9".
        return "$resultInt$result1"
    }

    /**
     * Spells a number's digits as an addition, e.g. 2008 gives "2 + 0 + 0 + 8" and 7 gives "7".
     */
    fun formatDigits(digit: Int): String {
        val str = digit.toString()
        var formattedString = ""
        for (x in str.indices) {
            formattedString += if (x == str.length - 1) {
                str[x]
            } else {
                str[x].toString() + " + "
            }
        }
        return formattedString
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = DatePickerDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var activity = getActivity() as MainActivity
        activity.addAnimToBtn(getBinding().cancelButton)
        getBinding().cancelButton.setOnClickListener {
            val activity = getActivity() as MainActivity
            activity.showInterstitial()
            // Reads the digit that the last computeNumerology call left on the confirm button.
            cardIndex = getBinding().confirmButton.text.toString()
            val view = requireView()
            Navigation.findNavController(view).navigate(R.id.action_carta_nacimiento_to_cardPickerFragment)
        }
        val date: Calendar = Calendar.getInstance()
        val day = date[Calendar.DAY_OF_MONTH]
        // Calendar months are zero-based, so 1 is added to show January as 1.
        val month = date[Calendar.MONTH] + 1
        val year = date[Calendar.YEAR] - 16
        getBinding().subtitleText.text = formatDigits(day) + " + " + formatDigits(month) + " + " + formatDigits(
            year) + " = " + computeNumerology(day, month, year)
        val startYear = date[Calendar.YEAR] - 16

        // The picker also uses zero-based months, which is why the listener adds 1 before
        // formatting and computing.
        getBinding().datePicker.init(startYear, date[Calendar.MONTH],
            date[Calendar.DAY_OF_MONTH]) { _, selectedYear, selectedMonth, selectedDay ->
            getBinding().subtitleText.text =
                formatDigits(selectedDay) + " + " + formatDigits(selectedMonth + 1) + " + " + formatDigits(
                    selectedYear) + " = " + computeNumerology(selectedDay,
                selectedMonth + 1,
                selectedYear)
        }

    }
    companion object {
        /**
         * Shared by every instance and starts at "0" until the first click stores a computed
         * digit.
         */
        var cardIndex = "0"
    }
}
