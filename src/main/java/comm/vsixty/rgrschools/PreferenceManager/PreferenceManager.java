/*
 * Wraps one private SharedPreferences file holding three values: the logged-in flag, the selected
 * student id, and the list of student accounts stored as one Gson JSON string. Every method reads
 * or writes the file directly, so the values are shared across screens without any caching here.
 */
package comm.vsixty.rgrschools.PreferenceManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import comm.vsixty.rgrschools.API.Model.UserModel;

import java.util.ArrayList;

/**
 * Keeps the login state, the selected student id and the stored student accounts (as Gson JSON).
 */
public class PreferenceManager {

    private static final String PREFS = "rgrschools";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_LOGGED = "logged";
    private static final String KEY_STUDENT = "studentid";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored accounts, or an empty list when none are stored.
     */
    public static ArrayList<UserModel> loadData(Context context) {
        String json = prefs(context).getString(KEY_ACCOUNTS, null);
        // No stored string and a stored JSON "null" both end as an empty list, so callers never
        // get null.
        ArrayList<UserModel> list = json == null ? null
                : new Gson().<ArrayList<UserModel>>fromJson(json, new TypeToken<ArrayList<UserModel>>() {}.getType());
        return list == null ? new ArrayList<UserModel>() : list;
    }

    public static void saveData(Context context, ArrayList<UserModel> list) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following load sees the new list.
        prefs(context).edit().putString(KEY_ACCOUNTS, new Gson().toJson(list)).apply();
    }

    public static void setLoggedStatus(Context context, boolean status) {
        prefs(context).edit().putBoolean(KEY_LOGGED, status).apply();
    }

    public static boolean getLoggedStatus(Context context) {
        return prefs(context).getBoolean(KEY_LOGGED, false);
    }

    public static void setStudentValue(Context context, String studentId) {
        prefs(context).edit().putString(KEY_STUDENT, studentId).apply();
    }

    public static String getStudentValue(Context context) {
        // Returns an empty string, not null, when no student was chosen.
        return prefs(context).getString(KEY_STUDENT, "");
    }
}
