package comm.vsixty.rgrschools.Common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utilies {

    /**
     * Today as dd/MM/yyyy, the date format the server uses.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }
}
