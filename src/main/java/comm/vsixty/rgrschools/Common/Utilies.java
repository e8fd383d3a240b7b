/*
 * Date helpers for the screens. One formats today's date as a fixed-width day/month/year string.
 * The other lets the user pick a date and writes it, unpadded, into a text view.
 */
package comm.vsixty.rgrschools.Common;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utilies {

    /**
     * Today as dd/MM/yyyy, the date format the server uses.
     */
    public static String getCurrentDate() {
        // Locale.US keeps Western digits whatever the device's language is.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    /**
     * Opens a date picker on today and writes the picked date into tvDate.
     */
    public static void openDatePicker(Context context, final TextView tvDate) {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                // The picker counts months from 0, hence the +1. Nothing is zero-padded, so 5
                // March 2024 becomes 5/3/2024, not 05/03/2024.
                tvDate.setText(selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }
}
